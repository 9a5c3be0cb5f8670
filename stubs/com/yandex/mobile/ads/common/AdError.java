// Stand-in for the ad network SDK (not rebuilt here): why an ad could not be shown.
package com.yandex.mobile.ads.common;

import androidx.annotation.NonNull;

public final class AdError {
    @NonNull
    private final String description;

    public AdError(@NonNull String description) {
        this.description = description;
    }

    @NonNull
    public String getDescription() {
        return description;
    }
}
