// Stand-in for the host SDK (not rebuilt here): what the host calls on an interstitial adapter.
package com.my.target.mediation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.my.target.common.models.IAdLoadingError;

public interface MediationInterstitialAdAdapter {
    void load(@NonNull MediationAdConfig adConfig, @NonNull MediationInterstitialAdListener listener,
              @NonNull Context context);

    void show(@NonNull Context context);

    void dismiss();

    void destroy();

    interface MediationInterstitialAdListener {
        void onLoad(@NonNull MediationInterstitialAdAdapter adapter);

        void onNoAd(@NonNull IAdLoadingError error, @NonNull MediationInterstitialAdAdapter adapter);

        void onClick(@NonNull MediationInterstitialAdAdapter adapter);

        void onDisplay(@NonNull MediationInterstitialAdAdapter adapter);

        void onDismiss(@NonNull MediationInterstitialAdAdapter adapter);
    }
}
