/*
 * Wraps the Yandex rewarded ad SDK behind the MediationRewardedAdAdapter interface. load starts a
 * RewardedAdLoader; on success YaLoadListener keeps the ad, attaches a YaRewardedVideoAdListener
 * and reports onLoad, and show later plays that ad in an Activity. The event listener turns SDK
 * callbacks into onDisplay, onClick, onReward and onDismiss, reporting display and click at most
 * once per adapter. destroy sets isDestroyed under the adapter lock, which onAdLoaded also takes,
 * so callbacks arriving later are dropped.
 */
package com.my.target.mediation.yandex;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.mediation.MediationAdConfig;
import com.my.target.mediation.MediationRewardedAdAdapter;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

public final class YandexRewardedAdAdapter implements MediationRewardedAdAdapter {
    @NonNull
    private static final String TAG = "YandexRewardedAdapter";
    /**
     * Volatile because SDK callbacks and show read it without the lock; it is written only in
     * destroy, inside that lock.
     */
    private volatile boolean isDestroyed = false;
    @Nullable
    private volatile RewardedAdLoader loader;
    /**
     * Volatile because show reads it without the lock while onAdLoaded and destroy write it.
     */
    @Nullable
    private volatile RewardedAd rewardedAd;
    /**
     * Set by whichever of onAdShown or onAdImpression arrives first and never reset, so onDisplay
     * is reported once per adapter instance.
     */
    private boolean shown = false;
    /**
     * Never reset in this class, so onClick is reported at most once per adapter instance.
     */
    private boolean clicked = false;

    @Override
    public void load(@NonNull MediationAdConfig adConfig, @NonNull final MediationRewardedAdListener listener, @NonNull Context context) {
        Log.i(TAG, "adapter version: " + BuildConfig.YANDEX_ADAPTER_VERSION);
        Log.i(TAG, "Yandex version: " + YandexMediationHelper.YANDEX_VERSION);
        String id = adConfig.getPlacementId();

        Log.d(TAG, "load id " + id);
        RewardedAdLoader adLoader = new RewardedAdLoader(context);
        adLoader.setAdLoadListener(new YaLoadListener(listener));
        // Stored before loadAd so that a destroy during the request can still cancel it.
        loader = adLoader;

        adLoader.loadAd(YandexMediationHelper.getAdRequestConfig(adConfig));
    }

    @Override
    public void show(@NonNull Context context) {
        Log.d(TAG, "show");
        // Showing needs an Activity; with, for example, an application context the call logs and
        // returns without showing.
        if (!(context instanceof Activity)) {
            Log.e(TAG, "can't show: context is not activity");
            return;
        }
        Activity activity = (Activity) context;

        // A local copy keeps the null check and the show call on the same object even if destroy
        // clears the field in between.
        RewardedAd myAd = rewardedAd;
        if (myAd != null) {
            myAd.show(activity);
        } else {
            Log.e(TAG, "can't show: rewardedAd is not loaded");
        }
    }

    @Override
    public void dismiss() {
        Log.e(TAG, "dismiss() method is not supported by Yandex SDK");
    }

    @Override
    public void destroy() {
        Log.d(TAG, "destroy");
        RewardedAdLoader myLoader;
        RewardedAd myAd;
        synchronized (this) {
            isDestroyed = true;
            myLoader = loader;
            myAd = rewardedAd;
        }

        if (myLoader != null) {
            myLoader.cancelLoading();
            loader = null;
        }

        if (myAd != null) {
            myAd.setAdEventListener(null);
            rewardedAd = null;
        }
    }

    private final class YaLoadListener implements RewardedAdLoadListener {

        @NonNull
        private final MediationRewardedAdListener listener;

        YaLoadListener(@NonNull MediationRewardedAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(@NonNull RewardedAd ad) {
            Log.d(TAG, "onAdLoaded");
            boolean callCb;
            // Same lock as destroy, so the destroyed check and storing the ad happen as one step.
            synchronized (YandexRewardedAdAdapter.this) {
                YandexRewardedAdAdapter.this.loader = null;
                callCb = !isDestroyed;
                if (callCb) {
                    ad.setAdEventListener(new YaRewardedVideoAdListener(listener));
                    YandexRewardedAdAdapter.this.rewardedAd = ad;
                } else {
                    Log.d(TAG, "onAdLoaded called for destroyed ad");
                }
            }
            if (callCb) {
                listener.onLoad(YandexRewardedAdAdapter.this);
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            YandexRewardedAdAdapter.this.loader = null;
            String errorDesc = adRequestError.toString();
            Log.d(TAG, "onAdFailedToLoad: " + errorDesc);
            if (!isDestroyed) {
                // The SDK error's string form is reported together with the fixed code 5001.
                listener.onNoAd(AdLoadingError.createCustomAdLoadingError(5001, errorDesc), YandexRewardedAdAdapter.this);
            } else {
                Log.d(TAG, "onAdFailedToLoad called for destroyed ad");
            }
        }
    }

    //todo на всех ли будет вызван dismiss?
    private final class YaRewardedVideoAdListener implements RewardedAdEventListener {

        @NonNull
        private final MediationRewardedAdListener listener;

        YaRewardedVideoAdListener(@NonNull MediationRewardedAdListener listener) {
            this.listener = listener;
        }

        /*
         * вызывается при показе рекламы
         * */
        @Override
        public void onAdShown() {
            Log.d(TAG, "onAdShown");
            if (isDestroyed || shown) {
                if (isDestroyed) {
                    Log.d(TAG, "onAdShown called for destroyed ad");
                }
                return;
            }
            shown = true;
            listener.onDisplay(YandexRewardedAdAdapter.this);
        }

        /*
         * вызывается если произошла ошибка при показе рекламы
         * */
        @Override
        public void onAdFailedToShow(@NonNull AdError adError) {
            // A show failure is only logged, so the mediation listener gets no callback on this
            // path.
            Log.d(TAG, "onAdFailedToShow: " + adError.getDescription());
        }

        /*
         * вызывается при закрытии рекламы.
         * */
        @Override
        public void onAdDismissed() {
            Log.d(TAG, "onAdDismissed");
            if (!isDestroyed) {
                listener.onDismiss(YandexRewardedAdAdapter.this);
            } else {
                Log.d(TAG, "onAdDismissed called for destroyed ad");
            }
        }

        /*
         * вызывается в случае досмотра рекламы до конца
         * */
        @Override
        public void onRewarded(@NonNull Reward reward) {
            Log.d(TAG, "onRewarded");
            if (!isDestroyed) {
                // The SDK reward's contents are ignored and the default reward is reported
                // instead.
                listener.onReward(com.my.target.ads.Reward.getDefault(), YandexRewardedAdAdapter.this);
            } else {
                Log.d(TAG, "onRewarded called for destroyed ad");
            }
        }

        /*
         * по клику
         * */
        @Override
        public void onAdClicked() {
            Log.d(TAG, "onAdClicked");
            if (isDestroyed || clicked) {
                if (isDestroyed) {
                    Log.d(TAG, "onAdClicked called for destroyed ad");
                }
                return;
            }
            clicked = true;
            listener.onClick(YandexRewardedAdAdapter.this);
        }

        /*
         * В момент когда реклама начинает воспроизводиться, данный метод будет вызван одновременно
         * */
        @Override
        public void onAdImpression(@Nullable ImpressionData impressionData) {
            Log.d(TAG, "onAdImpression");
            // Shares the shown flag with onAdShown, so the two callbacks together produce a single
            // onDisplay.
            if (isDestroyed || shown) {
                if (isDestroyed) {
                    Log.d(TAG, "onAdImpression called for destroyed ad");
                }
                return;
            }
            shown = true;
            listener.onDisplay(YandexRewardedAdAdapter.this);
        }
    }

}
