@file:JvmName("SeaTideTypeUtilsKt")

package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.seatide.SeaTideData
import com.brivirel.weatherlive.core.repository.base.model.SeaTide

/**
 * With only two tide types and no else branch, any new constant breaks compilation until mapped.
 */
fun SeaTide.TideType.toDbModel(): SeaTideData.TideTypeData =
    when (this) {
        SeaTide.TideType.LOW_TIDE -> SeaTideData.TideTypeData.LOW_TIDE
        SeaTide.TideType.HIGH_TIDE -> SeaTideData.TideTypeData.HIGH_TIDE
    }

fun SeaTideData.TideTypeData.toModel(): SeaTide.TideType =
    when (this) {
        SeaTideData.TideTypeData.LOW_TIDE -> SeaTide.TideType.LOW_TIDE
        SeaTideData.TideTypeData.HIGH_TIDE -> SeaTide.TideType.HIGH_TIDE
    }
