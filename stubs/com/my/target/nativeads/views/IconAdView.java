// Stand-in for the host SDK (not rebuilt here): the native ad's icon view, holding an ImageView.
package com.my.target.nativeads.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class IconAdView extends FrameLayout {
    @NonNull
    private final ImageView imageView;

    public IconAdView(@NonNull Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView);
    }

    @NonNull
    public ImageView getImageView() {
        return imageView;
    }
}
