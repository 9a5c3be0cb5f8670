// Stand-in for the host SDK (not rebuilt here): the ad settings the host hands a native adapter.
package com.my.target.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class MediationNativeAdConfig extends MediationAdConfig {
    public MediationNativeAdConfig(@NonNull String placementId, @Nullable String payload,
                                   @NonNull Map<String, String> serverParams, int age, int gender,
                                   boolean userConsentSpecified, boolean userConsent) {
        super(placementId, payload, serverParams, age, gender, userConsentSpecified, userConsent);
    }
}
