// Stand-in for the AppLovin MAX SDK (not available here): a full-screen ad. loadAd() readies a
// placeholder (no ad network is asked; an empty ad unit fails with no fill), showAd() puts a plain
// full-screen dialog over the activity that says it is an interstitial ad, and closing it (its
// Close button or back) hides the ad. Callbacks arrive on the main thread as the SDK's do.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

import java.util.HashMap;
import java.util.Map;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class MaxInterstitialAd {
    /** The SDK's "no fill" error code. */
    public static final int NO_FILL = 204;
    /** The SDK's code for showing an ad that is not ready. */
    public static final int AD_NOT_READY = -24;

    private final String adUnitId;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> localExtras = new HashMap<>();
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;
    private Dialog showing;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * The extras are only stored, and nothing here reads them back, while the SDK passes local
     * extra parameters on to the mediated networks.
     */
    public void setLocalExtraParameter(String key, Object value) {
        localExtras.put(key, value);
    }

    public boolean isReady() {
        return loadedAd != null && showing == null;
    }

    public void loadAd() {
        handler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, new MaxErrorImpl(NO_FILL, "No fill"));
                }
                return;
            }
            loadedAd = new MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL);
            if (listener != null) {
                listener.onAdLoaded(loadedAd);
            }
        });
    }

    public void showAd() {
        final MaxAd ad = loadedAd;
        if (ad == null || showing != null || activity.isFinishing()) {
            if (listener != null) {
                MaxAd failed = ad != null ? ad : new MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL);
                handler.post(() -> listener.onAdDisplayFailed(failed, new MaxErrorImpl(AD_NOT_READY, "Ad not ready")));
            }
            return;
        }
        // A dialog over the caller's activity takes the place of the full-screen activity that the
        // SDK opens for an ad.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout placeholder = new FrameLayout(activity);
        placeholder.setBackgroundColor(Color.DKGRAY);
        TextView word = new TextView(activity);
        word.setText("Interstitial ad");
        word.setTextColor(Color.WHITE);
        word.setTextSize(24);
        placeholder.addView(word, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        placeholder.addView(close, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(d -> {
            showing = null;
            loadedAd = null;
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
        showing = dialog;
        dialog.show();
        if (listener != null) {
            listener.onAdDisplayed(ad);
        }
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        revenueListener = null;
        if (showing != null) {
            showing.dismiss();
        }
        showing = null;
        loadedAd = null;
    }
}
