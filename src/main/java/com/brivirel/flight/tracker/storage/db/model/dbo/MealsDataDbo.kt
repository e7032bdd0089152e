/*
 * Pairs one meal type with one cabin class for a flight; id is mutable and defaults to 0.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

import com.brivirel.flight.tracker.storage.db.model.DbMealsClass as MealsClass
import com.brivirel.flight.tracker.storage.db.model.DbMealsType as MealsType2

data class MealsDataDbo(
    var id: Long = 0,
    val flightId: String,
    val type: MealsType2,
    val mealsClass: MealsClass,
)
