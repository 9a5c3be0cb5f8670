// Stand-in for the ad network SDK (not rebuilt here): the request of an interstitial or rewarded
// ad.
package com.yandex.mobile.ads.common;

import androidx.annotation.NonNull;

public final class AdRequestConfiguration extends AdRequest {
    private AdRequestConfiguration(@NonNull Builder builder) {
        super(builder);
    }

    public static final class Builder extends AdRequestBuilder<Builder> {
        public Builder(@NonNull String adUnitId) {
            super(adUnitId);
        }

        @NonNull
        public AdRequestConfiguration build() {
            return new AdRequestConfiguration(this);
        }
    }
}
