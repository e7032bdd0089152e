/*
 * Wraps one MaxInterstitialAd and keeps its own state beside it. loadAd moves to LOADING and loads
 * once AdConfigs reports initialization; a load callback moves to READY and display moves to
 * SHOWING. A failure, a hide or destroy moves back to IDLE. Each SDK callback updates the state
 * first and is then passed to every listener, while impressions, clicks and revenue also go to
 * analytics.
 */
package com.applovin.mobileads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.brivirel.ads.AdConfigs;
import com.brivirel.ads.AdLogger;
import com.brivirel.ads.advertiser.AdType;
import com.brivirel.ads.advertiser.AnalyticsTracker;
import com.brivirel.ads.analytics.MaxAdJsonBuilder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Wraps a {@link MaxInterstitialAd}: loads only once the ad SDK is initialized, passes its
 * callbacks to every added listener, tracks its loading and showing state and reports
 * impressions, clicks and revenue.
 */
public class OptimizedInterstitial implements MaxAdListener, MaxAdRevenueListener {
    private static final String TAG = "OptimizedInterstitial";

    /**
     * showAd shows only in READY. SHOWING is entered from the display callback, not from showAd.
     */
    private enum State { IDLE, LOADING, READY, SHOWING }

    private final MaxInterstitialAd mInterstitial;
    /**
     * Application context, used to build the revenue JSON.
     */
    private final Context mAppContext;
    private final Set<MaxAdListener> mListeners = new CopyOnWriteArraySet<>();
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * volatile, so a state written on one thread, for example by a callback, is seen by a caller
     * on another thread.
     */
    private volatile State mState = State.IDLE;

    public OptimizedInterstitial(Activity activity, String adUnitId) {
        mAppContext = activity.getApplicationContext();
        mInterstitial = new MaxInterstitialAd(adUnitId, activity);
        mInterstitial.setListener(this);
        mInterstitial.setRevenueListener(this);
    }

    public void addAdListener(MaxAdListener listener) {
        mListeners.add(listener);
    }

    public void removeAdListener(MaxAdListener listener) {
        mListeners.remove(listener);
    }

    public void setLocalExtras(Map<String, Object> extras) {
        // Each entry becomes one local extra parameter on the SDK ad. An empty map sets nothing.
        for (Map.Entry<String, Object> entry : extras.entrySet()) {
            mInterstitial.setLocalExtraParameter(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The load waits for the ad SDK initialization; it counts as loading from this call on.
     */
    public void loadAd() {
        AdLogger.log(TAG, "Request load ad. Optimizer initialized: %b", AdConfigs.getInstance().isOptimizerInitialized());
        // The state becomes LOADING before initialization is done, so isLoading is already true
        // while the load is still waiting.
        mState = State.LOADING;
        // There is no observeOn here, so the SDK load runs on whatever thread delivers the
        // initialization signal. take(1) after the filter means one load per call.
        mDisposables.add(AdConfigs.getInstance()
                .observeInitialization()
                .filter(initialized -> initialized)
                .take(1)
                .subscribe(initialized -> mInterstitial.loadAd()));
    }

    public boolean isReady() {
        // Both conditions must hold. For example, after onAdLoaded the state is READY, but if the
        // SDK ad is no longer ready this still returns false.
        return mState == State.READY && mInterstitial.isReady();
    }

    public boolean isLoading() {
        return mState == State.LOADING;
    }

    public boolean isShowing() {
        return mState == State.SHOWING;
    }

    public void showAd() {
        // When the ad is not ready, nothing is shown and no listener is told; only a log line
        // records the request.
        if (isReady()) {
            mInterstitial.showAd();
        } else {
            AdLogger.log(TAG, "show requested while not ready");
        }
    }

    public void destroy() {
        mDisposables.dispose();
        mInterstitial.destroy();
        mListeners.clear();
        // Reset so that isLoading and isShowing read false after destroy.
        mState = State.IDLE;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        mState = State.READY;
        for (MaxAdListener listener : mListeners) {
            listener.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // A failed load returns to IDLE and nothing here retries, so another loadAd call is
        // needed.
        mState = State.IDLE;
        for (MaxAdListener listener : mListeners) {
            listener.onAdLoadFailed(adUnitId, error);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // The interstitial counts its impression at display, whereas the banner counts one at
        // load.
        mState = State.SHOWING;
        AnalyticsTracker.getInstance().trackImpression(ad.getNetworkName(), AdType.INTERSTITIAL, null);
        for (MaxAdListener listener : mListeners) {
            listener.onAdDisplayed(ad);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        mState = State.IDLE;
        for (MaxAdListener listener : mListeners) {
            listener.onAdDisplayFailed(ad, error);
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        mState = State.IDLE;
        for (MaxAdListener listener : mListeners) {
            listener.onAdHidden(ad);
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AnalyticsTracker.getInstance().trackClick(ad.getNetworkName(), AdType.INTERSTITIAL, null);
        for (MaxAdListener listener : mListeners) {
            listener.onAdClicked(ad);
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        AnalyticsTracker.getInstance().trackRevenue(MaxAdJsonBuilder.INSTANCE.buildAdInfoJson(ad, mAppContext), null);
    }
}
