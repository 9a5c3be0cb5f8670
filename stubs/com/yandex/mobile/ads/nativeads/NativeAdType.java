// Stand-in for the ad network SDK (not rebuilt here): the kinds of native ad.
package com.yandex.mobile.ads.nativeads;

public enum NativeAdType {
    CONTENT,
    APP_INSTALL
}
