// Stand-in for the ad network SDK (not rebuilt here): a loaded rewarded ad; closing it rewards.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.FullscreenAd;

public final class RewardedAd extends FullscreenAd<RewardedAdEventListener> {
    @Override
    protected void onClosed() {
        if (listener != null) {
            listener.onRewarded(new Reward());
        }
        super.onClosed();
    }
}
