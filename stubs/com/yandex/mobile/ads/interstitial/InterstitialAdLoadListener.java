// Stand-in for the ad network SDK (not rebuilt here): the answer to an interstitial load.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdLoadListener;

public interface InterstitialAdLoadListener extends AdLoadListener<InterstitialAd> {
}
