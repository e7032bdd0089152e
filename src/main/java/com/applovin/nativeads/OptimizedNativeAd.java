/*
 * Loads native ads into this layout through a single MaxNativeAdLoader and replaces the shown ad
 * with each new one. loadAd waits for AdConfigs initialization, then loads on the main thread.
 * While auto refresh is on, each result, whether success or failure, schedules forceRefresh 30 s
 * later, and forceRefresh cancels any pending refresh before loading again. Loads, impressions,
 * clicks and failures reach one optional listener, and impressions and clicks also go to
 * analytics. After destroy, no further load or refresh takes place.
 */
package com.applovin.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.brivirel.ads.AdConfigs;
import com.brivirel.ads.AdLogger;
import com.brivirel.ads.advertiser.AdType;
import com.brivirel.ads.advertiser.AnalyticsTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Native ad view with the native ad unit of the ad config, rendered into the custom layout.
 * Loads only once the ad SDK is initialized; refreshes on a timer and, when asked, each time the
 * view becomes visible again.
 */
public class OptimizedNativeAd extends FrameLayout {
    private static final String TAG = "OptimizedNativeAd";
    private static final long REFRESH_INTERVAL_MILLIS = 30_000L;

    /**
     * The handler runs on the main thread, so timed refreshes run where views may be changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single runnable instance lets removeCallbacks find and cancel the pending refresh.
     */
    private final Runnable mRefresh = this::forceRefresh;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    @Nullable
    private MaxNativeAdLoader mLoader;
    @Nullable
    private MaxAd mNativeAd;
    @Nullable
    private NativeAdListener mListener;
    @LayoutRes
    private int mCustomLayoutId;
    /**
     * Auto refresh is on by default, while refresh on visibility changes stays off until it is
     * set.
     */
    private boolean mAutoRefreshEnabled = true;
    private boolean mAutoRefreshOnVisibilityChanges;
    /**
     * Set after the first successful load and never reset. Refreshes on visibility changes require
     * it.
     */
    private boolean mLoaded;
    /**
     * Once this is set, loadAdInternal and scheduleRefresh do nothing, so a wait or timer still in
     * flight cannot load after destroy.
     */
    private boolean mDestroyed;

    /**
     * Callbacks of one native ad view; every method does nothing unless overridden.
     */
    public static class NativeAdListener {
        public void onClick(@Nullable View view, String adNetwork) {
        }

        public void onImpression(@Nullable View view, String adNetwork) {
        }

        public void onNativeFail(int errorCode) {
        }

        public void onNativeLoad(OptimizedNativeAd optimizedNativeAd, String adNetwork) {
        }
    }

    public OptimizedNativeAd(Context context) {
        this(context, null, 0);
    }

    public OptimizedNativeAd(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptimizedNativeAd(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoRefreshEnabled(boolean enabled) {
        mAutoRefreshEnabled = enabled;
        // Disabling drops any pending refresh. Enabling schedules nothing until the next load
        // result arrives.
        if (!enabled) {
            cancelRefresh();
        }
    }

    public void setAutoRefreshOnVisibilityChanges(boolean enabled) {
        mAutoRefreshOnVisibilityChanges = enabled;
    }

    public void setCustomLayoutId(@LayoutRes int layoutId) {
        mCustomLayoutId = layoutId;
    }

    public int getCustomLayoutId() {
        return mCustomLayoutId;
    }

    public void setNativeAdListener(@Nullable NativeAdListener listener) {
        mListener = listener;
    }

    /**
     * The load waits for the ad SDK initialization.
     */
    public void loadAd() {
        AdLogger.log(TAG, "Request load ad. Optimizer initialized: %b", AdConfigs.getInstance().isOptimizerInitialized());
        // Each call adds a subscription. Once destroy has disposed the CompositeDisposable,
        // anything added later is disposed at once, so no load follows.
        mDisposables.add(AdConfigs.getInstance()
                .observeInitialization()
                .filter(initialized -> initialized)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(initialized -> loadAdInternal()));
    }

    public void forceRefresh() {
        // Cancelling first keeps at most one timed refresh pending while the new load waits.
        cancelRefresh();
        loadAd();
    }

    private void loadAdInternal() {
        if (mDestroyed) {
            return;
        }
        // The loader is created on the first load only, so the native ad unit is read from the
        // config once and every later load reuses it.
        if (mLoader == null) {
            mLoader = new MaxNativeAdLoader(AdConfigs.getInstance().getNativeConfig().getKey(), getContext());
            mLoader.setNativeAdListener(new LoaderListener());
        }
        // A new ad view is built for each load from the current custom layout id, which is 0 if
        // never set, so a layout change takes effect on the next load.
        mLoader.loadAd(new MaxNativeAdView(mCustomLayoutId, getContext()));
    }

    private void cancelRefresh() {
        mHandler.removeCallbacks(mRefresh);
    }

    private void scheduleRefresh() {
        // For example, a result at t=0 puts the next refresh at t=30 s. Another result before then
        // restarts the 30 s from that moment.
        cancelRefresh();
        if (mAutoRefreshEnabled && !mDestroyed) {
            mHandler.postDelayed(mRefresh, REFRESH_INTERVAL_MILLIS);
        }
    }

    public void destroy() {
        mDestroyed = true;
        cancelRefresh();
        mDisposables.dispose();
        if (mLoader != null) {
            mLoader.destroy();
        }
        removeAllViews();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also requires every ancestor to be visible, so a visible view inside a hidden
        // parent does not refresh.
        if (mAutoRefreshOnVisibilityChanges && mLoaded && visibility == VISIBLE && isShown()) {
            forceRefresh();
        }
    }

    private class LoaderListener extends MaxNativeAdListener {
        @Override
        public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, MaxAd ad) {
            // The previous ad view is removed, and the previous MaxAd is destroyed through the
            // loader, before the new ad is kept.
            removeAllViews();
            if (mNativeAd != null && mLoader != null) {
                mLoader.destroy(mNativeAd);
            }
            mNativeAd = ad;
            // The ad view can be null. In that case nothing is shown, but the ad still counts as
            // loaded, is tracked, and schedules the next refresh.
            if (nativeAdView != null) {
                addView(nativeAdView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            mLoaded = true;
            scheduleRefresh();
            AnalyticsTracker.getInstance().trackImpression(ad.getNetworkName(), AdType.NATIVE, null);
            if (mListener != null) {
                // onNativeLoad is called before onImpression, and both are skipped when no
                // listener is set.
                mListener.onNativeLoad(OptimizedNativeAd.this, ad.getNetworkName());
                mListener.onImpression(nativeAdView, ad.getNetworkName());
            }
        }

        @Override
        public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
            // A failure also schedules the next attempt in 30 s when auto refresh is on.
            scheduleRefresh();
            if (mListener != null) {
                mListener.onNativeFail(error.getCode());
            }
        }

        @Override
        public void onNativeAdClicked(MaxAd ad) {
            AnalyticsTracker.getInstance().trackClick(ad.getNetworkName(), AdType.NATIVE, null);
            if (mListener != null) {
                mListener.onClick(OptimizedNativeAd.this, ad.getNetworkName());
            }
        }
    }
}
