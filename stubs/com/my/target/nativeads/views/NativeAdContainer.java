// Stand-in for the host SDK (not rebuilt here): the frame that holds a client's native ad view.
package com.my.target.nativeads.views;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(@NonNull Context context) {
        super(context);
    }
}
