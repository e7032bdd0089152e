package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ads.config.banner.BannerConfig;
import com.brivirel.ads.Optimizer;
import com.brivirel.ads.OptimizerLog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

/**
 * Extend {@link MoPubView} to set correct banner ad unit and handle banner auto-refresh.
 */
@SuppressWarnings({ "FieldCanBeLocal", "unused" })
public class OptimizedBannerView extends MoPubView {
  private static final String TAG = "OptimizedBannerView";

  /* Refreshing state tracked separately; used when pause state changes are filtered. */
  private boolean mIsCurrentlyRefreshing = true;
  private boolean mFilterPauseStateChanges = false;

  private BannerVisibilityListener mBannerVisibilityListener;

  private CompositeDisposable mDisposables = new CompositeDisposable();

  private BannerConfig mBannerConfig;
  private A9BiddingDataProvider amazonA9KeywordsLoader;

  public OptimizedBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Creating the provider also stores it in amazonA9KeywordsLoader, so the config subscription
    // below can refresh keywords.
    setAdViewController(new CustomAdViewController(AdType.BANNER, context, this)
        .with(getA9BiddingDataProvider()));

    OptimizerLog.d(TAG, "Create new instance and register for optimizer config updates");
    mBannerConfig = Optimizer.getInstance().getBannerConfig();
    // setAdUnitId is overridden as a no-op, so the ad unit can only be set through
    // setBannerAdUnit, which calls super directly.
    setBannerAdUnit(mBannerConfig.getKey());

    // Only config events equal to 100 act. Each one starts a new A9 keyword request and reapplies
    // the config's ad unit key.
    mDisposables.add(mBannerConfig.asObservable()
        .filter(integer -> integer == 100)
        .doOnNext(integer -> {
          if (amazonA9KeywordsLoader != null){
            amazonA9KeywordsLoader.getKeyWords();
          }
          setBannerAdUnit(mBannerConfig.getKey());
        })
        .subscribe());
    // The load is deferred until the optimizer initialization observable emits.
    loadAd();
  }

  public OptimizedBannerView(Context context) {
    this(context, null);
  }

  /**
   * Filter pause/resume refreshing state changes. When enabled, pauseRefreshing only acts
   * when the requested state differs from the current refreshing state.
   * <p>
   * Default is false
   *
   * @param isEnabled - filter flag state enabled or disabled
   */
  public void filterPauseStateChanges(boolean isEnabled) {
    mFilterPauseStateChanges = isEnabled;
  }

  /**
   * Pause or resume ad refreshing.
   *
   * @param pause - pause or resume refreshing
   */
  public void pauseRefreshing(boolean pause) {
    if (getAdViewController() == null) {
      OptimizerLog.w(TAG, "[pauseRefreshing] something went wrong - AdViewController is null");
      return;
    }

    // If we need to filter pause state changes, we should first check if it was changed since
    // last call
    if (mFilterPauseStateChanges) {
      // mIsCurrentlyRefreshing starts true. With filtering on, the first pause acts, but a resume
      // before any pause is dropped as unchanged.
      boolean newRefreshingState = !pause;
      // detect if state was changed
      boolean stateChanged = mIsCurrentlyRefreshing != newRefreshingState;
      // save new state
      mIsCurrentlyRefreshing = newRefreshingState;

      // process actual state changes
      if (stateChanged) {
        pauseRefreshingInternal(pause);
      } else {
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "[refreshing state didn't change = %s]",
            pause ? "paused" : "resumed"));
      }
    } else {
      pauseRefreshingInternal(pause);
    }
  }

  private void pauseRefreshingInternal(boolean pause) {
    OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "[refreshing = %s]",
        pause ? "pause" : "resume"));
    // Pausing clears the loading flag and then stops the refresh timer. On resume, if an ad
    // network is already loaded, only the timer is rescheduled; otherwise nothing has loaded yet,
    // so a full load starts.
    if (pause) {
      getAdViewController().setNotLoading();
      getAdViewController().pauseRefresh();
    } else if (getAdViewController().getBaseAdClassName() != null) {
      getAdViewController().scheduleRefreshTimerIfEnabled();
    } else {
      loadAd();
    }
  }

  public void setBannerVisibilityListener(BannerVisibilityListener listener) {
    mBannerVisibilityListener = listener;
  }

  @Override public void setVisibility(int visibility) {
    OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "view visibility changed to [%s]",
        (visibility == VISIBLE) ? "VISIBLE" :
            (visibility == GONE) ? "GONE" : "INVISIBLE"));
    // Read before super.setVisibility so the old and new states can be compared.
    int oldValue = getVisibility();
    super.setVisibility(visibility);
    if (oldValue != visibility) {
      switch (visibility) {
        case VISIBLE:
          // if view was shown - resume refreshing
          if (oldValue != INVISIBLE) {
            setAutorefreshEnabled(true);
          } else {
            pauseRefreshing(false);
          }
          break;
        case INVISIBLE:
          // set autorefresh on pause with cached view data
          pauseRefreshing(true);
          break;
        case GONE:
          // stop loading and do not resume loading in future even if view will be visible
          setAutorefreshEnabled(false);
          break;
      }
    }
  }

  /*
   * Visibility changed listener, called when Visibility changes on parent hierarchy.
   * Calls the listener set by setBannerVisibilityListener to handle the same.
   */
  @Override protected void onVisibilityChanged(View view, int visibility) {
    super.onVisibilityChanged(view, visibility);
    // This listener will receive the events of banners. We are filtering others
    // from the parent views.
    if (view instanceof OptimizedBannerView && mBannerVisibilityListener != null) {
      OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Banner visibility changed - [%s]",
          (visibility == VISIBLE) ? "VISIBLE" : (visibility == INVISIBLE) ? "INVISIBLE" : "GONE"));
      mBannerVisibilityListener.onBannerVisibilityChanged(this, visibility);
    }
  }

  @Override public void forceRefresh() {
    OptimizerLog.d(TAG, "Force refresh");
    if (isShown()) {
      OptimizerLog.d(TAG, "resumed - let's schedule timers");
      if (getAdViewController() == null) {
        OptimizerLog.w(TAG, "[forceRefresh] something went wrong - AdViewController is null");
        return;
      }

      // fully unload banner
      OptimizerLog.d(TAG, "force refresh");
      // Calls super.setVisibility so that this class's override is skipped and GONE does not
      // disable autorefresh.
      super.setVisibility(GONE);
      super.forceRefresh();
    } else {
      super.forceRefresh();
    }
  }

  @Override public void setAutorefreshEnabled(boolean enabled) {
    OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "set Auto-refresh enabled [%s]", enabled));
    super.setAutorefreshEnabled(enabled);
  }

  private void setBannerAdUnit(String bannerAdUnit) {
    super.setAdUnitId(bannerAdUnit);
  }

  @Override public void loadAd() {
    // Every call adds a new subscription, and loadAdInternal runs on each emission until the view
    // is destroyed.
    OptimizerLog.d(TAG, "Request load ad. Optimizer initialized: %b", Optimizer.getInstance().isInitializationFinished());
    mDisposables.add(Optimizer.getInstance()
        .getInitializationStateObservable()
        .subscribe(initialized -> loadAdInternal())
    );
  }

  protected void loadAdInternal() {
    super.loadAd();
    OptimizerLog.d(TAG, "Start loading first banner. Optimizer initialized: %b", Optimizer.getInstance().isInitializationFinished());
  }

  @Override public void destroy() {
    OptimizerLog.d(TAG, "destroy and unregister from config updates");
    // A disposed CompositeDisposable disposes anything added later. After destroy, config updates
    // stop and later loadAd calls never reach super.loadAd.
    mDisposables.dispose();
    super.destroy();
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    OptimizerLog.d(TAG, "onAttachedToWindow");
  }

  @Override protected void onDetachedFromWindow() {
    OptimizerLog.d(TAG, "onDetachedFromWindow");
    // Detaching always destroys the view, so a view that is detached and then re-attached no
    // longer loads ads.
    destroy();
    super.onDetachedFromWindow();
  }

  /**
   * Logs the loaded ad network before passing the event on.
   */
  @Override public void onAdLoaded() {
    OptimizerLog.d(TAG, String.format(Locale.ENGLISH,
        "Banner ad loaded - [adNetwork = %s], [country = %s]",
        getAdViewController().getBaseAdClassName(), Locale.getDefault().getCountry()));
    super.onAdLoaded();
  }

  /**
   * Ignores failures while refreshing is paused and pause state changes are filtered.
   */
  @Override public boolean loadFailUrl(MoPubErrorCode errorCode) {
    // With filtering on and refreshing paused, failures return false without reaching MoPubView.
    // Otherwise they are always passed on.
    if (mFilterPauseStateChanges) {
      if (mIsCurrentlyRefreshing) {
        return loadFailUrlInternal(errorCode);
      } else {
        return false;
      }
    } else {
      return loadFailUrlInternal(errorCode);
    }
  }

  /**
   * Logs the failed attempt and delegates to {@link MoPubView#loadFailUrl}.
   *
   * @param errorCode - type of error
   * @return result of the superclass handler
   */
  private boolean loadFailUrlInternal(MoPubErrorCode errorCode) {
    String country = Locale.getDefault().getCountry();
    OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Banner attempt failed - [errorCode = %s], [adNetwork = %s], [country = %s]",
        errorCode,
        getAdViewController().getBaseAdClassName(),
        country));
    return super.loadFailUrl(errorCode);
  }

  /**
   * Passes the terminal failure on and logs it.
   */
  @Override public void onAdFailed(final MoPubErrorCode errorCode) {
    super.onAdFailed(errorCode);
    String country = Locale.getDefault().getCountry();
    OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Banner totally failed - [errorCode = %s], [adNetwork = %s], [country = %s]",
        errorCode,
        getAdViewController().getBaseAdClassName(),
        country));
  }

  /**
   * This method ignores ad unit provided in XML or in code and uses ad unit loaded
   * from remote config.
   */
  @Override @Deprecated public void setAdUnitId(String adUnitId) {
    // DO NOT USE!
    /* empty method to prevent ad unit change */
  }

  // Assigns the field as a side effect, and runs from the constructor before mBannerConfig is set.
  // The tablet resource selects the 728x90 size.
  private A9BiddingDataProvider getA9BiddingDataProvider() {
    return amazonA9KeywordsLoader = new BannerAmazonA9KeywordsLoader(getContext(),
        getResources().getBoolean(com.brivirel.ads.advertiser.base.R.bool.is_tablet));
  }

  public interface BannerVisibilityListener {
    void onBannerVisibilityChanged(View bannerView, int visibility);
  }
}
