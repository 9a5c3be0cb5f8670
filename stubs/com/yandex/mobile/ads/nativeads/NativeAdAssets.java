// Stand-in for the ad network SDK (not rebuilt here): a native ad's assets, read by name from the
// request's parameters; an absent name gives null.
package com.yandex.mobile.ads.nativeads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public final class NativeAdAssets {
    @NonNull
    private final Map<String, String> parameters;
    @Nullable
    private final NativeAdImage image;
    @Nullable
    private final NativeAdImage icon;

    /**
     * In the Yandex SDK assets come from the ad the network returns, not from what the request
     * sent; here a test picks them through setParameters.
     */
    NativeAdAssets(@NonNull Map<String, String> parameters) {
        this.parameters = parameters;
        image = NativeAdImage.fromSize(parameters.get("image"));
        icon = NativeAdImage.fromSize(parameters.get("icon"));
    }

    @Nullable
    String get(@NonNull String name) {
        return parameters.get(name);
    }

    @Nullable
    public String getTitle() {
        return get("title");
    }

    @Nullable
    public String getBody() {
        return get("body");
    }

    @Nullable
    public String getCallToAction() {
        return get("call_to_action");
    }

    @Nullable
    public String getDomain() {
        return get("domain");
    }

    @Nullable
    public String getAge() {
        return get("age");
    }

    @Nullable
    public String getWarning() {
        return get("warning");
    }

    @Nullable
    public String getSponsored() {
        return get("sponsored");
    }

    @Nullable
    public String getReviewCount() {
        return get("review_count");
    }

    @Nullable
    public Float getRating() {
        String rating = get("rating");
        return rating != null ? Float.valueOf(rating) : null;
    }

    @Nullable
    public NativeAdImage getImage() {
        return image;
    }

    @Nullable
    public NativeAdImage getIcon() {
        return icon;
    }
}
