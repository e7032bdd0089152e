/*
 * Converts a sea tide entry between its repository model and stored form. The model's timestamp is
 * stored as time, the height is copied, and the tide type is translated through the extensions in
 * SeaTideTypeUtilsKt.
 */
package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.seatide.SeaTideData
import com.brivirel.weatherlive.core.repository.base.model.SeaTide

object SeaTideDbMapper {

    fun modelToDb(source: SeaTide): SeaTideData =
        SeaTideData(
            time = source.timestamp,
            tideHeight = source.tideHeight,
            tideType = source.tideType.toDbModel()
        )

    /**
     * Reads the stored value through time, the same name modelToDb passes it as.
     */
    fun dbToModel(source: SeaTideData): SeaTide =
        SeaTide(
            timestamp = source.time,
            tideHeight = source.tideHeight,
            tideType = source.tideType.toModel()
        )
}
