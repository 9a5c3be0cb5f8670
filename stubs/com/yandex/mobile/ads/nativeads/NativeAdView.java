// Stand-in for the ad network SDK (not rebuilt here): the frame that wraps a bound native ad view
// and sees the app's window get focus back.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NativeAdView extends FrameLayout {
    @Nullable
    private Runnable onFocusRegained;

    public NativeAdView(@NonNull Context context) {
        super(context);
    }

    void setOnFocusRegained(@Nullable Runnable onFocusRegained) {
        this.onFocusRegained = onFocusRegained;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && onFocusRegained != null) {
            onFocusRegained.run();
        }
    }
}
