package com.torreria.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Hears that the indoor signals (beacons) of the venue expired: the user has left it.
 */
class IndoorProximityReceiver extends BroadcastReceiver {

    private final IndoorProximityManager.IIndoorProximityListener mListener;

    IndoorProximityReceiver(@NonNull IndoorProximityManager.IIndoorProximityListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mListener.onExitedVenue();
    }
}
