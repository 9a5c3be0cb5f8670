/*
 * Runs every test twice, once per format, with the parameter choosing whether the load, show and
 * destroy helpers call the rewarded or the interstitial adapter. Both adapters are built on every
 * run, but only one is used. The tests check that callbacks reach the RecordingListener only after
 * the main looper is idled. They also cover a failed load, a show with no ad or no Activity, and
 * events after destroy, and check that displays and clicks are passed on once.
 */
package com.my.target.mediation.yandex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.my.target.ads.Reward;
import com.my.target.mediation.MediationAdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The interstitial and the rewarded adapter, loaded, shown and destroyed as the host
 * does.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class YandexFullscreenAdAdapterTest {

    /**
     * name = "{0}" labels each run with its format string.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> formats() {
        return Arrays.asList(new Object[]{"interstitial"}, new Object[]{"rewarded"});
    }

    private final boolean rewarded;
    private final YandexInterstitialAdAdapter interstitialAdapter = new YandexInterstitialAdAdapter();
    private final YandexRewardedAdAdapter rewardedAdapter = new YandexRewardedAdAdapter();
    private final RecordingListener listener = new RecordingListener();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    public YandexFullscreenAdAdapterTest(String format) {
        // Any format other than "rewarded" selects the interstitial adapter.
        rewarded = format.equals("rewarded");
    }

    private void load(String placementId) {
        MediationAdConfig config = new MediationAdConfig(placementId, null, Collections.emptyMap(), 0, 0, false, false);
        if (rewarded) {
            rewardedAdapter.load(config, listener, activity);
        } else {
            interstitialAdapter.load(config, listener, activity);
        }
    }

    private void show(Context context) {
        if (rewarded) {
            rewardedAdapter.show(context);
        } else {
            interstitialAdapter.show(context);
        }
    }

    private void destroy() {
        if (rewarded) {
            rewardedAdapter.destroy();
        } else {
            interstitialAdapter.destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickAd(Dialog dialog) {
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    @Test
    public void loadAnswersOnLoad() {
        load("R-M-1");
        // Nothing arrives synchronously: the load result waits on the main looper until idle runs
        // it.
        assertTrue(listener.events.isEmpty());
        idle();
        assertEquals(List.of("load"), listener.events);
    }

    @Test
    public void failedLoadGivesNoAdWithTheSdkText() {
        load("");
        idle();
        assertEquals(List.of("noAd"), listener.events);
        // The adapter is expected to pass on the ad network SDK's failure code and text unchanged.
        assertEquals(5001, listener.error.getCode());
        assertTrue(listener.error.getMessage().contains("Ad unit id is empty"));
    }

    @Test
    public void showPassesOnDisplayOnceClickOnceAndDismiss() {
        load("R-M-1");
        idle();
        show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The stand-in reports both shown and impression: one display.
        assertEquals(List.of("load", "display"), listener.events);

        clickAd(dialog);
        // Two clicks on the ad must give a single click event, as the expected list below shows.
        clickAd(dialog);
        if (rewarded) {
            // The adapter's dismiss does not close the dialog, as the next assertion checks. Only
            // the dialog's own dismiss produces the "dismiss" event.
            rewardedAdapter.dismiss();
        } else {
            interstitialAdapter.dismiss();
        }
        assertTrue(dialog.isShowing());

        dialog.dismiss();
        idle();
        if (rewarded) {
            assertEquals(List.of("load", "display", "click", "reward", "dismiss"), listener.events);
            // The rewarded adapter passes the default reward, and reports it before "dismiss".
            assertSame(Reward.getDefault(), listener.reward);
        } else {
            assertEquals(List.of("load", "display", "click", "dismiss"), listener.events);
        }
    }

    @Test
    public void showWithoutAdOrActivityIsOnlyLogged() {
        show(activity);
        assertNull(ShadowDialog.getLatestDialog());

        load("R-M-1");
        idle();
        // An application context is not an Activity, so show opens no dialog and reports nothing.
        show(activity.getApplicationContext());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(List.of("load"), listener.events);
    }

    @Test
    public void destroyWhileLoadingLeavesTheListenerSilent() {
        load("R-M-1");
        // Destroying before the looper runs means the queued load result is dropped.
        destroy();
        idle();
        assertTrue(listener.events.isEmpty());
    }

    @Test
    public void eventsAfterDestroyAreNotPassedOn() {
        load("R-M-1");
        idle();
        show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        destroy();

        clickAd(dialog);
        dialog.dismiss();
        idle();
        assertEquals(List.of("load", "display"), listener.events);
        assertNull(listener.reward);

        show(activity);
        // show after destroy opens no new dialog: the latest dialog is still the earlier one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
