// Stand-in for the ad network SDK (not rebuilt here): what its request builders share; every
// value set is kept.
package com.yandex.mobile.ads.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public abstract class AdRequestBuilder<B extends AdRequestBuilder<B>> {
    @Nullable
    final String adUnitId;
    @Nullable
    String gender;
    @Nullable
    String biddingData;
    @Nullable
    String age;
    @Nullable
    Map<String, String> parameters;

    protected AdRequestBuilder(@Nullable String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @NonNull
    public B setGender(@Nullable String gender) {
        this.gender = gender;
        return self();
    }

    @NonNull
    public B setBiddingData(@Nullable String biddingData) {
        this.biddingData = biddingData;
        return self();
    }

    @NonNull
    public B setAge(@Nullable String age) {
        this.age = age;
        return self();
    }

    @NonNull
    public B setParameters(@Nullable Map<String, String> parameters) {
        this.parameters = parameters;
        return self();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private B self() {
        return (B) this;
    }
}
