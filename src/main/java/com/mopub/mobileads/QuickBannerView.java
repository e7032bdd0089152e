/*
 * Loads one MoPub banner without showing it in this view, and hands the result to a
 * QuickBannerListener. The ad unit, the on switch and the timeout come from the optimizer's
 * BannerConfig. initAndLoad starts a load and posts a timeout runnable on a Handler. adReady,
 * adFailed and destroy remove that runnable, so the listener gets one outcome per load. mIsLoading
 * and mIsAdReady track the load and decide whether initAndLoad starts a new request and whether
 * the timeout reports a failure. The creative never joins this view: addView passes it to the
 * listener.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ads.config.banner.BannerConfig;
import com.brivirel.ads.Optimizer;
import com.brivirel.ads.OptimizerLog;
import com.brivirel.ads.advertiser.AdNetwork;
import com.mopub.network.AdResponse;

import java.util.Locale;

public class QuickBannerView extends MoPubView {

    private static final String TAG = "QuickBanner";

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds this
     * view.
     */
    private Handler mQuickBannerHandler = new Handler();
    private QuickBannerListener mQuickBannerListener;
    private boolean mIsLoading;
    private boolean mIsAdReady;

    /**
     * Runs once the configured limit has passed. It reports QUICK_BANNER_TIMEOUT only if no ad has
     * become ready, and it only notifies the listener.
     */
    private Runnable mCancelLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsAdReady) {
                OptimizerLog.d(TAG, "banner loading time out - cancel request");
                if (mQuickBannerListener != null) {
                    mQuickBannerListener.onQuickBannerFailed(getAdNetwork(), MoPubErrorCode.QUICK_BANNER_TIMEOUT);
                }
            }
        }
    };

    /**
     * Without a listener, every ready, failed and view callback is dropped.
     */
    public QuickBannerView(Context context) {
        super(context);
    }

    public QuickBannerView(Context context, AttributeSet attrs, QuickBannerListener quickBannerListener) {
        super(context, attrs);
        mQuickBannerListener = quickBannerListener;
    }

    public QuickBannerView(Context context, QuickBannerListener quickBannerListener) {
        this(context, null, quickBannerListener);
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void initAndLoad() {
        // Autorefresh is turned off because each quick banner load is started explicitly by this
        // method.
        setAutorefreshEnabled(false);

        BannerConfig config = Optimizer.getInstance().getBannerConfig();
        boolean quickBanner = config.isQuickBannerEnabled();
        String adUnitId = config.getQuickBannerKey();
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "initAndLoad with params [enabled = %s, adUnit = %s, optimizerInitialized = %b]",
                quickBanner, adUnitId, Optimizer.getInstance().isInitializationFinished()));
        // A callback with both arguments null means the feature is switched off by config, which
        // callers can tell apart from a real load failure.
        if (!quickBanner || adUnitId == null) {
            OptimizerLog.d(TAG, "disabled by config");
            if (mQuickBannerListener != null) {
                mQuickBannerListener.onQuickBannerFailed(null, null);
            }
            return;
        }

        // A new request starts when nothing is loading, or when the controller's unit is null or
        // differs from the configured one. A second call for the same unit while it is still
        // loading does nothing.
        if (mAdViewController != null && (!mIsLoading || mAdViewController.getAdUnitId() == null || !mAdViewController.getAdUnitId().equals(adUnitId))) {
            OptimizerLog.d(TAG, "load ad");

            // Clears the controller's loading state before it switches to the new ad unit.
            if (mIsLoading) {
                mAdViewController.setNotLoading();
            }

            mIsLoading = true;
            mAdViewController.setAdUnitId(adUnitId);
            mAdViewController.loadAd();

            mIsAdReady = false;

            // set timeout for loading
            mQuickBannerHandler.postDelayed(mCancelLoadingRunnable, config.getQuickBannerLimit());
        }
    }

    @Override
    public void destroy() {
        OptimizerLog.d(TAG, "destroy");
        releaseHandler();
        mQuickBannerListener = null;
        mIsAdReady = false;

        super.destroy();
    }

    @Override
    protected void adFailed(MoPubErrorCode errorCode) {
        super.adFailed(errorCode);

        OptimizerLog.d(TAG, "adFailed");
        mIsLoading = false;
        mIsAdReady = false;
        // The failure is reported here, so the timeout must not report it again.
        releaseHandler();

        if (mQuickBannerListener != null) {
            mQuickBannerListener.onQuickBannerFailed(getAdNetwork(), errorCode);
        }
    }

    /**
     * The listener gets the controller's refresh time before the timeout is removed. The network
     * is logged as MOPUB when no custom event class name is given.
     */
    @Override
    public void adReady(String customEventClassName) {
        super.adReady(customEventClassName);

        OptimizerLog.d(TAG, "adReady");
        mIsLoading = false;
        mIsAdReady = true;

        if (mQuickBannerListener != null) {
            mQuickBannerListener.onQuickBannerReady(getAdViewController().getRefreshTimeMillis());
        }
        releaseHandler();

        AdNetwork adNetwork = AdNetwork.MOPUB;
        if (customEventClassName != null) {
            adNetwork = AdNetwork.getByBannerClassName(customEventClassName);
        }

        String country = Locale.getDefault().getCountry();
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "attempt success [adNetwork = %s], [country = %s]", adNetwork.getValue(), country));
    }

    /**
     * Overridden as empty so the base class's loaded handling does not run for this view.
     */
    @Override
    protected void adLoaded() {
        // do nothing
    }

    /**
     * Does not call super, so the creative is never attached here; the listener must place the
     * view. An impression is tracked when the view is handed over.
     */
    @Override
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
        OptimizerLog.d(TAG, "addView");
        if (mQuickBannerListener != null) {
            mQuickBannerListener.quickAdViewReady(view, layoutParams);
        }
        trackNativeImpression();
    }

    private void releaseHandler() {
        OptimizerLog.d(TAG, "release handler");
        mQuickBannerHandler.removeCallbacks(mCancelLoadingRunnable);
    }

    /**
     * For example, 1600 ms gives 1600 / 250 = 6 by integer division, and 6 / 4 gives "1.5".
     */
    private String getTimeSegment(long time) {
        // Round time to 0.25 seconds
        return String.valueOf((float) Math.round(((long) time / 250)) / 4);
    }

    public interface QuickBannerListener {
        void onQuickBannerReady(Integer refreshTime);
        void onQuickBannerFailed(AdNetwork adNetwork, MoPubErrorCode moPubErrorCode);
        void quickAdViewReady(View view, ViewGroup.LayoutParams layoutParams);
    }

    /**
     * Takes the custom event class name from the current ad response; with no response, null is
     * passed to the lookup.
     */
    public AdNetwork getAdNetwork() {
        AdResponse adResponse = getAdvertiserHelper().getAdResponse();

        String customEventClassName = null;

        if (adResponse != null) {
            customEventClassName = adResponse.getCustomEventClassName();
        }

        return AdNetwork.getByBannerClassName(customEventClassName);
    }
}
