// Stand-in for the ad network SDK (not rebuilt here): the request of a native ad.
package com.yandex.mobile.ads.nativeads;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestBuilder;

public final class NativeAdRequestConfiguration extends AdRequest {
    private NativeAdRequestConfiguration(@NonNull Builder builder) {
        super(builder);
    }

    public static final class Builder extends AdRequestBuilder<Builder> {
        public Builder(@NonNull String adUnitId) {
            super(adUnitId);
        }

        @NonNull
        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration(this);
        }
    }
}
