/*
 * Supplies bidding keywords for banner requests, taken from the Amazon ad SDK's bid response and
 * fetched in the background. Each getKeyWords call returns the previous fetch's result if it has
 * finished, or an empty string otherwise, and then starts a new fetch, so keywords lag one call
 * behind. Fetches run one at a time on a single worker thread. The SDK is registered once, before
 * the first fetch, and only when the banner config enables A9 and names a slot.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.ads.config.banner.BannerConfig;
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
import com.mopub.mobileads.brivirel.A9BiddingDataProvider;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AmazonA9KeywordsLoader implements A9BiddingDataProvider {

    /**
     * The latest submitted fetch; each getKeyWords call that passes the config check replaces it,
     * and it is read only once it is done.
     */
    private Future<String> keywordsFuture;

    private final Context context;
    private final ExecutorService executorService;
    /**
     * The width and height requested from the SDK: 320x50 by default, or 728x90 on tablets.
     */
    private Pair<Integer, Integer> bannerSize = new Pair<>(320, 50);

    /**
     * Set after the first initA9 attempt even when no app key exists, so registration is attempted
     * only once.
     */
    private volatile boolean isA9Inited = false;

    AmazonA9KeywordsLoader(Context context, boolean isTablet) {
        // Keeps the application context, so that holding the loader never holds an Activity.
        this.context = context.getApplicationContext();
        if (isTablet)
            bannerSize = new Pair<>(728, 90);
        // A single worker thread, so fetches queue up and run strictly one after another.
        this.executorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public String getKeyWords() {
        String keywords = "";
        // The isDone check keeps get from blocking. A fetch still running or never started leaves
        // the empty string, and an exception from get is printed and also leaves it empty.
        if (keywordsFuture != null && keywordsFuture.isDone()) {
            try {
                keywords = keywordsFuture.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // A new fetch starts on every call, after the old result has been read, so each call's
        // fetch serves the next call.
        preloadKeywords();
        OptimizerLog.d("A9", "getKeyWords returns " + keywords);
        return keywords;
    }

    private void preloadKeywords() {
        BannerConfig bannerConfig = Optimizer.getInstance().getBannerConfig();
        // If A9 is disabled or the slot is empty, both registration and the fetch are skipped, and
        // the previous future stays in place.
        if (!bannerConfig.isA9Enabled() || TextUtils.isEmpty(bannerConfig.getA9Slot())) {
            OptimizerLog.w("A9", "keys can't be loaded");
            return;
        }

        if (!isA9Inited) {
            initA9();
            isA9Inited = true;
        }

        // The config and the size are passed into the callable, so the worker thread does not read
        // the loader's fields.
        keywordsFuture = executorService.submit(new KeywordsCallable(bannerConfig, bannerSize));
    }

    private void initA9() {
        BannerConfig bannerConfig = Optimizer.getInstance().getBannerConfig();
        GlobalConfig globalConfig = Optimizer.getInstance().getGlobalConfig();
        // Without an app key nothing is registered, but the caller still marks initialisation as
        // done.
        if (!TextUtils.isEmpty(bannerConfig.getA9AppKey())) {
            AdRegistration.getInstance(bannerConfig.getA9AppKey(), context);
            AdRegistration.useGeoLocation(globalConfig.isLocationEnabled());
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.MOPUB);
        } else {
            OptimizerLog.e("A9", "A9AppKey is not provided");
        }
    }

    private static class KeywordsCallable implements Callable<String> {

        private final BannerConfig bannerConfig;
        private final Pair<Integer, Integer> bannerSize;

        private KeywordsCallable(BannerConfig bannerConfig, Pair<Integer, Integer> bannerSize) {
            this.bannerConfig = bannerConfig;
            this.bannerSize = bannerSize;
        }

        @Override
        public String call() {
            OptimizerLog.d("A9", "start loading");
            // A one-element array lets the anonymous callback write the result; it stays empty
            // when the request fails.
            final String[] result = new String[]{""};
            // A latch with a count of one blocks the worker thread until either callback fires.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            DTBAdRequest loader = new DTBAdRequest();
            loader.setSizes(new DTBAdSize(bannerSize.first, bannerSize.second, bannerConfig.getA9Slot()));
            loader.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(AdError adError) {
                    // Counting down on failure as well is what lets call return; without it the
                    // worker would wait forever and every later fetch would queue behind it.
                    countDownLatch.countDown();
                    OptimizerLog.d("A9", "DTBAdCallback onFailure, code:" + adError.getCode() + ", msg:" + adError.getMessage());
                }

                @Override
                public void onSuccess(DTBAdResponse dtbAdResponse) {
                    OptimizerLog.d("A9", "DTBAdCallback onSuccess");
                    result[0] = dtbAdResponse.getMoPubKeywords();
                    countDownLatch.countDown();
                }
            });
            try {
                // There is no timeout, so the worker waits as long as the SDK takes to answer.
                countDownLatch.await();
            } catch (InterruptedException e) {
                // On interruption, whatever result[0] holds at that moment is returned.
                e.printStackTrace();
            }
            return result[0];
        }
    }
}
