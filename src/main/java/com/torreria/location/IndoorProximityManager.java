package com.torreria.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.torreria.maps.PILocation;

/**
 * Decides from indoor (precision 4 and up) locations whether the user is inside the venue: the
 * first one confirms it; when none has come for the time limit, the user has left.
 */
class IndoorProximityManager {

    interface IIndoorProximityListener {
        void onExitedVenue();

        void onInVenueConfirmed();
    }

    private final Context mContext;
    private final IIndoorProximityListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExpired = new Runnable() {
        @Override
        public void run() {
            mInVenue = false;
            mListener.onExitedVenue();
        }
    };
    private int mTimeLimit = 1800000;
    private boolean mInVenue;

    IndoorProximityManager(@NonNull Context context, @NonNull IIndoorProximityListener listener) {
        mContext = context;
        mListener = listener;
    }

    void setIndoorProximityTimeLimit(int timeLimitMillis) {
        mTimeLimit = timeLimitMillis;
    }

    void onLocationUpdate(@NonNull PILocation location) {
        if (location.getPrecision() < 4) return;
        mHandler.removeCallbacks(mExpired);
        if (!mInVenue) {
            mInVenue = true;
            mListener.onInVenueConfirmed();
        }
        mHandler.postDelayed(mExpired, mTimeLimit);
    }

    /**
     * Forgets the confirmation: the next indoor location confirms again.
     */
    void reset() {
        mHandler.removeCallbacks(mExpired);
        mInVenue = false;
    }
}
