/*
 * Holds a drawable resource id and a string resource id as one list value.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class AmenityItem(
    @DrawableRes
    val iconRes: Int,
    @StringRes
    val titleRes: Int
)
