/*
 * Implements the host's interstitial, rewarded and native listener interfaces in one object, so a
 * single instance can be handed to all three adapters. Each callback appends a short name to
 * events in call order. The no-ad, native load and reward callbacks also keep their argument in a
 * field. Tests read events and the fields after idling the main looper. The fields hold the latest
 * value and are never cleared in this class, so a caller that reuses the instance, as the
 * example's step does, resets them itself.
 */
package com.my.target.mediation.yandex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.ads.Reward;
import com.my.target.common.models.IAdLoadingError;
import com.my.target.mediation.MediationInterstitialAdAdapter;
import com.my.target.mediation.MediationNativeAdAdapter;
import com.my.target.mediation.MediationRewardedAdAdapter;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's side of the three adapters in tests and the example: records each callback by name,
 * with the error, banner and reward it carried.
 */
final class RecordingListener implements MediationInterstitialAdAdapter.MediationInterstitialAdListener,
        MediationRewardedAdAdapter.MediationRewardedAdListener,
        MediationNativeAdAdapter.MediationNativeAdListener {

    /**
     * The three load overloads all add "load" and the three click overloads all add "click", so
     * the list alone does not tell which adapter type made a call.
     */
    final List<String> events = new ArrayList<>();
    @Nullable
    IAdLoadingError error;
    @Nullable
    NativePromoBanner banner;
    @Nullable
    Reward reward;

    @Override
    public void onLoad(@NonNull MediationInterstitialAdAdapter adapter) {
        events.add("load");
    }

    @Override
    public void onLoad(@NonNull MediationRewardedAdAdapter adapter) {
        events.add("load");
    }

    @Override
    public void onLoad(@NonNull NativePromoBanner banner, @NonNull MediationNativeAdAdapter adapter) {
        this.banner = banner;
        events.add("load");
    }

    @Override
    public void onNoAd(@NonNull IAdLoadingError error, @NonNull MediationInterstitialAdAdapter adapter) {
        noAd(error);
    }

    @Override
    public void onNoAd(@NonNull IAdLoadingError error, @NonNull MediationRewardedAdAdapter adapter) {
        noAd(error);
    }

    @Override
    public void onNoAd(@NonNull IAdLoadingError error, @NonNull MediationNativeAdAdapter adapter) {
        noAd(error);
    }

    /**
     * Shared by the three onNoAd overloads, so each keeps the error and records "noAd" the same
     * way; a later error replaces an earlier one.
     */
    private void noAd(@NonNull IAdLoadingError error) {
        this.error = error;
        events.add("noAd");
    }

    @Override
    public void onClick(@NonNull MediationInterstitialAdAdapter adapter) {
        events.add("click");
    }

    @Override
    public void onClick(@NonNull MediationRewardedAdAdapter adapter) {
        events.add("click");
    }

    @Override
    public void onClick(@NonNull MediationNativeAdAdapter adapter) {
        events.add("click");
    }

    @Override
    public void onDisplay(@NonNull MediationInterstitialAdAdapter adapter) {
        events.add("display");
    }

    @Override
    public void onDisplay(@NonNull MediationRewardedAdAdapter adapter) {
        events.add("display");
    }

    /**
     * Native ads report onShow rather than onDisplay, so tests expect "show" for native and
     * "display" for the fullscreen formats.
     */
    @Override
    public void onShow(@NonNull MediationNativeAdAdapter adapter) {
        events.add("show");
    }

    @Override
    public void onDismiss(@NonNull MediationInterstitialAdAdapter adapter) {
        events.add("dismiss");
    }

    @Override
    public void onDismiss(@NonNull MediationRewardedAdAdapter adapter) {
        events.add("dismiss");
    }

    @Override
    public void onReward(@NonNull Reward reward, @NonNull MediationRewardedAdAdapter adapter) {
        this.reward = reward;
        events.add("reward");
    }
}
