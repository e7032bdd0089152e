/*
 * Parcelable grouping of meal types by cabin class, holding one non-null list for each of four
 * classes.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MealsData(
    val firstClass: List<MealsType>,
    val business: List<MealsType>,
    val premium: List<MealsType>,
    val economy: List<MealsType>,
) : Parcelable
