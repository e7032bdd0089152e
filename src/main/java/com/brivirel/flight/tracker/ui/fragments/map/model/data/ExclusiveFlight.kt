/*
 * Wraps a FlightData as an ExclusiveItem; Parcelize generates its Parcel code, and Keep shields it
 * from shrinking.
 */
package com.brivirel.flight.tracker.ui.fragments.map.model.data

import android.os.Parcelable

import androidx.annotation.Keep

import com.brivirel.flight.tracker.data.model.FlightData

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ExclusiveFlight(val flight: FlightData) : ExclusiveItem(), Parcelable
