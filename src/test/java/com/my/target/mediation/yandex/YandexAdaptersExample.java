/*
 * Runs the interstitial, rewarded and native adapters in turn inside a Robolectric activity and
 * prints what reached the shared RecordingListener. After each load, show, click, close, register,
 * unregister and destroy, step drains the main looper so that queued ad SDK callbacks arrive. It
 * then prints the recorded events with any error and reward and clears them, so each printed line
 * shows only what that action caused. Both fullscreen formats go through the same sequence in
 * fullscreen, while nativeAd binds a native ad to views from ClientNativeViews. Each format ends
 * with a load for an empty placement id, which prints the failure path.
 */
package com.my.target.mediation.yandex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.my.target.R;
import com.my.target.common.models.ImageData;
import com.my.target.mediation.MediationAdConfig;
import com.my.target.mediation.MediationNativeAdConfig;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.views.NativeAdContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The start: stands in for the host SDK, which creates each adapter, hands it its settings and a
 * listener, and calls it on an Activity; every callback the adapters make is printed.
 * Run with: mvn -q test -Dtest=YandexAdaptersExample
 */
@RunWith(RobolectricTestRunner.class)
public class YandexAdaptersExample {

    /**
     * Built with setup, so the activity has gone through create, start and resume before any
     * adapter uses it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingListener listener = new RecordingListener();

    /**
     * Lets the ad network SDK answer, then prints what the adapters passed on to the host.
     */
    private void step(String what) {
        // Idling runs the tasks posted to the main looper, which is where load and display
        // callbacks are delivered. Without it, the line printed for a load would show an empty
        // list.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(what + " -> " + listener.events
                + (listener.error != null ? " " + listener.error.getCode() + " " + listener.error.getMessage() : "")
                + (listener.reward != null ? " reward " + listener.reward.type : ""));
        // Clearing here limits the next printed line to the next action's events. banner is left
        // in place because nativeAd reads it after its load step.
        listener.events.clear();
        listener.error = null;
        listener.reward = null;
    }

    private static MediationAdConfig config(String placementId) {
        // No payload or server params, age 0, gender 0, and both consent flags false. An empty
        // placementId makes the load fail; the tests expect noAd with code 5001 for it.
        return new MediationAdConfig(placementId, null, Collections.emptyMap(), 0, 0, false, false);
    }

    @Test
    public void run() {
        YandexInterstitialAdAdapter interstitial = new YandexInterstitialAdAdapter();
        fullscreen("interstitial", config -> interstitial.load(config, listener, activity),
                () -> interstitial.show(activity), interstitial::destroy);
        // A fresh adapter is used, so the failing load does not go through the one just destroyed.
        new YandexInterstitialAdAdapter().load(config(""), listener, activity);
        step("interstitial load with an empty placement id");

        YandexRewardedAdAdapter rewarded = new YandexRewardedAdAdapter();
        fullscreen("rewarded", config -> rewarded.load(config, listener, activity),
                () -> rewarded.show(activity), rewarded::destroy);
        new YandexRewardedAdAdapter().load(config(""), listener, activity);
        step("rewarded load with an empty placement id");

        nativeAd();
    }

    private void fullscreen(String format, Consumer<MediationAdConfig> load, Runnable show, Runnable destroy) {
        load.accept(config("R-M-1"));
        step(format + " load");
        show.run();
        // The latest dialog is the one the show just opened; its first content child is clicked as
        // the ad.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        step(format + " show, dialog showing: " + dialog.isShowing());
        content.performClick();
        step(format + " click on the ad");
        dialog.dismiss();
        step(format + " close");
        // The same content view is clicked after destroy; the tests expect nothing more to be
        // recorded, so this step prints an empty list.
        destroy.run();
        content.performClick();
        step(format + " destroy, then a click");
    }

    private void nativeAd() {
        // The ad network SDK stand-in serves a native ad made of the server params' assets.
        Map<String, String> assets = new HashMap<>(Map.of("title", "Title", "body", "Description",
                "call_to_action", "Install", "domain", "example.org", "age", "18+", "warning", "Disclaimer",
                "sponsored", "Advertising", "rating", "4.5", "review_count", "128", "type", "app_install"));
        // Added outside Map.of, which takes at most ten pairs and already holds ten here.
        assets.put("image", "320x240");
        assets.put("icon", "64x64");
        YandexNativeAdAdapter adapter = new YandexNativeAdAdapter();
        adapter.load(new MediationNativeAdConfig("R-M-1", null, assets, 0, 0, false, false), listener, activity);
        step("native load");
        NativePromoBanner banner = listener.banner;
        System.out.println("  banner: title=" + banner.getTitle() + ", description=" + banner.getDescription()
                + ", cta=" + banner.getCtaText() + ", domain=" + banner.getDomain() + ", age=" + banner.getAgeRestrictions()
                + ", disclaimer=" + banner.getDisclaimer() + ", advertising=" + banner.getAdvertisingLabel()
                + ", rating=" + banner.getRating() + ", votes=" + banner.getVotes()
                + ", navigation=" + banner.getNavigationType() + ", video=" + banner.hasVideo()
                + ", image=" + size(banner.getImage()) + ", icon=" + size(banner.getIcon()));

        NativeAdContainer container = ClientNativeViews.container(activity);
        ViewGroup adView = container.findViewById(R.id.nativeads_ad_view);
        // It is put inside the ad view before registerView, so the printed line can check whether
        // registering gave it a drawable.
        ImageView mediaView = (ImageView) adapter.getMediaView(activity);
        adView.addView(mediaView);
        // No click views are passed, and placement 2 puts the AdChoices view bottom-end, as the
        // native test checks. Registering wraps the ad view, so the container then has two
        // children.
        adapter.registerView(adView, null, 2);
        step("native registerView");
        System.out.println("  bound: title=" + ClientNativeViews.text(container, R.id.nativeads_title)
                + ", description=" + ClientNativeViews.text(container, R.id.nativeads_description)
                + ", cta=" + ClientNativeViews.text(container, R.id.nativeads_call_to_action)
                + ", votes=" + ClientNativeViews.text(container, R.id.nativeads_votes)
                + ", media image=" + (mediaView.getDrawable() != null) + ", container children="
                + container.getChildCount() + " (" + container.getChildAt(0).getClass().getSimpleName()
                + ", " + container.getChildAt(1).getClass().getSimpleName() + ")");

        View title = container.findViewById(R.id.nativeads_title);
        title.performClick();
        step("native click on the title");
        // The wrapper is expected to go away, with the ad view back as the container's only child.
        adapter.unregisterView();
        step("native unregisterView, container holds the ad view alone: "
                + (container.getChildCount() == 1 && container.getChildAt(0) == adView));
        adapter.destroy();
        title.performClick();
        step("native destroy, then a click");

        new YandexNativeAdAdapter().load(new MediationNativeAdConfig("", null, assets, 0, 0, false, false), listener, activity);
        step("native load with an empty placement id");
    }

    private static String size(ImageData image) {
        return image == null ? "none" : image.getWidth() + "x" + image.getHeight();
    }
}
