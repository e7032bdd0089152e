/*
 * Holds three event tokens: impression, click and the Ilrd event token. They are set through a
 * builder that refuses to produce a config unless all three are non-empty.
 */
package com.brivirel.ads.advertiser;

import android.text.TextUtils;

public class TrackerAdjustConfig {

    private String mImpressionToken;
    private String mClickToken;
    private String mIlrdAdjustEventToken;

    String getImpressionToken() {
        return mImpressionToken;
    }

    String getClickToken() {
        return mClickToken;
    }

    public String getIlrdAdjustEventToken() {
        return mIlrdAdjustEventToken;
    }

    public static class Builder {

        /**
         * Setters write straight into this single instance. build returns the same object each
         * time, and later setter calls still change a config that has already been handed out.
         */
        private TrackerAdjustConfig mHelperConfig = new TrackerAdjustConfig();

        public Builder impressionToken(String token) {
            mHelperConfig.mImpressionToken = token;
            return this;
        }

        public Builder clickToken(String token) {
            mHelperConfig.mClickToken = token;
            return this;
        }

        public Builder ilrdToken(String token) {
            mHelperConfig.mIlrdAdjustEventToken = token;
            return this;
        }

        public TrackerAdjustConfig build() {
            // Both null and "" count as empty here, so any missing token makes build throw
            // IllegalStateException.
            if (TextUtils.isEmpty(mHelperConfig.mImpressionToken)
                    || TextUtils.isEmpty(mHelperConfig.mClickToken)
                    || TextUtils.isEmpty(mHelperConfig.mIlrdAdjustEventToken)
            ) {
                throw new IllegalStateException("ImpressionToken and ClickToken and IlrdAdjustEventToken mustn't be empty or null");
            } else {
                return mHelperConfig;
            }
        }
    }
}
