// Stand-in for the ad network SDK (not rebuilt here): loads native ads, whose assets come from the
// request's parameters.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdLoader;

import java.util.Collections;
import java.util.Map;

public final class NativeAdLoader extends AdLoader<NativeAdRequestConfiguration, NativeAd> {
    public NativeAdLoader(@NonNull Context context) {
    }

    public void setNativeAdLoadListener(@Nullable NativeAdLoadListener listener) {
        setAdLoadListener(listener);
    }

    @NonNull
    @Override
    protected NativeAd createAd(@NonNull NativeAdRequestConfiguration request) {
        Map<String, String> parameters = request.getParameters();
        return new NativeAd(parameters != null ? parameters : Collections.emptyMap());
    }
}
