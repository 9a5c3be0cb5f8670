// Stand-in for the ad network SDK (not rebuilt here): the answer to a rewarded load.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdLoadListener;

public interface RewardedAdLoadListener extends AdLoadListener<RewardedAd> {
}
