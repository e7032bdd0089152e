/*
 * Supplies interstitial A9 settings from the optimizer's interstitial config. When the configured
 * bidding type is VIDEO, it requests a video size built with 9999 for both dimensions; otherwise
 * it requests a standard interstitial size. Either size is tagged with the current slot.
 */
package com.mopub.mobileads;

import android.content.Context;

import com.ads.config.inter.InterConfig;
import com.ads.config.inter.InterHeaderBiddingType;
import com.amazon.device.ads.DTBAdSize;
import com.brivirel.ads.Optimizer;

public class InterAmazonA9KeywordsLoader extends BaseAmazonA9KeywordsLoader {

  public InterAmazonA9KeywordsLoader(Context context) {
    super(context);
  }

  @Override public Boolean isA9Enabled() {
    return getConfig().isA9Enabled();
  }

  @Override public String getA9Slot() {
    return getConfig().getA9Slot();
  }

  @Override public DTBAdSize getSize() {
    if (getConfig().getA9Type() == InterHeaderBiddingType.VIDEO) {
      return new DTBAdSize.DTBVideo(9999, 9999, getA9Slot());
    }
    return new DTBAdSize.DTBInterstitialAdSize(getA9Slot());
  }

  private InterConfig getConfig() {
    return Optimizer.getInstance().getInterConfig();
  }
}
