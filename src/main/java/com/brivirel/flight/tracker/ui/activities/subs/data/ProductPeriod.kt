/*
 * The Parcelable set of billing periods a subscription product can have, from one week to one
 * year.
 */
package com.brivirel.flight.tracker.ui.activities.subs.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ProductPeriod : Parcelable {
    Week,
    Month,
    Month3,
    Month6,
    Year
}
