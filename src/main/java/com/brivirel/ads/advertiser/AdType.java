/*
 * Ad formats, each paired with the string key that getValue returns.
 */
package com.brivirel.ads.advertiser;

public enum AdType {

    BANNER("banner"), INTERSTITIAL("intersitial"), NATIVE("native"), REWARDED("reward_video");

    AdType(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    String mValue;
}
