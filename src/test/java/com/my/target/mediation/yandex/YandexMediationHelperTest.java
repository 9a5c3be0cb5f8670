/*
 * Checks how the two YandexMediationHelper builders turn a MediationAdConfig into the ad network
 * SDK's request objects. It also checks the process-wide MobileAds settings that building a
 * request changes as a side effect. config fixes placement R-M-7 and age 25, so each test varies
 * only the payload, server params, gender and consent. Because logging and consent are global, the
 * tests for them first set a known starting value.
 */
package com.my.target.mediation.yandex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.my.target.mediation.MediationAdConfig;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The targeting that every load hands the ad network SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class YandexMediationHelperTest {

    private static MediationAdConfig config(String payload, Map<String, String> serverParams, int gender,
                                            boolean consentSpecified, boolean consent) {
        // Age is passed as an int, but the request is expected to carry it as the string "25".
        return new MediationAdConfig("R-M-7", payload, serverParams, 25, gender, consentSpecified, consent);
    }

    @Test
    public void requestsCarryPlacementGenderPayloadParamsAndAge() {
        Map<String, String> params = Map.of("title", "Title");
        AdRequestConfiguration request = YandexMediationHelper.getAdRequestConfig(config("bid", params, 1, false, false));
        assertEquals("R-M-7", request.getAdUnitId());
        // Gender 1 maps to "male" and 2 to "female"; the next test shows that 0 and 3 leave it
        // null.
        assertEquals("male", request.getGender());
        assertEquals("bid", request.getBiddingData());
        // Server params become the request parameters, equal to the given map.
        assertEquals(params, request.getParameters());
        assertEquals("25", request.getAge());

        NativeAdRequestConfiguration nativeRequest =
                YandexMediationHelper.getNativeAdRequestConfiguration(config("bid", params, 2, false, false));
        assertEquals("R-M-7", nativeRequest.getAdUnitId());
        assertEquals("female", nativeRequest.getGender());
        assertEquals("bid", nativeRequest.getBiddingData());
        assertEquals(params, nativeRequest.getParameters());
        assertEquals("25", nativeRequest.getAge());
    }

    @Test
    public void otherGenderAndEmptyPayloadAreLeftUnset() {
        AdRequestConfiguration request = YandexMediationHelper.getAdRequestConfig(config("", Map.of(), 0, false, false));
        assertNull(request.getGender());
        // An empty payload gives no bidding data rather than an empty string.
        assertNull(request.getBiddingData());
        NativeAdRequestConfiguration nativeRequest =
                YandexMediationHelper.getNativeAdRequestConfiguration(config("", Map.of(), 3, false, false));
        assertNull(nativeRequest.getGender());
        assertNull(nativeRequest.getBiddingData());
    }

    @Test
    public void testModeTurnsLoggingOnOnlyForTrue() {
        MobileAds.enableLogging(false);
        // Only the value "true" under testmode turns logging on; "yes" leaves it off.
        YandexMediationHelper.getAdRequestConfig(config(null, Map.of("testmode", "yes"), 0, false, false));
        assertFalse(MobileAds.isLoggingEnabled());
        YandexMediationHelper.getNativeAdRequestConfiguration(config(null, Map.of("testmode", "true"), 0, false, false));
        assertTrue(MobileAds.isLoggingEnabled());
    }

    @Test
    public void consentIsPassedOnlyWhenSpecified() {
        MobileAds.setUserConsent(false);
        // With consent not specified, the true consent flag is ignored and the false set above
        // stays.
        YandexMediationHelper.getAdRequestConfig(config(null, Map.of(), 0, false, true));
        assertFalse(MobileAds.isUserConsent());
        YandexMediationHelper.getAdRequestConfig(config(null, Map.of(), 0, true, true));
        assertTrue(MobileAds.isUserConsent());
    }
}
