// Stand-in for the ad network SDK (not rebuilt here): the data of an impression. The adapters
// read none of it, and the stand-in reports impressions without it.
package com.yandex.mobile.ads.common;

public final class ImpressionData {
    private ImpressionData() {
    }
}
