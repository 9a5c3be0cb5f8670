// Stand-in for the ad network SDK (not rebuilt here): an ad request, holding what its builder
// was given.
package com.yandex.mobile.ads.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class AdRequest {
    @NonNull
    private final AdRequestBuilder<?> values;

    protected AdRequest(@NonNull AdRequestBuilder<?> values) {
        this.values = values;
    }

    @Nullable
    public String getAdUnitId() {
        return values.adUnitId;
    }

    @Nullable
    public String getGender() {
        return values.gender;
    }

    @Nullable
    public String getBiddingData() {
        return values.biddingData;
    }

    @Nullable
    public String getAge() {
        return values.age;
    }

    @Nullable
    public Map<String, String> getParameters() {
        return values.parameters;
    }

    public static final class Builder extends AdRequestBuilder<Builder> {
        public Builder() {
            super(null);
        }

        @NonNull
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
