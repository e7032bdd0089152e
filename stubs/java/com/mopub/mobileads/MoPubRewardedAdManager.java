// Stand-in for the MoPub SDK (not available here): the rewarded ad state. A load "fills" the ad
// unit with a placeholder (no ad network is asked; an empty ad unit fails with no fill); showing
// puts a plain full-screen dialog over the current activity, and closing it completes the ad and
// grants the reward. Callbacks arrive on the main thread.
package com.mopub.mobileads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.mopub.common.MediationSettings;
import com.mopub.common.MoPubReward;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One manager, created by init, holds the loaded ad units, the last activity and one listener;
 * setListener and loadAd do nothing before init, because they find no instance. Every dismissal of
 * the dialog, by a tap or the back button, grants the fixed reward of one, whereas MoPub grants a
 * reward only when the ad finishes.
 */
public final class MoPubRewardedAdManager {
    private static final String PLACEHOLDER_ADAPTER = "PlaceholderRewardedAd";
    private static final String REWARD_LABEL = "reward";
    private static final int REWARD_AMOUNT = 1;

    private static MoPubRewardedAdManager sInstance;

    private final RewardedAdData mRewardedAdData = new RewardedAdData();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Activity> mActivity = new WeakReference<>(null);
    private MoPubRewardedAdListener mListener;

    /** Which ad units are loaded, and by which adapter. */
    static final class RewardedAdData {
        final Map<String, AdAdapter> mAdUnitToAdAdapterMap = new HashMap<>();
    }

    private MoPubRewardedAdManager() {
    }

    public static synchronized void init(Activity activity, MediationSettings... mediationSettings) {
        if (sInstance == null) {
            sInstance = new MoPubRewardedAdManager();
        }
        sInstance.mActivity = new WeakReference<>(activity);
    }

    public static synchronized void updateActivity(Activity activity) {
        if (sInstance != null) {
            sInstance.mActivity = new WeakReference<>(activity);
        }
    }

    static synchronized void setListener(MoPubRewardedAdListener listener) {
        if (sInstance != null) {
            sInstance.mListener = listener;
        }
    }

    static void loadAd(String adUnitId) {
        MoPubRewardedAdManager manager = sInstance;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (manager == null) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                manager.notifyLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
                return;
            }
            manager.mRewardedAdData.mAdUnitToAdAdapterMap.put(adUnitId, new AdAdapter(PLACEHOLDER_ADAPTER));
            if (manager.mListener != null) {
                manager.mListener.onRewardedAdLoadSuccess(adUnitId);
            }
        });
    }

    static boolean hasAd(String adUnitId) {
        MoPubRewardedAdManager manager = sInstance;
        return manager != null && manager.mRewardedAdData.mAdUnitToAdAdapterMap.containsKey(adUnitId);
    }

    static void showAd(String adUnitId) {
        MoPubRewardedAdManager manager = sInstance;
        if (manager == null) {
            return;
        }
        Activity activity = manager.mActivity.get();
        if (!hasAd(adUnitId) || activity == null || activity.isFinishing()) {
            manager.mHandler.post(() -> {
                if (manager.mListener != null) {
                    manager.mListener.onRewardedAdShowError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
                }
            });
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(d -> {
            manager.mRewardedAdData.mAdUnitToAdAdapterMap.remove(adUnitId);
            if (manager.mListener != null) {
                manager.mListener.onRewardedAdCompleted(Collections.singleton(adUnitId),
                        MoPubReward.success(REWARD_LABEL, REWARD_AMOUNT));
                manager.mListener.onRewardedAdClosed(adUnitId);
            }
        });
        dialog.show();
        if (manager.mListener != null) {
            manager.mListener.onRewardedAdStarted(adUnitId);
        }
    }

    private void notifyLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
        if (mListener != null) {
            mListener.onRewardedAdLoadFailure(adUnitId, errorCode);
        }
    }
}
