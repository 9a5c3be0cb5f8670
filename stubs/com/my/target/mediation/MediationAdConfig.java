// Stand-in for the host SDK (not rebuilt here): the ad settings the host hands an adapter.
package com.my.target.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class MediationAdConfig {
    @NonNull
    private final String placementId;
    @Nullable
    private final String payload;
    @NonNull
    private final Map<String, String> serverParams;
    private final int age;
    private final int gender;
    private final boolean userConsentSpecified;
    private final boolean userConsent;

    public MediationAdConfig(@NonNull String placementId, @Nullable String payload,
                             @NonNull Map<String, String> serverParams, int age, int gender,
                             boolean userConsentSpecified, boolean userConsent) {
        this.placementId = placementId;
        this.payload = payload;
        this.serverParams = serverParams;
        this.age = age;
        this.gender = gender;
        this.userConsentSpecified = userConsentSpecified;
        this.userConsent = userConsent;
    }

    @NonNull
    public String getPlacementId() {
        return placementId;
    }

    @Nullable
    public String getPayload() {
        return payload;
    }

    @NonNull
    public Map<String, String> getServerParams() {
        return serverParams;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public boolean isUserConsentSpecified() {
        return userConsentSpecified;
    }

    public boolean isUserConsent() {
        return userConsent;
    }
}
