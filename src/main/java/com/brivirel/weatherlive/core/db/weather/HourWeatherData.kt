package com.brivirel.weatherlive.core.db.weather

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The table takes the class name, which the DAO queries use. Only the three sea fields have
 * explicit column names.
 */
@Entity
class HourWeatherData(
    var locationId: String = "",
    var time: Date = Date(),
    var temperature: Double = 0.0,
    var weatherState: WeatherStateData = WeatherStateData.SUNNY,
    var weatherText: String = "",
    var weatherNightText: String = "",
    var dayLight: Boolean = true,
    var feelsLikeTemperature: Double? = null,
    var dewPointTemperature: Double? = null,
    var windChillTemperature: Double? = null,
    var windSpeed: Double? = null,
    var windGustSpeed: Double? = null,
    var windDirectionDegree: Double? = null,
    var precipitationValue: Double? = null,
    var chanceOfPrecipitation: Double? = null,
    var visibilityDistance: Double? = null,
    var humidityPercent: Double? = null,
    var pressureValue: Double? = null,
    var pressurePredictionValue: Double? = null,
    @ColumnInfo(name = "water_temp")
    val seaTemperature: Double? = null,
    @ColumnInfo(name = "total_height_swell")
    val seaSwellVolume: Long? = null,
    @ColumnInfo(name = "wind_height_swell")
    val seaSwellHeight: Double? = null
) {
    /**
     * Room treats an id of 0 as unset on insert and assigns a new rowid, so repeated rows for the
     * same location and hour are not merged.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
