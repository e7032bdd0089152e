/*
 * A Parcelable subscription product: its id, its billing period and an optional trial length in
 * days.
 */
package com.brivirel.flight.tracker.ui.activities.subs.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductData(
    val productId: String,
    val period: ProductPeriod,
    val trialDays: Int?
) : Parcelable
