// Stand-in for the host SDK (not rebuilt here): what the host calls on a rewarded adapter.
package com.my.target.mediation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.my.target.ads.Reward;
import com.my.target.common.models.IAdLoadingError;

public interface MediationRewardedAdAdapter {
    void load(@NonNull MediationAdConfig adConfig, @NonNull MediationRewardedAdListener listener,
              @NonNull Context context);

    void show(@NonNull Context context);

    void dismiss();

    void destroy();

    interface MediationRewardedAdListener {
        void onLoad(@NonNull MediationRewardedAdAdapter adapter);

        void onNoAd(@NonNull IAdLoadingError error, @NonNull MediationRewardedAdAdapter adapter);

        void onClick(@NonNull MediationRewardedAdAdapter adapter);

        void onDisplay(@NonNull MediationRewardedAdAdapter adapter);

        void onDismiss(@NonNull MediationRewardedAdAdapter adapter);

        void onReward(@NonNull Reward reward, @NonNull MediationRewardedAdAdapter adapter);
    }
}
