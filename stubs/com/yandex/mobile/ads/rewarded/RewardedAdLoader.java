// Stand-in for the ad network SDK (not rebuilt here): loads rewarded ads.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdLoader;
import com.yandex.mobile.ads.common.AdRequestConfiguration;

public final class RewardedAdLoader extends AdLoader<AdRequestConfiguration, RewardedAd> {
    public RewardedAdLoader(@NonNull Context context) {
    }

    @NonNull
    @Override
    protected RewardedAd createAd(@NonNull AdRequestConfiguration request) {
        return new RewardedAd();
    }
}
