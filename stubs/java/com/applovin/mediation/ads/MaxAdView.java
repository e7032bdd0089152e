// Stand-in for the AppLovin MAX SDK (not available here): a banner view. loadAd() "fills" the
// banner with a plain placeholder view (no ad network is asked) and reports it through the
// listener on the main thread; an empty ad unit fails with no fill. A tap on the placeholder
// is reported as a click. As the SDK's auto-refresh does, a loaded banner loads again every
// 10 seconds, reporting each load to the listener, until stopAutoRefresh() or destroy().
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    /** The SDK's "no fill" error code. */
    public static final int NO_FILL = 204;
    private static final int BANNER_HEIGHT_DP = 50;
    private static final long REFRESH_MILLIS = 10_000;

    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private View placeholder;
    private boolean destroyed;
    private boolean autoRefresh = true;
    private final Runnable refresh = this::loadAd;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        handler.removeCallbacks(refresh);
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, new MaxErrorImpl(NO_FILL, "No fill"));
                }
                return;
            }
            MaxAd ad = new MaxAd(adUnitId, MaxAdFormat.BANNER);
            if (placeholder == null) {
                placeholder = new View(getContext());
                placeholder.setBackgroundColor(Color.LTGRAY);
                placeholder.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked(ad);
                    }
                });
                int height = (int) (BANNER_HEIGHT_DP * getResources().getDisplayMetrics().density);
                addView(placeholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            if (autoRefresh) {
                handler.postDelayed(refresh, REFRESH_MILLIS);
            }
        });
    }

    public void startAutoRefresh() {
        if (!autoRefresh && placeholder != null) {
            handler.postDelayed(refresh, REFRESH_MILLIS);
        }
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
        handler.removeCallbacks(refresh);
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
        placeholder = null;
        listener = null;
        revenueListener = null;
    }
}
