// Stand-in for the ad network SDK (not rebuilt here): what the load listeners of every format share.
package com.yandex.mobile.ads.common;

import androidx.annotation.NonNull;

public interface AdLoadListener<A> {
    void onAdLoaded(@NonNull A ad);

    void onAdFailedToLoad(@NonNull AdRequestError error);
}
