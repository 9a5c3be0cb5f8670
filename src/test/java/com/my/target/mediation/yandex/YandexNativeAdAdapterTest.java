/*
 * Drives YandexNativeAdAdapter as the host does: it loads with assets given as server params, then
 * binds to the views ClientNativeViews builds inside a NativeAdContainer. The shared assets map is
 * mutable, so tests add type, image and icon before loading. load idles the looper itself, so
 * callbacks have arrived by the time it returns. The tests cover how assets become a
 * NativePromoBanner, how registerView wraps the ad view and places the AdChoices view, and what
 * unregisterView restores. They also cover the media view cache, how events are counted, and
 * destroy.
 */
package com.my.target.mediation.yandex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.my.target.R;
import com.my.target.mediation.MediationNativeAdConfig;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.views.IconAdView;
import com.my.target.nativeads.views.NativeAdChoicesView;
import com.my.target.nativeads.views.NativeAdContainer;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The native adapter, loaded, bound to the client's views and destroyed as the host
 * does.
 */
@RunWith(RobolectricTestRunner.class)
public class YandexNativeAdAdapterTest {

    /**
     * The controller is kept, not just the activity, so that a test can send window focus changes.
     */
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    private final Activity activity = controller.get();
    private final YandexNativeAdAdapter adapter = new YandexNativeAdAdapter();
    private final RecordingListener listener = new RecordingListener();
    /**
     * Copied into a HashMap because Map.of is immutable and tests put extra entries.
     */
    private final Map<String, String> assets = new HashMap<>(Map.of(
            "title", "Title", "body", "Body", "call_to_action", "Install", "domain", "example.org",
            "age", "18+", "warning", "Warning", "sponsored", "Ad", "rating", "4.5", "review_count", "128"));

    private void load(String placementId) {
        adapter.load(new MediationNativeAdConfig(placementId, null, assets, 0, 0, false, false), listener, activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadBuildsTheBannerFromTheAssets() {
        // type app_install is what gives navigation type "store"; the next test, without it, gets
        // null.
        assets.put("type", "app_install");
        assets.put("image", "320x240");
        assets.put("icon", "64x64");
        load("R-M-1");

        assertEquals(List.of("load"), listener.events);
        NativePromoBanner banner = listener.banner;
        assertEquals("Title", banner.getTitle());
        assertEquals("Body", banner.getDescription());
        assertEquals("Install", banner.getCtaText());
        assertEquals("example.org", banner.getDomain());
        assertEquals("18+", banner.getAgeRestrictions());
        assertEquals("Warning", banner.getDisclaimer());
        assertEquals("Ad", banner.getAdvertisingLabel());
        // rating "4.5" is parsed to a float, and review_count "128" to int votes.
        assertEquals(4.5f, banner.getRating(), 0f);
        assertEquals(128, banner.getVotes());
        assertEquals("store", banner.getNavigationType());
        assertFalse(banner.hasVideo());
        assertEquals(320, banner.getImage().getWidth());
        assertEquals(240, banner.getImage().getHeight());
        // Checking the icon's bitmap width shows that the adapter set a bitmap on the icon, not
        // just its size.
        assertEquals(64, banner.getIcon().getBitmap().getWidth());
        assertEquals(64, banner.getIcon().getHeight());
    }

    @Test
    public void contentAdHasNoStoreAndVotesOnlyFromAPlainInt() {
        // "1.2K" is not a plain int, so votes fall back to 0. With no image or icon asset, both
        // are null.
        assets.put("review_count", "1.2K");
        load("R-M-1");
        NativePromoBanner banner = listener.banner;
        assertNull(banner.getNavigationType());
        assertEquals(0, banner.getVotes());
        assertNull(banner.getImage());
        assertNull(banner.getIcon());
    }

    @Test
    public void failedLoadGivesNoAd() {
        load("");
        assertEquals(List.of("noAd"), listener.events);
        assertEquals(5001, listener.error.getCode());
        assertTrue(listener.error.getMessage().contains("Ad unit id is empty"));
    }

    @Test
    public void registerWrapsTheAdViewBindsAndUnregisterRestoresIt() {
        assets.put("image", "320x240");
        load("R-M-1");
        NativeAdContainer container = ClientNativeViews.container(activity);
        View adView = container.findViewById(R.id.nativeads_ad_view);
        View mediaView = adapter.getMediaView(activity);
        ((ViewGroup) adView).addView(mediaView);

        // Placement 1 top-start, 2 bottom-end, 3 bottom-start, anything else top-end; registering
        // again does not wrap twice.
        int[][] gravities = {{1, Gravity.START | Gravity.TOP}, {2, Gravity.END | Gravity.BOTTOM},
                {3, Gravity.START | Gravity.BOTTOM}, {0, Gravity.END | Gravity.TOP}};
        // Each pass registers again on the already wrapped view. The count staying at 2 shows the
        // NativeAdView wrapper is reused, and its first child stays the client's ad view.
        for (int[] placement : gravities) {
            adapter.registerView(adView, null, placement[0]);
            assertEquals(2, container.getChildCount());
            NativeAdView wrapper = (NativeAdView) container.getChildAt(0);
            assertSame(adView, wrapper.getChildAt(0));
            NativeAdChoicesView adChoices = (NativeAdChoicesView) container.getChildAt(1);
            // The AdChoices view sits in FrameLayout params whose gravity follows the placement
            // given to registerView.
            assertEquals(placement[1], ((FrameLayout.LayoutParams) adChoices.getLayoutParams()).gravity);
        }
        assertEquals("Title", ClientNativeViews.text(container, R.id.nativeads_title));
        assertEquals("Install", ClientNativeViews.text(container, R.id.nativeads_call_to_action));
        assertEquals("128", ClientNativeViews.text(container, R.id.nativeads_votes));
        // The media view gets a bitmap 320 wide, from the image asset's size.
        assertEquals(320, ((BitmapDrawable) ((android.widget.ImageView) mediaView).getDrawable()).getBitmap().getWidth());
        IconAdView icon = container.findViewById(R.id.nativeads_icon);
        // With no icon asset, the icon's image view is hidden; unregisterView makes it visible
        // again.
        assertEquals(View.GONE, icon.getImageView().getVisibility());

        adapter.unregisterView();
        // After unregistering, the wrapper and the AdChoices view are gone and the ad view is back
        // as the only child.
        assertEquals(1, container.getChildCount());
        assertSame(adView, container.getChildAt(0));
        assertEquals(View.VISIBLE, icon.getImageView().getVisibility());
    }

    @Test
    public void registerBeforeLoadOrOutsideAContainerChangesNothing() {
        NativeAdContainer container = ClientNativeViews.container(activity);
        View adView = container.getChildAt(0);
        // Before a load, registerView leaves the container as it was.
        adapter.registerView(adView, null, 0);
        assertEquals(1, container.getChildCount());
        assertSame(adView, container.getChildAt(0));

        load("R-M-1");
        FrameLayout plain = new FrameLayout(activity);
        container.removeView(adView);
        plain.addView(adView);
        // An ad view whose parent is not a NativeAdContainer is neither wrapped nor bound, so the
        // title stays empty.
        adapter.registerView(adView, null, 0);
        assertSame(plain, adView.getParent());
        assertEquals(1, plain.getChildCount());
        assertEquals("", ClientNativeViews.text(adView, R.id.nativeads_title));
    }

    @Test
    public void mediaViewIsKeptPerContext() {
        View mediaView = adapter.getMediaView(activity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, mediaView.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, mediaView.getLayoutParams().height);
        assertSame(mediaView, adapter.getMediaView(activity));
        // The media view is cached per Context: the same activity gets the same view, and another
        // context gets a new one. It fills its parent in both directions.
        assertNotSame(mediaView, adapter.getMediaView(activity.getApplicationContext()));
    }

    @Test
    public void clickOncePerTripOutOfTheAppAndShowOnEveryImpression() {
        load("R-M-1");
        NativeAdContainer container = ClientNativeViews.container(activity);
        View adView = container.getChildAt(0);
        adapter.registerView(adView, null, 0);
        View title = container.findViewById(R.id.nativeads_title);
        // Registering reports "show" at once, and two clicks in a row count as one click.
        title.performClick();
        title.performClick();
        assertEquals(List.of("load", "show", "click"), listener.events);

        // Losing and then regaining window focus counts as a return to the app, so the next click
        // is reported again. Registering again reports a new "show".
        controller.windowFocusChanged(false).windowFocusChanged(true);
        title.performClick();
        adapter.registerView(adView, null, 0);
        assertEquals(List.of("load", "show", "click", "click", "show"), listener.events);
    }

    @Test
    public void destroyCancelsALoadAndStopsEvents() {
        adapter.load(new MediationNativeAdConfig("R-M-1", null, assets, 0, 0, false, false), listener, activity);
        // Destroying before the looper runs drops the pending load, so nothing is recorded.
        adapter.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listener.events.isEmpty());

        YandexNativeAdAdapter loaded = new YandexNativeAdAdapter();
        loaded.load(new MediationNativeAdConfig("R-M-1", null, assets, 0, 0, false, false), listener, activity);
        shadowOf(Looper.getMainLooper()).idle();
        NativeAdContainer container = ClientNativeViews.container(activity);
        loaded.registerView(container.getChildAt(0), null, 0);
        // After destroy, a click on the bound title is not passed on; only the earlier "load" and
        // "show" remain.
        loaded.destroy();
        container.findViewById(R.id.nativeads_title).performClick();
        assertEquals(List.of("load", "show"), listener.events);
    }
}
