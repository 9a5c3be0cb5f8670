/*
 * Bridges one Yandex interstitial into the mediation interface. load creates a loader whose
 * YaLoaderListener, on success, attaches a YaListener to the ad, stores it and reports onLoad; on
 * failure it reports onNoAd with code 5001. show needs an Activity context and a loaded ad, and
 * otherwise only logs. destroy raises isDestroyed, cancels any pending load and detaches the ad's
 * event listener. Each callback checks isDestroyed before reaching the mediation listener, and the
 * shown and clicked flags keep display and click reports from repeating.
 */
package com.my.target.mediation.yandex;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.mediation.MediationAdConfig;
import com.my.target.mediation.MediationInterstitialAdAdapter;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

public final class YandexInterstitialAdAdapter implements MediationInterstitialAdAdapter {

    private static final String TAG = "YandexIntrstlAdAdapter";

    /**
     * Shared by onAdShown and onAdImpression: whichever arrives first reports onDisplay, and the
     * other is ignored. It is never reset.
     */
    private boolean shown = false;
    private boolean clicked = false;

    /**
     * Callbacks read this without taking the lock, so volatile makes the write in destroy visible
     * to them.
     */
    private volatile boolean isDestroyed = false;

    @Nullable
    private volatile InterstitialAdLoader loader;
    @Nullable
    private volatile InterstitialAd interstitialAd;

    @Override
    public void load(@NonNull MediationAdConfig mediationAdConfig,
                     @NonNull MediationInterstitialAdListener listener,
                     @NonNull Context context) {

        Log.i(TAG, "adapter version: " + BuildConfig.YANDEX_ADAPTER_VERSION);
        Log.i(TAG, "Yandex version: " + YandexMediationHelper.YANDEX_VERSION);

        String id = mediationAdConfig.getPlacementId();
        Log.d(TAG, "load id " + id);

        // The load listener is set before loadAd so that a result is never delivered to a loader
        // without one.
        InterstitialAdLoader newLoader = new InterstitialAdLoader(context);
        newLoader.setAdLoadListener(new YaLoaderListener(listener));

        // Kept so that destroy can cancel a load that is still in flight; onAdLoaded and
        // onAdFailedToLoad clear it.
        loader = newLoader;

        newLoader.loadAd(YandexMediationHelper.getAdRequestConfig(mediationAdConfig));
    }

    @Override
    public void show(@NonNull Context context) {
        Log.d(TAG, "show");

        if (context instanceof Activity) {
            Activity myActivity = (Activity) context;

            // The volatile field is read once so the null check and show use the same reference,
            // even if destroy clears the field in between.
            InterstitialAd myAd = interstitialAd;

            if (myAd != null) {
                myAd.show(myActivity);

            } else {
                Log.e(TAG, "can't show: interstitialAd is not loaded");
            }
        } else {
            Log.e(TAG, "can't show: context is not activity");
        }
    }

    @Override
    public void dismiss() {
        // Unsupported by yandex api
        Log.e(TAG, "dismiss() method is not supported by Yandex SDK");
    }

    @Override
    public void destroy() {
        Log.d(TAG, "destroy");

        final InterstitialAdLoader myLoader;
        final InterstitialAd myAd;

        // This uses the same lock as onAdLoaded. A load finishing concurrently either sees the
        // flag and drops the ad, or stores the ad before this snapshot, so the ad is detached
        // below.
        synchronized (this) {
            isDestroyed = true;

            myLoader = loader;
            myAd = interstitialAd;
        }

        if (myLoader != null) {
            myLoader.cancelLoading();
            loader = null;
        }
        if (myAd != null) {
            // With the listener removed, later Yandex events no longer reach YaListener, so
            // nothing is forwarded for a destroyed ad.
            myAd.setAdEventListener(null);
            interstitialAd = null;
        }
    }

    private final class YaLoaderListener implements InterstitialAdLoadListener {

        @NonNull
        private final MediationInterstitialAdListener listener;

        YaLoaderListener(@NonNull MediationInterstitialAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd newInterstitialAd) {
            Log.d(TAG, "onAdLoaded");

            boolean callCb;

            synchronized (YandexInterstitialAdAdapter.this) {
                loader = null;

                // The decision is taken inside the lock, but onLoad is called after it is
                // released, so the mediation listener's code never runs while this adapter's
                // monitor is held.
                callCb = !isDestroyed;

                if (callCb) {
                    // The event listener is attached before the ad is published, so show never
                    // runs on an ad without one.
                    newInterstitialAd.setAdEventListener(new YaListener(listener));
                    interstitialAd = newInterstitialAd;
                } else {
                    Log.d(TAG, "onAdLoaded called for destroyed ad");
                }
            }

            if (callCb) {
                listener.onLoad(YandexInterstitialAdAdapter.this);
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull AdRequestError error) {
            loader = null;

            String s = error.toString();
            Log.d(TAG, "onAdFailedToLoad: " + s);

            if (!isDestroyed) {
                // Every Yandex load failure maps to the single custom code 5001, with the Yandex
                // error's toString as the message.
                listener.onNoAd(AdLoadingError.createCustomAdLoadingError(5001, s), YandexInterstitialAdAdapter.this);

            } else {
                Log.d(TAG, "onAdFailedToLoad called for destroyed ad");
            }
        }
    }

    private final class YaListener implements InterstitialAdEventListener {

        @NonNull
        private final MediationInterstitialAdListener listener;

        YaListener(@NonNull MediationInterstitialAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdShown() {
            Log.d(TAG, "onAdShown");

            // After destroy the event is only logged; repeat events on a live adapter are dropped
            // without a log.
            if (!isDestroyed && !shown) {
                shown = true;
                listener.onDisplay(YandexInterstitialAdAdapter.this);

            } else if (isDestroyed) {
                Log.d(TAG, "onAdShown called for destroyed ad");
            }
        }

        @Override
        public void onAdFailedToShow(@NonNull AdError adError) {
            // A failure to show is only logged and is never forwarded to the mediation listener.
            Log.d(TAG, "onAdFailedToShow: " + adError.getDescription());
        }

        @Override
        public void onAdDismissed() {
            Log.d(TAG, "onAdDismissed");

            if (!isDestroyed) {
                listener.onDismiss(YandexInterstitialAdAdapter.this);

            } else {
                Log.d(TAG, "onAdDismissed called for destroyed ad");
            }
        }

        @Override
        public void onAdClicked() {
            Log.d(TAG, "onAdClicked");

            // Only the first click is reported, so multiple taps on one ad produce a single
            // onClick.
            if (!isDestroyed && !clicked) {
                clicked = true;
                listener.onClick(YandexInterstitialAdAdapter.this);

            } else if (isDestroyed) {
                Log.d(TAG, "onAdClicked called for destroyed ad");
            }
        }

        @Override
        public void onAdImpression(@Nullable ImpressionData impressionData) {
            Log.d(TAG, "onImpression");

            // This shares the shown flag with onAdShown, so an impression followed by onAdShown,
            // or the reverse, yields one onDisplay.
            if (!isDestroyed && !shown) {
                shown = true;
                listener.onDisplay(YandexInterstitialAdAdapter.this);

            } else if (isDestroyed) {
                Log.d(TAG, "onImpression called for destroyed ad");
            }
        }
    }
}
