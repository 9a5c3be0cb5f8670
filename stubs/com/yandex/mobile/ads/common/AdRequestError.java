// Stand-in for the ad network SDK (not rebuilt here): why a load failed.
package com.yandex.mobile.ads.common;

import androidx.annotation.NonNull;

public final class AdRequestError {
    public static final int INVALID_REQUEST = 2;

    private final int code;
    @NonNull
    private final String description;

    public AdRequestError(int code, @NonNull String description) {
        this.code = code;
        this.description = description;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdRequestError{code=" + code + ", description='" + description + "'}";
    }
}
