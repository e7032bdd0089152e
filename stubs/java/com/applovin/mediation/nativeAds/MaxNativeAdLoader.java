// Stand-in for the AppLovin MAX SDK (not available here): loads native ads. A load "fills" the
// given view (no ad network is asked; an empty ad unit fails with no fill) and reports it on the
// main thread; a tap on the view is reported as a click.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

public class MaxNativeAdLoader {
    private static final int NO_FILL = 204;

    private final String adUnitId;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxErrorImpl(NO_FILL, "No fill"));
                return;
            }
            MaxAd ad = new MaxAd(adUnitId, MaxAdFormat.NATIVE);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNativeAdClicked(ad);
                }
            });
            listener.onNativeAdLoaded(view, ad);
        });
    }

    public void destroy(MaxAd ad) {
        // A stand-in ad holds no network resources to release.
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
