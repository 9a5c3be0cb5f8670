// Stand-in for the ad network SDK (not rebuilt here): a loaded interstitial ad.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.FullscreenAd;

public final class InterstitialAd extends FullscreenAd<InterstitialAdEventListener> {
}
