/*
 * Parcelable quick-search request holding a type, a search value and an optional terminal.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.data

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class QuickSearchRequest(
    val type: Type,
    val value: String,
    val terminal: String? = null,
): Parcelable {
}
