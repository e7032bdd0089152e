/*
 * Holds the process-wide ad optimizer: initialize builds one instance from an application context,
 * and later calls reach it through getInstance. The constructor wires a config object, an
 * extension stub and a consent manager together. It pushes the global config into the stub now,
 * and again whenever that config reports state 100. It sets an initialization subject to true once
 * the stub's initMoPub setup calls back. Config getters forward to the wrapped config, while the
 * static helpers unwrap contexts and use SessionTracker's foreground activity to find activities
 * and to tell whether an ad SDK screen is showing.
 */
package com.brivirel.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.MutableContextWrapper;

import com.ads.config.banner.BannerConfig;
import com.ads.config.global.GlobalConfig;
import com.ads.config.inter.InterConfig;
import com.ads.config.nativ.NativeConfig;
import com.ads.config.optimizer.OptimizerConfig;
import com.ads.config.optimizer.OptimizerConfigImpl;
import com.ads.config.rewarded.RewardedConfig;
import com.amazon.device.ads.AdRegistration;
import com.brivirel.ads.advertiser.AnalyticsTracker;
import com.brivirel.ads.advertiser.TrackerAdjustConfig;
import com.brivirel.ads.advertiser.analytics.PlatformsAnalytics;
import com.brivirel.ads.analytics.PlatformsAnalyticsImpl;
import com.brivirel.android.sessiontracker.SessionTracker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashSet;
import java.util.Set;

public class Optimizer implements OptimizerConfig {

    /**
     * Written only inside the synchronized initialize and read without locking by getInstance;
     * volatile makes the fully built instance visible to those unlocked reads on other threads.
     */
    private static volatile Optimizer sInstance;

    private final OptimizerConsentManager mConsentManager;
    /**
     * Stays empty until the stub's init callback emits true; being a BehaviorSubject, it keeps
     * that value for isInitializationFinished and replays it to later subscribers.
     */
    private final BehaviorSubject<Boolean> mInitializationStateObservable = BehaviorSubject.create();
    private final OptimizerStub mExtendedOptimizer;
    private final OptimizerConfig mOptimizerConfig;
    private final PlatformsAnalytics mPlatformsAnalytics;


    /**
     * Fully qualified activity class names from ad and related SDKs; isAdvertActivityOnForeground
     * checks the foreground activity's local class name against this set by exact string match, so
     * an activity not listed here is never reported as an ad.
     */
    private static final Set<String> AD_ACTIVITIES_SET = new HashSet<String>() {{
        // Facebook Audience Network.
        add("com.facebook.ads.AudienceNetworkActivity");
        add("com.facebook.ads.internal.ipc.RemoteANActivity");

        // Google Mobile Ads.
        add("com.google.android.gms.ads.AdActivity");

        // Amazon A9 Mobile Ads.
        add("com.amazon.device.ads.AdActivity");

        // Verizon Vas Ads.
        add("com.verizon.ads.interstitialvastadapter.VASTActivity");
        add("com.verizon.ads.interstitialwebadapter.WebViewActivity");
        add("com.verizon.ads.webview.MRAIDExpandedActivity");

        // Unity Ads.
        add("com.unity3d.services.ads.adunit.AdUnitActivity");
        add("com.unity3d.services.ads.adunit.AdUnitSoftwareActivity");
        add("com.unity3d.services.ads.adunit.AdUnitTransparentActivity");
        add("com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity");

        // Smaato
        add("com.smaato.sdk.interstitial.InterstitialAdActivity");
        add("com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity");
        add("com.smaato.sdk.rewarded.widget.RewardedInterstitialAdActivity");

        // Inneractive
        add("com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivity");
        add("com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity");
        add("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity");
        add("com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore");

        // MoPub
        add("com.mopub.mobileads.MoPubActivity");
        add("com.mopub.mobileads.MraidActivity");
        add("com.mopub.common.MoPubBrowser");
        add("com.mopub.mobileads.MraidVideoPlayerActivity");
        add("com.mopub.mobileads.RewardedMraidActivity");

        // Google Play services
        add("com.google.android.gms.common.api.GoogleApiActivity");

        // Pubnative
        add("net.pubnative.lite.sdk.consent.UserConsentActivity");
        add("net.pubnative.lite.sdk.interstitial.activity.MraidInterstitialActivity");
        add("net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity");
        add("net.pubnative.lite.sdk.interstitial.activity.CenteredMraidInterstitialActivity");

        // Vungle
        add("com.vungle.warren.ui.VungleActivity");
        add("com.vungle.warren.ui.VungleFlexViewActivity");

        // IronSource
        add("com.ironsource.sdk.controller.ControllerActivity");
        add("com.ironsource.sdk.controller.InterstitialActivity");
        add("com.ironsource.sdk.controller.OpenUrlActivity");

        // Pangle
        add("com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity");
        add("com.ss.android.downloadlib.activity.TTDelegateActivity");
        add("com.ss.android.downloadlib.guide.install.InstallGuideActivity");
        add("com.bytedance.sdk.openadsdk.activity.base.TTWebPageActivity");
        add("com.bytedance.sdk.openadsdk.activity.base.TTPlayableWebPageActivity");
        add("com.bytedance.sdk.openadsdk.activity.base.TTVideoWebPageActivity");
        add("com.bytedance.sdk.openadsdk.activity.base.TTVideoScrollWebPageActivity");
        add("com.bytedance.sdk.openadsdk.activity.base.TTDelegateActivity");
        add("com.bytedance.sdk.openadsdk.activity.base.TTRewardVideoActivity");
        add("com.bytedance.sdk.openadsdk.activity.base.TTRewardExpressVideoActivity");
        add("com.bytedance.sdk.openadsdk.activity.base.TTFullScreenVideoActivity");
        add("com.bytedance.sdk.openadsdk.activity.base.TTFullScreenExpressVideoActivity");
        add("com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity");
        add("com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity");
        add("com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity");
        add("com.ss.android.downloadlib.activity.JumpKllkActivity");
        add("com.bytedance.sdk.openadsdk.activity.base.TTMiddlePageActivity");
        add("com.bytedance.sdk.openadsdk.dislike.TTDislikeWebViewActivity");

        // MoPub and Pubnative
        add("com.mopub.mobileads.MoPubFullscreenActivity");
        add("net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity");

        // AppLovin
        add("com.applovin.adview.AppLovinInterstitialActivity");
        add("com.applovin.adview.AppLovinFullscreenActivity");
        add("com.applovin.sdk.AppLovinWebViewActivity");
        add("com.applovin.mediation.MaxDebuggerActivity");
        add("com.applovin.mediation.MaxDebuggerDetailActivity");
        add("com.applovin.mediation.MaxDebuggerMultiAdActivity");
        add("com.applovin.mediation.MaxDebuggerAdUnitsListActivity");
        add("com.applovin.mediation.MaxDebuggerAdUnitDetailActivity");
        add("com.applovin.mediation.MaxDebuggerTestLiveNetworkActivity");
    }};

    /**
     * @return instance of the optimizer, null if isn't initialized yet
     */
    public static Optimizer getInstance() {
        // Returns null until initialize has run, so static callers such as isLocationEnabled
        // depend on initialize being called first.
        return sInstance;
    }

    /**
     * Make sure to call this method before other Optimizer methods
     * Initializes instances of supply side advert libraries.
     *
     * @param context  Application context.
     * @param appToken The application token passed to the optimizer config.
     * @param appKey   The application key passed to the optimizer config.
     */
    public synchronized static void initialize(Context context,
                                               String appToken,
                                               String appKey,
                                               TrackerAdjustConfig trackerAdjustConfig,
                                               Set<Class<? extends Activity>> permanentNonAdvertisingActivities,
                                               boolean testMode) {
        // Only the first call takes effect; later calls return here and their tokens, tracker
        // config, activity set and test flag are ignored.
        if (sInstance != null) {
            return;
        }

        // Installs a logging handler for undeliverable Rx errors only when none is set, so a
        // handler the app installed is kept; the lockdown check matters because RxJavaPlugins
        // rejects changes once locked down.
        if (!RxJavaPlugins.isLockdown() && RxJavaPlugins.getErrorHandler() == null) {
            RxJavaPlugins.setErrorHandler(e -> OptimizerLog.e(OptimizerLog.TAG, e.getMessage(), e));
        }

        // One analytics instance is shared by the new Optimizer and AnalyticsTracker, and
        // sInstance is assigned before the tracker is initialized.
        PlatformsAnalyticsImpl platformsAnalytics = new PlatformsAnalyticsImpl();
        // The singleton keeps the application context, not whatever context the caller passed in.
        sInstance = new Optimizer(context.getApplicationContext(), platformsAnalytics, appToken, appKey, permanentNonAdvertisingActivities, testMode);
        AnalyticsTracker.init(trackerAdjustConfig, platformsAnalytics);
    }

    private Optimizer(final Context context, final PlatformsAnalytics platformsAnalytics, final String appToken, final String appKey, final Set<Class<? extends Activity>> permanentNonAdvertisingActivities, final boolean testMode) {
        // Runs before any other setup, so any logging from the later steps already passes the
        // level check.
        if (testMode) {
            // 5 enables every OptimizerLog level, verbose included
            setLogLevel(5);
        }
        mPlatformsAnalytics = platformsAnalytics;
        // Must come before getGlobalConfig below, which reads this field; the shared
        // SessionTracker singleton is handed to the config.
        mOptimizerConfig = new OptimizerConfigImpl(context, SessionTracker.getInstance(), appToken, appKey);
        mExtendedOptimizer = OptimizerStub.getInstance(context);
        // The callback runs when the stub finishes this setup and is the only place the
        // initialization subject receives true.
        mExtendedOptimizer.initMoPub(mOptimizerConfig, () -> mInitializationStateObservable.onNext(true), permanentNonAdvertisingActivities);

        // Built after the stub because the stub is passed into it.
        mConsentManager = new OptimizerConsentManager(context, mExtendedOptimizer);
        GlobalConfig globalConfig = getGlobalConfig();

        // Applies the config as it stands now, then re-applies it each time the config's
        // observable emits the value 100; other values are filtered out, and the re-apply runs on
        // the Android main thread.
        mExtendedOptimizer.applyConfig(globalConfig);
        globalConfig.asObservable()
                .filter(configState -> configState == 100)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(configState -> {
                    mExtendedOptimizer.applyConfig(globalConfig);
                }).subscribe();
    }

    /**
     * @return observable stream which emits when initialization is finished.
     */
    public Observable<Boolean> getInitializationStateObservable() {
        // Emits nothing until initialization finishes; a subscriber arriving afterwards receives
        // true at once because the subject replays its latest value.
        return mInitializationStateObservable;
    }

    public boolean isInitializationFinished() {
        // hasValue is checked first because getValue returns null before any emission, and
        // unboxing null would throw.
        return mInitializationStateObservable.hasValue() && mInitializationStateObservable.getValue();
    }

    public static boolean isLocationEnabled() {
        // Static shortcut through the singleton; calling it before initialize throws
        // NullPointerException because getInstance returns null.
        return getInstance().getGlobalConfig().isLocationEnabled();
    }

    public OptimizerConsentManager getConsentManager() {
        return mConsentManager;
    }

    @Override
    public GlobalConfig getGlobalConfig() {
        // The config getters and log methods below all forward to the object built in the
        // constructor.
        return mOptimizerConfig.getGlobalConfig();
    }

    @Override
    public BannerConfig getBannerConfig() {
        return mOptimizerConfig.getBannerConfig();
    }

    @Override
    public NativeConfig getNativeConfig() {
        return mOptimizerConfig.getNativeConfig();
    }

    @Override
    public InterConfig getInterConfig() {
        return mOptimizerConfig.getInterConfig();
    }

    @Override
    public RewardedConfig getRewardedConfig() {
        return mOptimizerConfig.getRewardedConfig();
    }

    @Override
    public void logCachedConfig() {
        mOptimizerConfig.logCachedConfig();
    }

    @Override
    public void logActiveConfig() {
        mOptimizerConfig.logActiveConfig();
    }

    /**
     * Sets the log level for Optimizer logs.
     *
     * @param logLevel 1 enables errors, 2 warnings, 3 info, 4 debug and 5 verbose logs;
     *                 each level includes the lower ones. All logs disabled by default.
     */
    public void setLogLevel(int logLevel) {
        // Writes OptimizerLog's static level, so it changes logging for every OptimizerLog caller
        // in the process.
        OptimizerLog.setLogLevel(logLevel);
    }

    /**
     * Switches the stub to test ads and also turns on logging and testing in Amazon's
     * AdRegistration.
     */
    public void enableTestAds() {
        mExtendedOptimizer.enableTestAds();
        AdRegistration.enableLogging(true);
        AdRegistration.enableTesting(true);
    }

    /**
     * Obtain application context from current context. If current context is a
     * ContextWrapper, than a base context is extracted. If base context is also a ContextWrapper,
     * recursively extract a base context regardless wrapping depth.
     *
     * @param cxt Context to extract application context from.
     * @return Application context.
     */
    public static Context extractAppContext(Context cxt) {
        Context context = cxt;
        // Unwraps every ContextWrapper layer, not just one: a ContextThemeWrapper around an
        // Activity goes to the Activity, which is itself a wrapper, then to its base context,
        // which is not, and that context's application context is returned.
        while (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context.getApplicationContext();
    }

    /**
     * Obtain an Activity from the passed Context. If passed Context is a
     * MutableContextWrapper, then recursively try to extract the activity. If passed context is not an Activity, try
     * to extract Activity from SessionTracker.
     *
     * @param context Context.
     * @return Activity extracted from context or null.
     */
    public static Activity extractActivity(Context context) {
        // Only MutableContextWrapper is unwrapped; any other wrapper that is not an Activity falls
        // through to the foreground activity, which can be null.
        if (context instanceof MutableContextWrapper) {
            return extractActivity(((MutableContextWrapper) context).getBaseContext());
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return SessionTracker.getInstance().getForegroundActivity();
    }

    /**
     * {@code true} if activity on foreground belongs to the advertising, otherwise -> {@code false}
     */
    public boolean isAdvertActivityOnForeground() {
        // Null when SessionTracker reports no foreground activity, in which case the result is
        // false.
        final Activity foregroundActivity = SessionTracker.getInstance().getForegroundActivity();
        return foregroundActivity != null && AD_ACTIVITIES_SET.contains(foregroundActivity.getLocalClassName());
    }

    /**
     * The cast holds because the constructor always assigns an OptimizerConfigImpl to this field.
     */
    public void reloadNetworkConfig(String config) {
        ((OptimizerConfigImpl) mOptimizerConfig).reloadNetworkConfig(config);
    }
}
