/*
 * Maps each supported ad network to a key string and to the simple adapter class names it uses for
 * banner, interstitial, native and rewarded ads, and finds a constant again from a key or from a
 * full adapter class name. The class-name lookups first cut the full name down to its simple name.
 * Every lookup then scans the constants in declaration order, compares without regard to case, and
 * falls back to MOPUB when nothing matches.
 */
package com.brivirel.ads.advertiser;

/**
 * Ad networks managed by the optimizer SDK, along with the adapter class names used to identify them.
 */

public enum AdNetwork {
    /**
     * An empty string marks a format for which a network has no adapter name. Several constants
     * share a key and differ only in their adapter names; the three "smaato" entries are an
     * example.
     */
    MOPUB("mopub", "", "", "MoPubStaticNativeAd", "MoPubRewardedVideo"),
    MOPUB_HTML("mopub_html", "HtmlBanner", "HtmlInterstitial"),
    MOPUB_MRAID("mopub_mraid", "MraidBanner", "MraidInterstitial"),
    VERIZON("Verizon", "VerizonBanner", "VerizonInterstitial", "", "VerizonRewardedVideo"),
    ADMOB("admob", "GooglePlayServicesBanner", "GooglePlayServicesInterstitial", "GooglePlayServicesNative",
            "GooglePlayServicesRewardedVideo"),
    FACEBOOK("Facebook", "FacebookBanner", "FacebookInterstitial", "FacebookNative", "FacebookRewardedVideo"),
    A9("a9", "AmazonAd", "AmazonAdInterstitial"),
    UNITY("applifier", "UnityBanner", "UnityInterstitial", "", "UnityRewardedVideo"),
    SMAATO("smaato", "SMAMoPubSmaatoBannerAdapter", "SMAMoPubSmaatoInterstitialAdapter", "SmaatoMoPubNativeAdapter",
            "SMAMoPubSmaatoRewardedVideoAdapter"),
    SMAATO_MULTI("smaato", "", "SomaMopubMultiFormatInterstitialAdapter", "", ""),
    SMAATO_VIDEO("smaato", "", "SomaMopubVideoAdapter", "", ""),
    FYBER("Fyber", "FyberBanner", "FyberInterstitial", "", "FyberRewardedVideo"),
    APPNEXT_FULLSCREEN("appnext", "", "AppnextFullScreenVideo", "", ""),
    PUBNATIVE("pubnative", "HyBidMediationBannerCustomEvent", "HyBidMediationInterstitialCustomEvent", "", ""),
    VUNGLE("vungle", "VungleBanner", "VungleInterstitial", "", "VungleRewardedVideo"),
    IRONSOURCE("Ironsource", "", "IronSourceInterstitial", "", "IronSourceRewardedVideo"),
    PANGLE("Pangle", "PangolinAudienceAdBannerAdapter", "PangolinAudienceAdAdapterInterstitial", "", "PangolinAudienceAdRewardedVideoAdapter"),
    APPLOVIN("applovin", "AppLovinBanner", "AppLovinInterstitial", "", "AppLovinRewardedVideo");

    /**
     * This one-argument form leaves all four adapter names empty by chaining through the
     * three-argument constructor.
     */
    AdNetwork(String value) {
        this(value, "", "");
    }

    /**
     * This form leaves the native and rewarded names empty, so native and rewarded lookups only
     * reach these constants through an empty name.
     */
    AdNetwork(String value, String bannerClassName, String interClassName) {
        this(value, bannerClassName, interClassName, "", "");

    }

    AdNetwork(String value, String bannerClassName, String interClassName, String nativeClassName, String rewardedClassName) {
        mValue = value;
        mBannerClassName = bannerClassName;
        mInterClassName = interClassName;
        mNativeClassName = nativeClassName;
        mRewardedClassName = rewardedClassName;
    }

    public String getValue() {
        return mValue;
    }

    public String getBannerClassName() {
        return mBannerClassName;
    }

    public String getInterClassName() {
        return mInterClassName;
    }

    public String getNativeClassName() {
        return mNativeClassName;
    }

    public String getRewardedClassName() {
        return mRewardedClassName;
    }

    private String mValue;
    private String mBannerClassName;
    private String mInterClassName;
    private String mNativeClassName;
    private String mRewardedClassName;

    /**
     * Keeps the text after the last dot, up to the first "$" if there is one. For example,
     * "a.b.FacebookBanner$Listener" gives "FacebookBanner" and "a.b.VungleBanner" gives
     * "VungleBanner". A null input stays null.
     */
    private static String extractClassName(String fullAdClassName) {
        if (fullAdClassName == null) return null;
        int end = fullAdClassName.contains("$") ? fullAdClassName.indexOf("$") : fullAdClassName.length();
        String className = fullAdClassName.substring(fullAdClassName.lastIndexOf(".") + 1, end);
        return className;
    }

    /**
     * Returns the first constant in declaration order whose banner name equals the extracted
     * simple name, ignoring case. A null or unmatched name makes equalsIgnoreCase false for every
     * constant, so the method returns MOPUB. A MOPUB result therefore also covers the no-match
     * case.
     */
    public static AdNetwork getByBannerClassName(String fullAdClassName) {
        fullAdClassName = extractClassName(fullAdClassName);
        for (AdNetwork adNetwork : values()) {
            if (adNetwork.getBannerClassName().equalsIgnoreCase(fullAdClassName)) {
                return adNetwork;
            }
        }
        return AdNetwork.MOPUB;
    }

    /**
     * This is the banner scan applied to interstitial names. For example, "x.y.UnityInterstitial"
     * resolves to UNITY, and anything unmatched gives MOPUB.
     */
    public static AdNetwork getByInterClassName(String fullAdClassName) {
        fullAdClassName = extractClassName(fullAdClassName);
        for (AdNetwork adNetwork : values()) {
            if (adNetwork.getInterClassName().equalsIgnoreCase(fullAdClassName)) {
                return adNetwork;
            }
        }
        return AdNetwork.MOPUB;
    }

    /**
     * This is the same scan over native names, with MOPUB as the fallback.
     */
    public static AdNetwork getByNativeClassName(String fullAdClassName) {
        fullAdClassName = extractClassName(fullAdClassName);
        for (AdNetwork adNetwork : values()) {
            if (adNetwork.getNativeClassName().equalsIgnoreCase(fullAdClassName)) {
                return adNetwork;
            }
        }
        return AdNetwork.MOPUB;
    }

    /**
     * This is the same scan over rewarded names, with MOPUB as the fallback.
     */
    public static AdNetwork getByRewardedClassName(String fullAdClassName) {
        fullAdClassName = extractClassName(fullAdClassName);
        for (AdNetwork adNetwork : values()) {
            if (adNetwork.getRewardedClassName().equalsIgnoreCase(fullAdClassName)) {
                return adNetwork;
            }
        }
        return AdNetwork.MOPUB;
    }

    /**
     * Compares the argument as given against each key, ignoring case, with no class-name
     * extraction. The first match wins, so "smaato" resolves to SMAATO and never to SMAATO_MULTI
     * or SMAATO_VIDEO. A null or unknown key gives MOPUB.
     */
    public static AdNetwork getByValue(String fullAdClassName) {
        for (AdNetwork adNetwork : values()) {
            if (adNetwork.getValue().equalsIgnoreCase(fullAdClassName)) {
                return adNetwork;
            }
        }
        return AdNetwork.MOPUB;
    }
}
