/*
 * Parcelable pair of a Type and a ProductData list that SwitcherScreenVariant puts into its extras
 * Bundle.
 */
package com.brivirel.flight.tracker.ui.activities.subs.switcher

import android.os.Parcelable
import com.brivirel.flight.tracker.ui.activities.subs.data.ProductData
import kotlinx.parcelize.Parcelize

@Parcelize
data class SwitcherData(
    val type: Type,
    val products: List<ProductData>
) : Parcelable
