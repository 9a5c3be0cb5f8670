// Stand-in for the ad network SDK (not rebuilt here): loads interstitial ads.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdLoader;
import com.yandex.mobile.ads.common.AdRequestConfiguration;

public final class InterstitialAdLoader extends AdLoader<AdRequestConfiguration, InterstitialAd> {
    public InterstitialAdLoader(@NonNull Context context) {
    }

    @NonNull
    @Override
    protected InterstitialAd createAd(@NonNull AdRequestConfiguration request) {
        return new InterstitialAd();
    }
}
