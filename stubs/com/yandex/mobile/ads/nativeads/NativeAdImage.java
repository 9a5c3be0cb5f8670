// Stand-in for the ad network SDK (not rebuilt here): a native ad's image, a blank bitmap of the
// size its parameter gives as WIDTHxHEIGHT.
package com.yandex.mobile.ads.nativeads;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NativeAdImage {
    @NonNull
    private final Bitmap bitmap;

    private NativeAdImage(@NonNull Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Nullable
    static NativeAdImage fromSize(@Nullable String size) {
        if (size == null) {
            return null;
        }
        String[] sides = size.split("x");
        return new NativeAdImage(Bitmap.createBitmap(Integer.parseInt(sides[0]), Integer.parseInt(sides[1]), Bitmap.Config.ARGB_8888));
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    @NonNull
    public Bitmap getBitmap() {
        return bitmap;
    }
}
