// Stand-in for the MobileFuse ad SDK's privacy preferences (an ad SDK, not run here).
package com.mobilefuse.sdk.privacy;

public final class MobileFusePrivacyPreferences {
    private final boolean doNotTrack;

    private MobileFusePrivacyPreferences(boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }

    public boolean isDoNotTrack() {
        return doNotTrack;
    }

    public static final class Builder {
        private boolean doNotTrack;

        public Builder setDoNotTrack(boolean doNotTrack) {
            this.doNotTrack = doNotTrack;
            return this;
        }

        public MobileFusePrivacyPreferences build() {
            return new MobileFusePrivacyPreferences(doNotTrack);
        }
    }
}
