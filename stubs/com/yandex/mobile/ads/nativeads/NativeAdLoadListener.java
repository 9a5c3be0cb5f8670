// Stand-in for the ad network SDK (not rebuilt here): the answer to a native load.
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.AdLoadListener;

public interface NativeAdLoadListener extends AdLoadListener<NativeAd> {
}
