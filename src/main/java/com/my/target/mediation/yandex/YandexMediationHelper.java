/*
 * Builds Yandex request objects from a MediationAdConfig: a request configuration for the
 * interstitial loader, an AdRequest, and a native request configuration. Each builder receives the
 * server params, the age as text, the gender when it is recognised and the bidding payload when it
 * is non-empty; the two configurations also take the placement id. Every builder first calls
 * updateStaticParams, which changes global MobileAds state: it enables logging and applies user
 * consent.
 */
package com.my.target.mediation.yandex;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.mediation.MediationAdConfig;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;

public final class YandexMediationHelper {

    private static final String TAG = "YandexMediationHelper";

    static final String ADAPTER_VERSION = "6.1.0.0";

    /**
     * This is read from the Yandex SDK once, when the class initialises; the interstitial adapter
     * logs it on each load.
     */
    static final String YANDEX_VERSION = MobileAds.getLibraryVersion();

    private static final String TEST_MODE = "testmode";
    private static final String POSITIVE = "true";

    private YandexMediationHelper() {
    }

    @NonNull
    static AdRequestConfiguration getAdRequestConfig(@NonNull MediationAdConfig mediationAdConfig) {
        updateStaticParams(mediationAdConfig);

        String unitId = mediationAdConfig.getPlacementId();

        // Any int age becomes its decimal text, e.g. 25 gives "25" and 0 gives "0", so an age is
        // always set.
        AdRequestConfiguration.Builder builder = new AdRequestConfiguration.Builder(unitId)
                .setParameters(mediationAdConfig.getServerParams())
                .setAge(String.valueOf(mediationAdConfig.getAge()));

        // An unrecognised gender code gives null, and the builder's gender is then left unset.
        String gender = convertGender(mediationAdConfig.getGender());
        if (gender != null) {
            builder.setGender(gender);
        }

        String payload = mediationAdConfig.getPayload();
        // If the payload is null or empty, no bidding data is attached.
        if (payload != null && !payload.isEmpty()) {
            Log.d(TAG, "bidding data: " + payload);
            builder.setBiddingData(payload);
        }

        return builder.build();
    }

    @NonNull
    static AdRequest getAdRequest(@NonNull MediationAdConfig mediationAdConfig) {
        updateStaticParams(mediationAdConfig);

        // Unlike the other two builders, this request carries no placement id.
        AdRequest.Builder builder = new AdRequest.Builder()
                .setParameters(mediationAdConfig.getServerParams())
                .setAge(String.valueOf(mediationAdConfig.getAge()));

        String gender = convertGender(mediationAdConfig.getGender());
        if (gender != null) {
            builder.setGender(gender);
        }

        String payload = mediationAdConfig.getPayload();
        if (payload != null && !payload.isEmpty()) {
            Log.d(TAG, "load bidding data: " + payload);
            builder.setBiddingData(payload);
        }

        return builder.build();
    }

    @NonNull
    static NativeAdRequestConfiguration getNativeAdRequestConfiguration(@NonNull MediationAdConfig mediationAdConfig) {
        updateStaticParams(mediationAdConfig);

        NativeAdRequestConfiguration.Builder builder = new NativeAdRequestConfiguration.Builder(mediationAdConfig.getPlacementId())
                .setParameters(mediationAdConfig.getServerParams())
                .setAge(String.valueOf(mediationAdConfig.getAge()));

        String gender = convertGender(mediationAdConfig.getGender());
        if (gender != null) {
            builder.setGender(gender);
        }

        String payload = mediationAdConfig.getPayload();
        if (payload != null && !payload.isEmpty()) {
            builder.setBiddingData(payload);
        }

        return builder.build();
    }

    private static void updateStaticParams(@NonNull MediationAdConfig mediationAdConfig) {
        // Only the exact value "true" enables test mode. A missing key yields null, and equals
        // then returns false.
        boolean testMode = POSITIVE.equals(mediationAdConfig.getServerParams().get(TEST_MODE));

        if (testMode) {
            // Logging is only ever switched on here, never off, and the setting is global to
            // MobileAds.
            MobileAds.enableLogging(true);
        }
        // Consent is pushed only when the config specifies it; otherwise any earlier global
        // consent stays as it was.
        if (mediationAdConfig.isUserConsentSpecified()) {
            MobileAds.setUserConsent(mediationAdConfig.isUserConsent());
        }
    }

    @Nullable
    private static String convertGender(int configGender) {
        // 1 maps to "male" and 2 maps to "female"; any other value, such as 0, maps to null.
        switch (configGender) {
            case 1:
                return "male";

            case 2:
                return "female";

            default:
                return null;
        }
    }
}
