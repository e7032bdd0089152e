/*
 * Holds the six ad configuration holders and keeps them filled, first from a stored or bundled
 * config and later from the network, with all loading done on the RxJava io scheduler. The
 * constructor creates the holders, starts the cache load and subscribes to session state changes
 * so that each reported state 101 triggers a network load. Loading is delegated to one
 * OptimizerConfigRequest, which parses JSON straight into these package-visible holder fields. The
 * getters hand out the same holder objects, so callers see new values as soon as a load sets them.
 */
package com.ads.config.optimizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ads.config.DeviceInfo;
import com.ads.config.appopen.AppOpenConfigHolder;
import com.ads.config.banner.BannerConfig;
import com.ads.config.banner.BannerConfigHolder;
import com.ads.config.global.GlobalConfig;
import com.ads.config.global.GlobalConfigHolder;
import com.ads.config.inter.InterConfig;
import com.ads.config.inter.InterConfigHolder;
import com.ads.config.nativ.NativeConfig;
import com.ads.config.nativ.NativeConfigHolder;
import com.ads.config.rewarded.RewardedConfig;
import com.ads.config.rewarded.RewardedConfigHolder;
import com.brivirel.ads.AdLogger;
import com.brivirel.flight.tracker.R;
import com.brivirel.android.sessiontracker.SessionTracker;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import java.lang.ref.WeakReference;

public class OptimizerConfigImpl implements OptimizerConfig, DeviceInfo {
    private static final String TAG = "OptimizerConfig";

    final GlobalConfigHolder mGlobalConfig;
    final BannerConfigHolder mBannerConfig;
    final NativeConfigHolder mNativeConfig;
    final InterConfigHolder mInterConfig;
    final RewardedConfigHolder mRewardedConfig;
    final AppOpenConfigHolder mAppOpenConfig;

    private final Context mContext;

    /**
     * Held weakly, so the request and its lastUpdateTime can be garbage collected between loads;
     * getRequest then builds a fresh one, whose needUpdate reports true again.
     */
    private WeakReference<OptimizerConfigRequest> mRequestRef;

    private String mUrl;
    private String mAssetPath;

    public OptimizerConfigImpl(@NonNull Context context,
                               @NonNull SessionTracker sessionTracker,
                               @NonNull String url,
                               @NonNull String assetPath) {
        mContext = context;
        mUrl = url;
        mAssetPath = assetPath;

        mRequestRef = new WeakReference<>(null);

        mGlobalConfig = new GlobalConfigHolder(this);
        mBannerConfig = new BannerConfigHolder(this);
        mNativeConfig = new NativeConfigHolder(this);
        mInterConfig = new InterConfigHolder(this);
        mRewardedConfig = new RewardedConfigHolder(this);
        mAppOpenConfig = new AppOpenConfigHolder(this);
        // Must run after every holder is created, because the OptimizerConfigRequest constructor
        // reads each holder's deserializer and would hit a null field otherwise.
        loadCachedConfig();

        // reload the network config when the session state 101 is reported
        sessionTracker.observeSessionState()
                .filter(sessionState -> sessionState == 101)
                .doOnNext(it -> loadNetworkConfig())
                .subscribe();
    }

    @NonNull
    private synchronized OptimizerConfigRequest getRequest() {
        OptimizerConfigRequest request = mRequestRef.get();
        if (request == null) {
            request = new OptimizerConfigRequest(mContext, this);
            mRequestRef = new WeakReference<>(request);
        }
        return request;
    }

    private void loadCachedConfig() {
        final OptimizerConfigRequest request = getRequest();
        loadConfig("cache", () -> request.loadFromCache(mAssetPath));
    }

    @SuppressLint("CheckResult")
    private void loadConfig(String logTag, Action job) {
        AdLogger.logFormat(TAG, "[%s] - start loading", logTag);
        Completable.create(emitter -> {
            try {
                job.run();
                emitter.onComplete();
            } catch (final Exception | Error e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        () -> AdLogger.logFormat(TAG, "[%s] - load successful", logTag),
                        throwable -> AdLogger.logFailure(TAG, "[%s] - load fail: %s", logTag, throwable.getMessage()));
    }

    private void loadNetworkConfig() {
        OptimizerConfigRequest request = getRequest();
        // Skips the request while the last successful or not-modified network check is less than
        // an hour old.
        if (!request.needUpdate()) {
            AdLogger.log(TAG, "[network] - already loaded");
            return;
        }
        loadConfig("network", () -> request.load(mUrl));
    }

    @NonNull
    @Override
    public AppOpenConfigHolder getAppOpenConfig() {
        return mAppOpenConfig;
    }

    @NonNull
    @Override
    public BannerConfig getBannerConfig() {
        return mBannerConfig;
    }

    @NonNull
    @Override
    public GlobalConfig getGlobalConfig() {
        return mGlobalConfig;
    }

    @NonNull
    @Override
    public InterConfig getInterConfig() {
        return mInterConfig;
    }

    @NonNull
    @Override
    public NativeConfig getNativeConfig() {
        return mNativeConfig;
    }

    @NonNull
    @Override
    public RewardedConfig getRewardedConfig() {
        return mRewardedConfig;
    }

    @Override
    public boolean isTablet() {
        // Read from a boolean resource, so the answer follows the resource qualifiers of the
        // current configuration.
        return mContext.getResources().getBoolean(R.bool.apaAdvertiser_isTablet);
    }

    @Override
    public void logActiveConfig() {
        OptimizerConfigRequest request = getRequest();
        request.logActiveConfig();
    }

    @Override
    public void logCachedConfig() {
        OptimizerConfigRequest request = getRequest();
        request.logCachedConfig();
    }

    /**
     * Unlike the session-triggered load, this ignores needUpdate and always hits the server; a
     * null or empty responseUrl falls back to the constructor's URL.
     */
    public void reloadNetworkConfig(String responseUrl) {
        String url = TextUtils.isEmpty(responseUrl) ? mUrl : responseUrl;
        loadConfig("reload network", () -> getRequest().load(url));
    }
}
