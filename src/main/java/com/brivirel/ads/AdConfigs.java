package com.brivirel.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.appopen.AppOpenConfig;
import com.ads.config.banner.BannerConfig;
import com.ads.config.global.GlobalConfig;
import com.ads.config.inter.InterConfig;
import com.ads.config.nativ.NativeConfig;
import com.ads.config.optimizer.OptimizerConfig;
import com.ads.config.optimizer.OptimizerConfigImpl;
import com.ads.config.rewarded.RewardedConfig;
import com.brivirel.android.sessiontracker.SessionTracker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Collections;
import java.util.Set;

/**
 * Process-wide entry of the ad modules: owns the ad config (downloaded from the config URL, else
 * the cached or bundled one) and starts the ad SDK. Ads load only once
 * {@link #observeInitialization()} has emitted {@code true}; for a premium user the SDK is never
 * started, so no ad loads.
 */
public final class AdConfigs implements OptimizerConfig {
    private static final String TAG = "AdConfigs";
    private static final String DEFAULT_ASSET_PATH = "advertiser_config.json";

    private static volatile AdConfigs sInstance;

    private final Context mContext;
    private final OptimizerConfigImpl mConfig;
    private final OptimizerStub mOptimizer;
    private final Set<Class<? extends Activity>> mAppActivities;
    private final BehaviorSubject<Boolean> mInitialization = BehaviorSubject.create();
    private volatile boolean mAmazonEnabled;

    /**
     * Only the first call has an effect.
     *
     * @param configUrl    where the config is downloaded from; empty or null to use the bundled one.
     * @param assetPath    the bundled config in the assets; null for {@value #DEFAULT_ASSET_PATH}.
     * @param appActivities the app's own activities, besides those in the app's package.
     * @param isPremium    a premium user gets no ads, so the ad SDK is not started.
     * @param isDebug      logs the ad modules and asks for test ads.
     */
    public static synchronized void init(@NonNull Context context,
                                         @Nullable String configUrl,
                                         @Nullable String assetPath,
                                         @Nullable Set<Class<? extends Activity>> appActivities,
                                         boolean isPremium,
                                         boolean isDebug) {
        if (sInstance != null) {
            return;
        }
        AdLogger.setDebug(isDebug);
        sInstance = new AdConfigs(context.getApplicationContext(),
                configUrl == null ? "" : configUrl,
                TextUtils.isEmpty(assetPath) ? DEFAULT_ASSET_PATH : assetPath,
                appActivities == null ? Collections.emptySet() : appActivities,
                isPremium,
                isDebug);
    }

    /**
     * @throws IllegalStateException before {@link #init}.
     */
    @NonNull
    public static AdConfigs getInstance() {
        AdConfigs instance = sInstance;
        if (instance == null) {
            throw new IllegalStateException("AdConfigs.init was not called");
        }
        return instance;
    }

    @NonNull
    public static OptimizerConfig getAdsConfig() {
        return getInstance();
    }

    @NonNull
    public static OptimizerConfig getConfig() {
        return getInstance();
    }

    /**
     * @return the activity of the context, else the activity on top, else null.
     */
    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return SessionTracker.getInstance().getTopActivity();
    }

    private AdConfigs(Context context, String configUrl, String assetPath,
                      Set<Class<? extends Activity>> appActivities, boolean isPremium, boolean isDebug) {
        mContext = context;
        mAppActivities = appActivities;
        mConfig = new OptimizerConfigImpl(context, SessionTracker.getInstance(), configUrl, assetPath);
        mOptimizer = OptimizerStub.getInstance(context);
        if (isPremium) {
            AdLogger.log(TAG, "premium user: ad SDK not started");
            return;
        }
        mOptimizer.init(mConfig, () -> mInitialization.onNext(true), appActivities);
        if (isDebug) {
            mOptimizer.enableTestAds();
        }

        // Applied now, then again on the main thread after each config update.
        GlobalConfig globalConfig = getGlobalConfig();
        mOptimizer.applyConfig(globalConfig);
        globalConfig.asObservable()
                .filter(configState -> configState == ConfigHolder.CONFIG_UPDATED)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(configState -> mOptimizer.applyConfig(globalConfig));
    }

    /**
     * @return emits {@code true} once the ad SDK is initialized, at once to later subscribers.
     */
    public Observable<Boolean> observeInitialization() {
        return mInitialization;
    }

    public boolean isOptimizerInitialized() {
        return mInitialization.hasValue() && mInitialization.getValue();
    }

    public void enableAmazon() {
        AdLogger.log(TAG, "Amazon bidding enabled");
        mAmazonEnabled = true;
    }

    public boolean isAmazonEnabled() {
        return mAmazonEnabled;
    }

    /**
     * @return {@code true} when the activity on top is not one of the app's own, that is a
     * full-screen ad is on screen.
     */
    public boolean isAdActivityOnForeground() {
        Activity top = SessionTracker.getInstance().getTopActivity();
        if (top == null) {
            return false;
        }
        Class<?> topClass = top.getClass();
        return !topClass.getName().startsWith(mContext.getPackageName())
                && !mAppActivities.contains(topClass);
    }

    @Override
    public AppOpenConfig getAppOpenConfig() {
        return mConfig.getAppOpenConfig();
    }

    @Override
    public BannerConfig getBannerConfig() {
        return mConfig.getBannerConfig();
    }

    @Override
    public GlobalConfig getGlobalConfig() {
        return mConfig.getGlobalConfig();
    }

    @Override
    public InterConfig getInterConfig() {
        return mConfig.getInterConfig();
    }

    @Override
    public NativeConfig getNativeConfig() {
        return mConfig.getNativeConfig();
    }

    @Override
    public RewardedConfig getRewardedConfig() {
        return mConfig.getRewardedConfig();
    }

    @Override
    public void logActiveConfig() {
        mConfig.logActiveConfig();
    }

    @Override
    public void logCachedConfig() {
        mConfig.logCachedConfig();
    }
}
