/*
 * Wraps the Yandex native ad SDK behind the MediationNativeAdAdapter interface. load starts a
 * NativeAdLoader, and YaAdLoadListener then keeps the returned NativeAd, attaches a
 * YaAdEventListener and reports a NativePromoBanner built from the ad's assets. registerView needs
 * a loaded ad: it finds the NativeAdContainer, flattens any earlier wrapping, and moves the
 * nativeads_ad_view child inside a Yandex NativeAdView, adds an ad-choices view and binds the
 * container's views to the ad. destroy sets isDestroyed under the adapter lock, which onAdLoaded
 * also takes, so SDK callbacks arriving later are dropped instead of reaching the mediation
 * listener.
 */
package com.my.target.mediation.yandex;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.R;
import com.my.target.common.models.ImageData;
import com.my.target.mediation.MediationNativeAdAdapter;
import com.my.target.mediation.MediationNativeAdConfig;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.views.IconAdView;
import com.my.target.nativeads.views.NativeAdChoicesView;
import com.my.target.nativeads.views.NativeAdContainer;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdAssets;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdImage;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdType;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

import java.lang.ref.WeakReference;
import java.util.List;

public final class YandexNativeAdAdapter implements MediationNativeAdAdapter {
    @NonNull
    private static final String TAG = "YandexNativeAdAdapter";
    /**
     * Set by the first forwarded click and cleared in onReturnedToApplication, so repeated clicks
     * before the user comes back produce a single onClick.
     */
    private boolean clicked = false;
    /**
     * Volatile because SDK callbacks read it without taking the adapter lock; it is written only
     * in destroy, inside that lock.
     */
    private volatile boolean isDestroyed = false;
    /**
     * Non-null only while a request is pending: either load callback or destroy clears it, so
     * cancelLoading runs only on a request still in flight.
     */
    @Nullable
    private volatile NativeAdLoader loader;
    /**
     * Assigned only in onAdLoaded when the adapter is not destroyed; registerView refuses to bind
     * while this is null.
     */
    @Nullable
    private NativeAd nativeAd;
    /**
     * Held weakly so the adapter does not keep the host's view hierarchy alive; unregisterView
     * uses it to restore the last registered container.
     */
    @Nullable
    private WeakReference<NativeAdContainer> containerWeakRef;
    /**
     * Last MediaView handed out by getMediaView; prepareView binds it if it is still reachable.
     */
    @Nullable
    private WeakReference<MediaView> yandexMediaViewWeakRef;

    @Override
    public void load(@NonNull MediationNativeAdConfig adConfig, @NonNull final MediationNativeAdListener listener, @NonNull Context context) {
        Log.i(TAG, "adapter version: " + BuildConfig.YANDEX_ADAPTER_VERSION);
        Log.i(TAG, "Yandex version: "+ YandexMediationHelper.YANDEX_VERSION);
        // A new loader is made on each call and replaces the field, so destroy can cancel only the
        // latest request.
        NativeAdLoader adLoader = new NativeAdLoader(context);
        adLoader.setNativeAdLoadListener(new YaAdLoadListener(listener));
        // Stored before loadAd so that a destroy during the request can still cancel it.
        loader = adLoader;

        adLoader.loadAd(YandexMediationHelper.getNativeAdRequestConfiguration(adConfig));
    }

    @Override
    public void registerView(@NonNull View view, @Nullable List<View> clickViews, int adChoicesPlacement) {
        // The previously registered container is restored first, so registering again does not
        // nest one NativeAdView wrapper inside another.
        unregisterView();

        if (nativeAd == null) {
            Log.e(TAG, "unable to register view, native ad has not loaded");
            return;
        }

        NativeAdContainer container;
        // The container may be the given view itself or its direct parent; any deeper nesting is
        // rejected and nothing is bound.
        if (view instanceof NativeAdContainer) {
            container = (NativeAdContainer) view;
        } else if (view.getParent() instanceof NativeAdContainer) {
            container = (NativeAdContainer) view.getParent();
        } else {
            Log.e(TAG, "prepareView: can't find NativeAdContainer, unable to prepare views");
            return;
        }

        containerWeakRef = new WeakReference<>(container);

        // The container found now may differ from the one restored above, and it may still hold an
        // earlier wrapper, so it is flattened too before prepareView searches it for
        // nativeads_ad_view.
        unregisterContainer(container);

        prepareView(nativeAd, container, adChoicesPlacement);
    }

    @Override
    public void unregisterView() {
        Log.d(TAG, "unregisterView");

        if (containerWeakRef == null) {
            return;
        }

        NativeAdContainer container = containerWeakRef.get();
        if (container == null) {
            return;
        }

        unregisterContainer(container);
    }

    @NonNull
    @Override
    public View getMediaView(@NonNull Context context) {
        Log.d(TAG, "getMediaView");
        if (yandexMediaViewWeakRef != null) {
            MediaView mediaView = yandexMediaViewWeakRef.get();
            // Reused only when created for the very same Context instance; for any other context a
            // fresh MediaView replaces it.
            if (mediaView != null && context == mediaView.getContext()) {
                return mediaView;
            }
        }

        MediaView mediaView = new MediaView(context);
        mediaView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        yandexMediaViewWeakRef = new WeakReference<>(mediaView);
        return mediaView;
    }

    @Override
    public void destroy() {
        Log.d(TAG, "destroy");
        NativeAdLoader myLoader;
        NativeAd myAd;
        // Reading both fields under the lock onAdLoaded uses means either that callback sees
        // isDestroyed and drops the ad, or this method sees the stored ad and detaches its
        // listener.
        synchronized (this) {
            isDestroyed = true;
            myLoader = loader;
            myAd = nativeAd;
        }

        if (myLoader != null) {
            myLoader.cancelLoading();
            loader = null;
        }

        if (myAd != null) {
            // Detaching the listener stops clicks and impressions of a destroyed ad from reaching
            // the mediation listener.
            myAd.setNativeAdEventListener(null);
            nativeAd = null;
        }
    }

    @NonNull
    NativePromoBanner createPromoBanner(@NonNull NativeAd nativeAd) {
        NativeAdAssets adAssets = nativeAd.getAdAssets();
        NativePromoBanner.Builder promoBannerBuilder = NativePromoBanner.Builder.createBuilder()
                .setHasVideo(false)
                .setDescription(adAssets.getBody())
                .setCtaText(adAssets.getCallToAction())
                .setDomain(adAssets.getDomain())
                .setAgeRestrictions(adAssets.getAge())
                .setDisclaimer(adAssets.getWarning())
                .setAdvertisingLabel(adAssets.getSponsored())
                .setTitle(adAssets.getTitle());

        // Only app-install ads get the "store" navigation type; other types keep the builder's
        // default.
        if (NativeAdType.APP_INSTALL == nativeAd.getAdType()) {
            promoBannerBuilder.setNavigationType("store");
        }

        Float rating = adAssets.getRating();
        if (rating != null) {
            promoBannerBuilder.setRating(rating);
        }

        // The review count arrives as text and is parsed into votes, so "120" becomes 120, while a
        // non-numeric value such as "1.2K" makes parseInt throw; that is logged and votes stay
        // unset.
        String reviewCount = adAssets.getReviewCount();
        if (!TextUtils.isEmpty(reviewCount)) {
            try {
                promoBannerBuilder.setVotes(Integer.parseInt(reviewCount));
            } catch (Throwable t) {
                Log.d(TAG, "Unable to convert getReviewCount " + reviewCount + " to votes");
            }
        }

        NativeAdImage adImage = adAssets.getImage();
        if (adImage != null) {
            // The image is built with an empty URL and the SDK's bitmap set directly; icon below
            // is handled the same way.
            ImageData mainImg = ImageData.newImageData("", adImage.getWidth(), adImage.getHeight());
            mainImg.setBitmap(adImage.getBitmap());
            promoBannerBuilder.setImage(mainImg);
        }

        NativeAdImage icon = adAssets.getIcon();
        if (icon != null) {
            ImageData iconImg = ImageData.newImageData("", icon.getWidth(), icon.getHeight());
            iconImg.setBitmap(icon.getBitmap());
            promoBannerBuilder.setIcon(iconImg);
        }

        return promoBannerBuilder.build();
    }

    private void prepareView(@NonNull NativeAd nativeAd, @NonNull NativeAdContainer container, int adChoicesPlacement) {
        NativeAdView nativeAdView = new NativeAdView(container.getContext());
        View adView = container.findViewById(R.id.nativeads_ad_view);
        if (adView == null) {
            Log.e(TAG, "cannot find view with ID nativeads_ad_view");
            return;
        }

        // The ad view must be detached from its current parent before it can be added to the
        // NativeAdView.
        ViewParent parent = adView.getParent();
        if (!(parent instanceof ViewGroup)) {
            Log.e(TAG, "unable to register view with no parent");
            return;
        }

        ((ViewGroup) parent).removeView(adView);
        // After this and the next two adds the layout is container, then NativeAdView, then the ad
        // view; the feedback view is later added to the container beside the wrapper.
        container.removeAllViews();

        nativeAdView.addView(adView);
        container.addView(nativeAdView);

        NativeAdViewBinder.Builder binderBuilder = new NativeAdViewBinder.Builder(nativeAdView);
        // Views bound in this block are required: a view of the wrong type throws
        // ClassCastException on assignment, and a missing icon view throws NullPointerException at
        // getImageView; either way binding stops, with the container already rewrapped.
        try {
            TextView ageView = container.findViewById(R.id.nativeads_age_restrictions);
            binderBuilder.setAgeView(ageView);

            TextView descriptionView = container.findViewById(R.id.nativeads_description);
            binderBuilder.setBodyView(descriptionView);

            Button callToActionView = container.findViewById(R.id.nativeads_call_to_action);
            binderBuilder.setCallToActionView(callToActionView);

            TextView advertisingLabelView = container.findViewById(R.id.nativeads_advertising);
            binderBuilder.setSponsoredView(advertisingLabelView);

            TextView titleView = container.findViewById(R.id.nativeads_title);
            binderBuilder.setTitleView(titleView);

            TextView disclaimerView = container.findViewById(R.id.nativeads_disclaimer);
            binderBuilder.setWarningView(disclaimerView);

            IconAdView iconAdView = container.findViewById(R.id.nativeads_icon);
            binderBuilder.setIconView(iconAdView.getImageView());

            FrameLayout.LayoutParams nativeAdChoicesLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Placement 1 puts the ad-choices view at top-start, 2 at bottom-end, 3 at
            // bottom-start, and any other value at top-end.
            switch (adChoicesPlacement) {
                case 1:
                    nativeAdChoicesLayoutParams.gravity = Gravity.START | Gravity.TOP;
                    break;
                case 2:
                    nativeAdChoicesLayoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                    break;
                case 3:
                    nativeAdChoicesLayoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                    break;
                default:
                    nativeAdChoicesLayoutParams.gravity = Gravity.END | Gravity.TOP;
                    break;
            }

            NativeAdChoicesView feedbackView = new NativeAdChoicesView(container.getContext());
            feedbackView.setLayoutParams(nativeAdChoicesLayoutParams);
            container.addView(feedbackView);
            binderBuilder.setFeedbackView(feedbackView);
        } catch (Throwable t) {
            Log.e(TAG, "unable to register view, obligatory Yandex nativeAds element has unsuitable type, " + t.getMessage());
            t.printStackTrace();
            return;
        }

        // Domain and votes views are optional: they are bound only when present and of type
        // TextView.
        View domainView = container.findViewById(R.id.nativeads_domain);
        if (domainView instanceof TextView) {
            binderBuilder.setDomainView((TextView) domainView);
        }

        View votesView = container.findViewById(R.id.nativeads_votes);
        if (votesView instanceof TextView) {
            binderBuilder.setReviewCountView((TextView) votesView);
        }

        // The media view is bound only while the weak reference still holds it, which needs
        // getMediaView to have been called earlier and its view kept alive.
        MediaView yandexMediaView = yandexMediaViewWeakRef != null ? yandexMediaViewWeakRef.get() : null;
        if (yandexMediaView != null) {
            binderBuilder.setMediaView(yandexMediaView);
        }

        try {
            // A binding failure is only logged; registerView still returns normally and the
            // mediation listener is not told.
            nativeAd.bindNativeAd(binderBuilder.build());
        } catch (Throwable t) {
            Log.e(TAG, "unable to register view, " + t.getMessage());
            t.printStackTrace();
        }
    }

    private void unregisterContainer(@NonNull NativeAdContainer container) {
        // A container whose only child is the ad view is already flat, so there is nothing to
        // undo.
        if (container.getChildCount() == 1 && container.getChildAt(0).getId() == R.id.nativeads_ad_view) {
            return;
        }

        // Otherwise the ad view is taken out of its wrapper and becomes the container's sole
        // child, which drops the NativeAdView and the feedback view added by prepareView.
        View adView = container.findViewById(R.id.nativeads_ad_view);
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);

            container.removeAllViews();
            container.addView(adView);
        }

        // The icon image is made visible again whatever state an earlier binding left it in.
        IconAdView iconAdView = container.findViewById(R.id.nativeads_icon);
        if (iconAdView != null) {
            iconAdView.getImageView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards SDK events for the loaded ad to the mediation listener, dropping them after
     * destroy.
     */
    private final class YaAdEventListener implements NativeAdEventListener {

        @NonNull
        private final MediationNativeAdListener listener;

        YaAdEventListener(@NonNull MediationNativeAdListener listener) {
            this.listener = listener;
        }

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
            listener.onClick(YandexNativeAdAdapter.this);
        }

        @Override
        public void onLeftApplication() {
            Log.d(TAG, "onAdLeftApplication");
        }

        @Override
        public void onReturnedToApplication() {
            Log.d(TAG, "onReturnedToApplication");
            clicked = false;
        }

        @Override
        public void onImpression(@Nullable ImpressionData impressionData) {
            Log.d(TAG, "onImpression");
            if (isDestroyed) {
                Log.d(TAG, "onImpression called for destroyed ad");
                return;
            }
            // Each impression is forwarded as onShow unless the adapter is destroyed.
            listener.onShow(YandexNativeAdAdapter.this);
        }
    }

    private final class YaAdLoadListener implements NativeAdLoadListener {

        @NonNull
        private final MediationNativeAdListener listener;

        YaAdLoadListener(@NonNull MediationNativeAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(@NonNull NativeAd nativeAd) {
            Log.d(TAG, "onAdLoaded");
            boolean callCb;
            // Same lock as destroy, so the destroyed check and storing the ad happen as one step.
            synchronized (YandexNativeAdAdapter.this) {
                YandexNativeAdAdapter.this.loader = null;
                callCb = !isDestroyed;
                if (callCb) {
                    nativeAd.setNativeAdEventListener(new YaAdEventListener(listener));
                    YandexNativeAdAdapter.this.nativeAd = nativeAd;
                } else {
                    Log.d(TAG, "onAdLoaded called for destroyed ad");
                }
            }
            if (callCb) {
                // The banner is built after the lock is released, from the ad passed in rather
                // than from the field.
                listener.onLoad(createPromoBanner(nativeAd), YandexNativeAdAdapter.this);
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            YandexNativeAdAdapter.this.loader = null;
            String errorDesc = adRequestError.toString();
            Log.d(TAG, "onAdFailedToLoad: " + errorDesc);
            if (!isDestroyed) {
                // The SDK error's string form is reported together with the fixed code 5001.
                listener.onNoAd(AdLoadingError.createCustomAdLoadingError(5001, errorDesc), YandexNativeAdAdapter.this);
            } else {
                Log.d(TAG, "onAdFailedToLoad called for destroyed ad");
            }
        }
    }
}
