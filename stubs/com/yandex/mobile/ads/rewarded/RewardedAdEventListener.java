// Stand-in for the ad network SDK (not rebuilt here): the events of a rewarded ad.
package com.yandex.mobile.ads.rewarded;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.FullscreenAdEventListener;

public interface RewardedAdEventListener extends FullscreenAdEventListener {
    void onRewarded(@NonNull Reward reward);
}
