// Stand-in for the ad network SDK (not rebuilt here): the view that shows a native ad's image.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class MediaView extends ImageView {
    public MediaView(@NonNull Context context) {
        super(context);
    }
}
