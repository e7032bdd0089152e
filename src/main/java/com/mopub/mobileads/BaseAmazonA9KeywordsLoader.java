/*
 * Fetches Amazon A9 bid keywords on one background thread and hands them out one request behind.
 * Each getKeyWords call returns the previous fetch's result if that fetch has finished, or an
 * empty string if not, and then starts a new fetch. Subclasses decide whether A9 is on and supply
 * the slot and the ad size. The SDK is registered lazily, before the first fetch. KeywordsCallable
 * blocks its worker thread on a latch until the SDK callback fires.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.text.TextUtils;

import com.ads.config.global.GlobalConfig;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.MRAIDPolicy;
import com.brivirel.ads.Optimizer;
import com.brivirel.ads.OptimizerLog;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class BaseAmazonA9KeywordsLoader implements A9BiddingDataProvider {

  private final Context context;
  private final ExecutorService executorService;
  /**
   * Replaced on every getKeyWords call that submits a fetch, so only the latest fetch is ever
   * read.
   */
  private Future<String> keywordsFuture;
  /**
   * Guards initA9 so that later fetches skip registration.
   */
  private volatile boolean isA9Inited = false;

  BaseAmazonA9KeywordsLoader(Context context) {
    // The application context is kept so that the loader does not hold a reference to an Activity.
    this.context = context.getApplicationContext();
    // With a single worker, fetches run one after another, and a new fetch waits while an earlier
    // call() is still blocked on its latch.
    executorService = Executors.newSingleThreadExecutor();
  }

  @Override
  public String getKeyWords() {
    String keywords = "";

    // A fetch that is still running is not waited for. The caller gets an empty string, and that
    // pending result is lost once preloadKeywords replaces the future.
    if (keywordsFuture != null && keywordsFuture.isDone()) {
      try {
        keywords = keywordsFuture.get();
      } catch (ExecutionException e) {
        e.printStackTrace();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    // The next fetch starts after the read, so the keywords returned now were requested on an
    // earlier call, and the very first call returns an empty string.
    preloadKeywords();
    OptimizerLog.d("A9", "getKeyWords returns " + keywords);

    return keywords;
  }

  private void preloadKeywords() {
    // When A9 is disabled or the slot is empty, nothing is submitted and the old future stays, so
    // a finished result keeps being returned on later calls.
    if (isA9Enabled() && !TextUtils.isEmpty(getA9Slot())) {
      if (!isA9Inited) {
        initA9();
        isA9Inited = true; // is true even if initA9 failed
      }
      keywordsFuture = executorService.submit(new KeywordsCallable(getSize()));
    } else {
      OptimizerLog.w("A9", "keys can't be loaded");
    }
  }

  private void initA9() {
    final GlobalConfig config = Optimizer.getInstance().getGlobalConfig();

    // Without an app key, registration is skipped, but fetches are still submitted afterwards.
    if (!TextUtils.isEmpty(config.getA9AppKey())) {
      AdRegistration.getInstance(config.getA9AppKey(), context);
      AdRegistration.useGeoLocation(config.isLocationEnabled());
      AdRegistration.setMRAIDPolicy(MRAIDPolicy.MOPUB);
    } else {
      OptimizerLog.e("A9", "A9AppKey is not provided");
    }
  }

  abstract Boolean isA9Enabled();

  abstract String getA9Slot();

  abstract DTBAdSize getSize();

  private static class KeywordsCallable implements Callable<String> {
    private final DTBAdSize size;

    private KeywordsCallable(DTBAdSize size) {
      this.size = size;
    }

    @Override
    public String call() {
      OptimizerLog.d("A9", "start loading");
      // The one-element array lets the anonymous callback write the result; it stays empty when
      // the request fails.
      final String[] result = { "" };
      final CountDownLatch countDownLatch = new CountDownLatch(1);

      final DTBAdRequest loader = new DTBAdRequest();
      loader.setSizes(size);
      loader.loadAd(new DTBAdCallback() {
        @Override public void onFailure(AdError adError) {
          countDownLatch.countDown();
          OptimizerLog.d("A9", "DTBAdCallback onFailure, code:" + adError.getCode() + ", msg:" + adError.getMessage());
        }

        @Override public void onSuccess(DTBAdResponse dtbAdResponse) {
          OptimizerLog.d("A9", "DTBAdCallback onSuccess");
          result[0] = dtbAdResponse.getMoPubKeywords();
          countDownLatch.countDown();
        }
      });

      try {
        // Blocks until either callback counts down; if no callback arrives, this worker stays
        // blocked and queued fetches never run.
        countDownLatch.await();
      } catch (InterruptedException e) {
        // If interrupted, whatever the array holds at that moment is returned.
        e.printStackTrace();
      }

      return result[0];
    }
  }
}
