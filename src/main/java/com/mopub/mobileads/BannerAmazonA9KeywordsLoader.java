/*
 * Supplies the banner settings for the shared A9 keyword loader. Whether A9 is enabled and the
 * slot come from the optimizer's current banner config. The requested size is 320x50, or 728x90
 * when the constructor is told it runs on a tablet.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.Pair;

import com.ads.config.banner.BannerConfig;
import com.amazon.device.ads.DTBAdSize;
import com.brivirel.ads.Optimizer;

public class BannerAmazonA9KeywordsLoader extends BaseAmazonA9KeywordsLoader {
  private Pair<Integer, Integer> bannerSize = new Pair<>(320, 50);

  public BannerAmazonA9KeywordsLoader(Context context, boolean isTablet) {
    super(context);
    if (isTablet) {
      bannerSize = new Pair<>(728, 90);
    }
  }

  @Override public Boolean isA9Enabled() {
    return getConfig().isA9Enabled();
  }

  @Override public String getA9Slot() {
    return getConfig().getA9Slot();
  }

  @Override public DTBAdSize getSize() {
    // The config is read again on each call, so the slot in the size matches the config at the
    // time of the request.
    return new DTBAdSize(bannerSize.first, bannerSize.second, getConfig().getA9Slot());
  }

  private BannerConfig getConfig() {
    return Optimizer.getInstance().getBannerConfig();
  }
}
