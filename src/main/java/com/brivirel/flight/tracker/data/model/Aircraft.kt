/*
 * Holds one aircraft's registration, codes, priority, maker, model, photo link and size, and
 * first-flight time as a Parcelable value.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class Aircraft(
    val regno: String?,
    val icao: String?,
    val index: String?,
    val type: String?,
    val priority: Int,
    val manufacturer: String?,
    val model: String?,
    val photoUrl: String?,
    val photoWidth: Int,
    val photoHeight: Int,
    val firstFlight: org.threeten.bp.ZonedDateTime?,
) : Parcelable
