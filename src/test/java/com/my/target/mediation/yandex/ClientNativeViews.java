package com.my.target.mediation.yandex;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.my.target.R;
import com.my.target.nativeads.views.IconAdView;
import com.my.target.nativeads.views.NativeAdContainer;

/**
 * A client's native ad view laid out as the host's native views are, for tests and the example.
 */
final class ClientNativeViews {

    private ClientNativeViews() {
    }

    /**
     * A NativeAdContainer, set as the activity's content, holding the view with id
     * nativeads_ad_view and, inside it, the asset views by id.
     */
    @NonNull
    static NativeAdContainer container(@NonNull Activity activity) {
        LinearLayout adView = withId(new LinearLayout(activity), R.id.nativeads_ad_view);
        int[] textIds = {R.id.nativeads_title, R.id.nativeads_description, R.id.nativeads_advertising,
                R.id.nativeads_age_restrictions, R.id.nativeads_disclaimer, R.id.nativeads_domain, R.id.nativeads_votes};
        for (int id : textIds) {
            adView.addView(withId(new TextView(activity), id));
        }
        adView.addView(withId(new Button(activity), R.id.nativeads_call_to_action));
        adView.addView(withId(new IconAdView(activity), R.id.nativeads_icon));
        NativeAdContainer container = new NativeAdContainer(activity);
        container.addView(adView);
        activity.setContentView(container);
        return container;
    }

    @NonNull
    private static <V extends View> V withId(@NonNull V view, int id) {
        view.setId(id);
        return view;
    }

    @NonNull
    static String text(@NonNull View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
