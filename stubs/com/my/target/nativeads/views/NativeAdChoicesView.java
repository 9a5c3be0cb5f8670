// Stand-in for the host SDK (not rebuilt here): the view that shows the AdChoices mark.
package com.my.target.nativeads.views;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class NativeAdChoicesView extends ImageView {
    public NativeAdChoicesView(@NonNull Context context) {
        super(context);
    }
}
