// Stand-in for the ad network SDK (not rebuilt here): the events of a native ad.
package com.yandex.mobile.ads.nativeads;

import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.ImpressionData;

public interface NativeAdEventListener {
    void onAdClicked();

    void onLeftApplication();

    void onReturnedToApplication();

    void onImpression(@Nullable ImpressionData impressionData);
}
