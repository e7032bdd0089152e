/*
 * Room entity holding one air quality index reading and its dominant pollutant for a location.
 */
package com.brivirel.weatherlive.core.db.aqi

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brivirel.weatherlive.core.db.aqi.AqiPollutantData.PollutantType

@Entity
data class AqiData(
    var locationId: String? = "",
    val aqiIndex: Int? = 0,
    val dominantPollutantType: PollutantType? = null
) {

    /**
     * Left at 0 so Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
