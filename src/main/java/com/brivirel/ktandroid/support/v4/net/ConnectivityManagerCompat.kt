package com.brivirel.ktandroid.support.v4.net

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

import androidx.core.net.ConnectivityManagerCompat

/**
 * Gets a network info for a given connectivity action intent.
 *
 * @param intent an intent with action [ConnectivityManager.CONNECTIVITY_ACTION] or
 * [ConnectivityManager.CONNECTIVITY_ACTION_IMMEDIATE].
 * @return [NetworkInfo] for the given connectivity intent or `null` if it was insufficient
 * to build a network info.
 * @see ConnectivityManagerCompat.getNetworkInfoFromBroadcast
 */
fun ConnectivityManager.getNetworkInfoFromBroadcastCompat(intent: Intent): NetworkInfo? {
    // The receiver is passed as the manager argument, so the lookup uses this instance; a null
    // result means the intent held too little to build a NetworkInfo.
    return ConnectivityManagerCompat.getNetworkInfoFromBroadcast(this, intent)
}

/**
 * Returns the background data restriction status.
 *
 * @return the state of the background data restriction. Valid values are:
 * [ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_DISABLED], if background data usage is
 * unrestricted.
 * [ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_WHITELISTED], if the calling app is
 * whitelisted for background data usage.
 * [ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_ENABLED], if the usage of background data
 * by the calling app is restricted.
 * @see ConnectivityManagerCompat.getRestrictBackgroundStatus
 */
val ConnectivityManager.restrictBackgroundStatusCompat: Int
    get() = ConnectivityManagerCompat.getRestrictBackgroundStatus(this)

/**
 * Return if the devices active network is metered. All cellular based networks are considered
 * metered.
 *
 * @return true if network is metered.
 * @see ConnectivityManagerCompat.isActiveNetworkMetered
 */
fun ConnectivityManager.isActiveNetworkMeteredCompat(): Boolean {
    // Behaviour on each API level, including when there is no active network, is whatever
    // ConnectivityManagerCompat returns; nothing is added here.
    return ConnectivityManagerCompat.isActiveNetworkMetered(this)
}
