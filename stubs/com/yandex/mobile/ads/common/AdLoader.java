// Stand-in for the ad network SDK (not rebuilt here): the loader every format shares. No network:
// the answer is posted to the main looper, an error for an empty ad unit id, else a new ad.
package com.yandex.mobile.ads.common;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AdLoader<R extends AdRequest, A> {
    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private AdLoadListener<A> listener;
    @Nullable
    private Runnable pending;

    public void setAdLoadListener(@Nullable AdLoadListener<A> listener) {
        this.listener = listener;
    }

    public void loadAd(@NonNull R request) {
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                pending = null;
                AdLoadListener<A> myListener = listener;
                if (myListener == null) {
                    return;
                }
                String adUnitId = request.getAdUnitId();
                if (adUnitId == null || adUnitId.isEmpty()) {
                    myListener.onAdFailedToLoad(new AdRequestError(AdRequestError.INVALID_REQUEST, "Ad unit id is empty"));
                } else {
                    myListener.onAdLoaded(createAd(request));
                }
            }
        };
        pending = answer;
        handler.post(answer);
    }

    public void cancelLoading() {
        Runnable answer = pending;
        if (answer != null) {
            handler.removeCallbacks(answer);
            pending = null;
        }
    }

    @NonNull
    protected abstract A createAd(@NonNull R request);
}
