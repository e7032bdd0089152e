/*
 * Wraps the interstitial so that loading waits for the optimizer and A9 keywords are prefetched.
 * The constructor installs a controller fed by an interstitial A9 loader. Whenever the
 * interstitial config observable emits 100, the constructor's subscription starts a keyword fetch,
 * so a later request can read its result. load() defers the real load to the optimizer's
 * initialization observable. destroy() disposes the held subscriptions.
 */
package com.mopub.mobileads;

import android.app.Activity;

import com.ads.config.inter.InterConfig;
import com.brivirel.ads.Optimizer;
import com.brivirel.ads.OptimizerLog;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Extends {@link MoPubInterstitial} to load ads only once the optimizer is initialized.
 */
@SuppressWarnings({ "unused" })
public class OptimizedInterstitial extends MoPubInterstitial {
  private static final String TAG = "OptimizedInterstitial";

  private CompositeDisposable mDisposables = new CompositeDisposable();

  private InterConfig mInterConfig;

  private A9BiddingDataProvider amazonA9KeywordsLoader;

  public OptimizedInterstitial(Activity context, String adUnitId) {
    super(context, adUnitId);
    setAdViewController(new CustomAdViewController(AdType.INTERSTITIAL, context, this)
        .with(getA9BiddingDataProvider()));
    mInterConfig = Optimizer.getInstance().getInterConfig();

    setAdUnitId(adUnitId);

    // The value returned by getKeyWords is ignored here; the call is made only to start a fresh
    // fetch.
    mDisposables.add(mInterConfig.asObservable()
        .filter(integer -> integer == 100)
        .doOnNext(integer -> {
          if (amazonA9KeywordsLoader != null){
            amazonA9KeywordsLoader.getKeyWords();
          }
        })
        .subscribe());
  }

  @Override public void load() {
    OptimizerLog.d(TAG, "Request load ad. Optimizer initialized: %b", Optimizer.getInstance().isInitializationFinished());
    // Each load() call adds a subscription, and the real load runs for every value the
    // initialization observable emits, whatever that value is.
    mDisposables.add(Optimizer.getInstance()
        .getInitializationStateObservable()
        .subscribe(initialized -> {
          OptimizerLog.d(TAG, "Start load. Optimizer initialized: %b", Optimizer.getInstance().isInitializationFinished());
          OptimizedInterstitial.super.load();
        })
    );
  }

  @Override public void destroy() {
    super.destroy();
    // Disposing after super.destroy stops any deferred load or keyword fetch from being triggered
    // on the destroyed interstitial.
    mDisposables.dispose();
  }

  public boolean isShowing() {
    return getCurrentInterstitialState() == InterstitialState.SHOWING;
  }

  public boolean isLoading() {
    return getCurrentInterstitialState() == InterstitialState.LOADING;
  }

  private A9BiddingDataProvider getA9BiddingDataProvider() {
    // The loader is kept in the field so the config subscription can trigger fetches on the same
    // instance the controller uses.
    return amazonA9KeywordsLoader = new InterAmazonA9KeywordsLoader(getActivity());
  }
}
