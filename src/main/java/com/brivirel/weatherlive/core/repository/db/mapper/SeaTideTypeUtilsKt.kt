/*
 * Maps LOW_TIDE and HIGH_TIDE one-to-one between the model and stored tide enums. The when
 * branches have no else, so a new tide constant in either enum fails compilation until both
 * functions handle it.
 */
@file:JvmName("SeaTideTypeUtilsKt")

package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.seatide.SeaTideData
import com.brivirel.weatherlive.core.repository.base.model.SeaTide

fun SeaTide.TideType.toDbModel(): SeaTideData.TideType =
    when (this) {
        SeaTide.TideType.LOW_TIDE -> SeaTideData.TideType.LOW_TIDE
        SeaTide.TideType.HIGH_TIDE -> SeaTideData.TideType.HIGH_TIDE
    }

fun SeaTideData.TideType.toModel(): SeaTide.TideType =
    when (this) {
        SeaTideData.TideType.LOW_TIDE -> SeaTide.TideType.LOW_TIDE
        SeaTideData.TideType.HIGH_TIDE -> SeaTide.TideType.HIGH_TIDE
    }
