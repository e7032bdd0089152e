/*
 * Declares an int-def annotation that limits an annotated Int to the three background data
 * restriction status constants.
 */
package com.brivirel.ktandroid.support.v4.net

import androidx.annotation.IntDef
import androidx.core.net.ConnectivityManagerCompat

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Background data restriction status. One of:
 * [ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_DISABLED],
 * [ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_WHITELISTED],
 * [ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_ENABLED].
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_DISABLED,
    ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_WHITELISTED,
    ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_ENABLED)
/**
 * It is kept only in source, so lint can check values but nothing checks them at runtime, and
 * internal keeps it inside this module.
 */
internal annotation class RestrictBackgroundStatus
