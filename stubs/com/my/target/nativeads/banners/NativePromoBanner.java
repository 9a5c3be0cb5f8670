// Stand-in for the host SDK (not rebuilt here): the native banner an adapter builds for the host.
package com.my.target.nativeads.banners;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.common.models.ImageData;

public final class NativePromoBanner {
    /**
     * A banner reads what its builder was given.
     */
    @NonNull
    private final Builder b;

    private NativePromoBanner(@NonNull Builder b) {
        this.b = b;
    }

    @Nullable
    public String getTitle() {
        return b.title;
    }

    @Nullable
    public String getDescription() {
        return b.description;
    }

    @Nullable
    public String getCtaText() {
        return b.ctaText;
    }

    @Nullable
    public String getDomain() {
        return b.domain;
    }

    @Nullable
    public String getAgeRestrictions() {
        return b.ageRestrictions;
    }

    @Nullable
    public String getDisclaimer() {
        return b.disclaimer;
    }

    @Nullable
    public String getAdvertisingLabel() {
        return b.advertisingLabel;
    }

    @Nullable
    public String getNavigationType() {
        return b.navigationType;
    }

    public float getRating() {
        return b.rating;
    }

    public int getVotes() {
        return b.votes;
    }

    public boolean hasVideo() {
        return b.hasVideo;
    }

    @Nullable
    public ImageData getImage() {
        return b.image;
    }

    @Nullable
    public ImageData getIcon() {
        return b.icon;
    }

    public static final class Builder {
        @Nullable
        private String title;
        @Nullable
        private String description;
        @Nullable
        private String ctaText;
        @Nullable
        private String domain;
        @Nullable
        private String ageRestrictions;
        @Nullable
        private String disclaimer;
        @Nullable
        private String advertisingLabel;
        @Nullable
        private String navigationType;
        private float rating;
        private int votes;
        private boolean hasVideo;
        @Nullable
        private ImageData image;
        @Nullable
        private ImageData icon;

        private Builder() {
        }

        @NonNull
        public static Builder createBuilder() {
            return new Builder();
        }

        @NonNull
        public Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        @NonNull
        public Builder setDescription(@Nullable String description) {
            this.description = description;
            return this;
        }

        @NonNull
        public Builder setCtaText(@Nullable String ctaText) {
            this.ctaText = ctaText;
            return this;
        }

        @NonNull
        public Builder setDomain(@Nullable String domain) {
            this.domain = domain;
            return this;
        }

        @NonNull
        public Builder setAgeRestrictions(@Nullable String ageRestrictions) {
            this.ageRestrictions = ageRestrictions;
            return this;
        }

        @NonNull
        public Builder setDisclaimer(@Nullable String disclaimer) {
            this.disclaimer = disclaimer;
            return this;
        }

        @NonNull
        public Builder setAdvertisingLabel(@Nullable String advertisingLabel) {
            this.advertisingLabel = advertisingLabel;
            return this;
        }

        @NonNull
        public Builder setNavigationType(@Nullable String navigationType) {
            this.navigationType = navigationType;
            return this;
        }

        @NonNull
        public Builder setRating(float rating) {
            this.rating = rating;
            return this;
        }

        @NonNull
        public Builder setVotes(int votes) {
            this.votes = votes;
            return this;
        }

        @NonNull
        public Builder setHasVideo(boolean hasVideo) {
            this.hasVideo = hasVideo;
            return this;
        }

        @NonNull
        public Builder setImage(@Nullable ImageData image) {
            this.image = image;
            return this;
        }

        @NonNull
        public Builder setIcon(@Nullable ImageData icon) {
            this.icon = icon;
            return this;
        }

        @NonNull
        public NativePromoBanner build() {
            return new NativePromoBanner(this);
        }
    }
}
