// Stand-in for the host SDK (not rebuilt here): the reward a rewarded adapter passes to the host.
package com.my.target.ads;

import androidx.annotation.NonNull;

public final class Reward {
    @NonNull
    private static final Reward DEFAULT = new Reward("default");

    @NonNull
    public final String type;

    private Reward(@NonNull String type) {
        this.type = type;
    }

    @NonNull
    public static Reward getDefault() {
        return DEFAULT;
    }
}
