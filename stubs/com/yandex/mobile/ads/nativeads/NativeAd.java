// Stand-in for the ad network SDK (not rebuilt here): a loaded native ad. Binding fills the bound
// views and reports one impression; a click on a bound view leaves the app until the ad view's
// window gets focus back.
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NativeAd {
    @NonNull
    private final NativeAdAssets assets;
    @NonNull
    private final NativeAdType adType;
    @Nullable
    private NativeAdEventListener listener;
    private boolean leftApplication = false;

    NativeAd(@NonNull Map<String, String> parameters) {
        assets = new NativeAdAssets(parameters);
        adType = "app_install".equals(parameters.get("type")) ? NativeAdType.APP_INSTALL : NativeAdType.CONTENT;
    }

    @NonNull
    public NativeAdAssets getAdAssets() {
        return assets;
    }

    @NonNull
    public NativeAdType getAdType() {
        return adType;
    }

    public void setNativeAdEventListener(@Nullable NativeAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Never throws here, whereas the real SDK's bindNativeAd declares NativeAdException for a
     * binding it cannot use.
     */
    public void bindNativeAd(@NonNull NativeAdViewBinder binder) {
        NativeAdViewBinder.Builder views = binder.views;
        List<View> bound = new ArrayList<>();
        for (Map.Entry<String, TextView> entry : views.textViews.entrySet()) {
            TextView view = entry.getValue();
            if (view != null) {
                view.setText(assets.get(entry.getKey()));
                bound.add(view);
            }
        }
        showImage(views.iconView, assets.getIcon(), bound);
        showImage(views.mediaView, assets.getImage(), bound);

        for (View view : bound) {
            view.setOnClickListener(v -> {
                leftApplication = true;
                if (listener != null) {
                    listener.onAdClicked();
                    listener.onLeftApplication();
                }
            });
        }
        views.nativeAdView.setOnFocusRegained(() -> {
            if (leftApplication) {
                leftApplication = false;
                if (listener != null) {
                    listener.onReturnedToApplication();
                }
            }
        });

        // The impression is reported as soon as binding ends; the real SDK waits until the ad is
        // actually visible on screen.
        if (listener != null) {
            listener.onImpression(null);
        }
    }

    private static void showImage(@Nullable ImageView view, @Nullable NativeAdImage image, @NonNull List<View> bound) {
        if (view == null) {
            return;
        }
        if (image != null) {
            view.setImageBitmap(image.getBitmap());
        } else {
            view.setVisibility(View.GONE);
        }
        bound.add(view);
    }
}
