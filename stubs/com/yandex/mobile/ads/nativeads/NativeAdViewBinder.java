// Stand-in for the ad network SDK (not rebuilt here): the views a native ad is bound to, text
// views keyed by the name of their asset.
package com.yandex.mobile.ads.nativeads;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NativeAdViewBinder {
    @NonNull
    final Builder views;

    private NativeAdViewBinder(@NonNull Builder views) {
        this.views = views;
    }

    public static final class Builder {
        @NonNull
        final NativeAdView nativeAdView;
        @NonNull
        final Map<String, TextView> textViews = new LinkedHashMap<>();
        @Nullable
        ImageView iconView;
        @Nullable
        MediaView mediaView;

        public Builder(@NonNull NativeAdView nativeAdView) {
            this.nativeAdView = nativeAdView;
        }

        @NonNull
        private Builder setTextView(@NonNull String asset, @Nullable TextView view) {
            textViews.put(asset, view);
            return this;
        }

        @NonNull
        public Builder setAgeView(@Nullable TextView view) {
            return setTextView("age", view);
        }

        @NonNull
        public Builder setBodyView(@Nullable TextView view) {
            return setTextView("body", view);
        }

        @NonNull
        public Builder setCallToActionView(@Nullable Button view) {
            return setTextView("call_to_action", view);
        }

        @NonNull
        public Builder setSponsoredView(@Nullable TextView view) {
            return setTextView("sponsored", view);
        }

        @NonNull
        public Builder setTitleView(@Nullable TextView view) {
            return setTextView("title", view);
        }

        @NonNull
        public Builder setWarningView(@Nullable TextView view) {
            return setTextView("warning", view);
        }

        @NonNull
        public Builder setDomainView(@Nullable TextView view) {
            return setTextView("domain", view);
        }

        @NonNull
        public Builder setReviewCountView(@Nullable TextView view) {
            return setTextView("review_count", view);
        }

        @NonNull
        public Builder setIconView(@Nullable ImageView view) {
            iconView = view;
            return this;
        }

        /**
         * The stand-in shows no feedback menu, so the view is not kept.
         */
        @NonNull
        public Builder setFeedbackView(@Nullable ImageView view) {
            return this;
        }

        @NonNull
        public Builder setMediaView(@Nullable MediaView view) {
            mediaView = view;
            return this;
        }

        @NonNull
        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
