// Stand-in for the ad network SDK (not rebuilt here): an interstitial or rewarded ad, shown once
// as a Dialog whose content is a plain view.
package com.yandex.mobile.ads.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FullscreenAd<L extends FullscreenAdEventListener> {
    @Nullable
    protected L listener;
    private boolean shown = false;

    public void setAdEventListener(@Nullable L listener) {
        this.listener = listener;
    }

    public void show(@NonNull Activity activity) {
        if (shown) {
            if (listener != null) {
                listener.onAdFailedToShow(new AdError("The ad has already been shown"));
            }
            return;
        }
        shown = true;

        // The stub shows a blank View in a Dialog, clickable anywhere, while the Yandex SDK shows
        // the ad's own creative full screen.
        View content = new View(activity);
        content.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> onClosed());
        dialog.show();

        if (listener != null) {
            listener.onAdShown();
            listener.onAdImpression(null);
        }
    }

    protected void onClosed() {
        if (listener != null) {
            listener.onAdDismissed();
        }
    }
}
