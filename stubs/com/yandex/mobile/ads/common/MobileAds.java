// Stand-in for the ad network SDK (not rebuilt here): its global settings, kept as given.
package com.yandex.mobile.ads.common;

import androidx.annotation.NonNull;

public final class MobileAds {
    @NonNull
    private static final String LIBRARY_VERSION = "stand-in";
    private static boolean loggingEnabled = false;
    private static boolean userConsent = false;

    private MobileAds() {
    }

    /**
     * Fixed text here; the real SDK reports its own version string.
     */
    @NonNull
    public static String getLibraryVersion() {
        return LIBRARY_VERSION;
    }

    public static void enableLogging(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    public static boolean isUserConsent() {
        return userConsent;
    }
}
