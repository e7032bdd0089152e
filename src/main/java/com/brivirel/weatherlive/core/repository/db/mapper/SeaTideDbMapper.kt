package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.seatide.SeaTideData
import com.brivirel.weatherlive.core.repository.base.model.SeaTide

object SeaTideDbMapper {

    fun modelToDb(source: SeaTide): SeaTideData =
        SeaTideData(
            timestamp = source.timestamp,
            tideHeight = source.tideHeight,
            tideType = source.tideType.toDbModel()
        )

    /**
     * Reads the stored value through time, while modelToDb passes it as timestamp.
     */
    fun dbToModel(source: SeaTideData): SeaTide =
        SeaTide(
            timestamp = source.time,
            tideHeight = source.tideHeight,
            tideType = source.tideType.toModel()
        )
}
