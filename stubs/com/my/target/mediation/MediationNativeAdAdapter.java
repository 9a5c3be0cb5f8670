// Stand-in for the host SDK (not rebuilt here): what the host calls on a native adapter.
package com.my.target.mediation;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.common.models.IAdLoadingError;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.List;

public interface MediationNativeAdAdapter {
    void load(@NonNull MediationNativeAdConfig adConfig, @NonNull MediationNativeAdListener listener,
              @NonNull Context context);

    void registerView(@NonNull View view, @Nullable List<View> clickViews, int adChoicesPlacement);

    void unregisterView();

    @NonNull
    View getMediaView(@NonNull Context context);

    void destroy();

    interface MediationNativeAdListener {
        void onLoad(@NonNull NativePromoBanner banner, @NonNull MediationNativeAdAdapter adapter);

        void onNoAd(@NonNull IAdLoadingError error, @NonNull MediationNativeAdAdapter adapter);

        void onClick(@NonNull MediationNativeAdAdapter adapter);

        void onShow(@NonNull MediationNativeAdAdapter adapter);
    }
}
