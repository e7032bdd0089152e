/*
 * Copies alert data between the repository model and the database record. Each direction passes
 * the same six fields through unchanged, so converting one way and back gives equal field values.
 */
package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.alert.AlertData
import com.brivirel.weatherlive.core.repository.base.model.Alert

object AlertDbMapper {

    fun modelToDb(source: Alert): AlertData = AlertData(
        startTime = source.startTime,
        endTime = source.endTime,
        icon = source.icon,
        shortText = source.shortText,
        longText = source.longText,
        agency = source.agency
    )

    fun dbToModel(source: AlertData): Alert = Alert(
        startTime = source.startTime,
        endTime = source.endTime,
        icon = source.icon,
        shortText = source.shortText,
        longText = source.longText,
        agency = source.agency
    )
}
