// Stand-in for the host SDK (not rebuilt here): an image of a native banner; the url is not kept.
package com.my.target.common.models;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImageData {
    private final int width;
    private final int height;
    @Nullable
    private Bitmap bitmap;

    private ImageData(@NonNull String url, int width, int height) {
        this.width = width;
        this.height = height;
    }

    @NonNull
    public static ImageData newImageData(@NonNull String url, int width, int height) {
        return new ImageData(url, width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
