/*
 * Wraps an Airport as an ExclusiveItem whose Parcel reading and writing Parcelize generates.
 */
package com.brivirel.flight.tracker.ui.fragments.map.model.data

import android.os.Parcelable

import androidx.annotation.Keep

import com.brivirel.flight.tracker.data.model.Airport

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ExclusiveAirport(val airport: Airport) : ExclusiveItem(), Parcelable
