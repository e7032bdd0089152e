/*
 * Declares the weather database's accessors, one abstract getter per stored kind of data; Room
 * implements them in the generated subclass, and callers reach each table only through these
 * getters.
 */
package com.brivirel.weatherlive.core.db

import androidx.room.RoomDatabase
import com.brivirel.weatherlive.core.db.alert.AlertDataStore
import com.brivirel.weatherlive.core.db.aqi.AqiDataStore
import com.brivirel.weatherlive.core.db.aqi.AqiPollutantDataStore
import com.brivirel.weatherlive.core.db.location.LocationDao
import com.brivirel.weatherlive.core.db.metainfo.MetaInfoDao
import com.brivirel.weatherlive.core.db.report.ReportRepository
import com.brivirel.weatherlive.core.db.seatide.TideRepository
import com.brivirel.weatherlive.core.db.weather.WeatherDao
import com.brivirel.weatherlive.core.db.weather.WeatherRepository

/**
 * The weather database "brivirel-weather.db"; [DatabaseApi_Impl] holds its schema (version 3).
 */
abstract class DatabaseApi : RoomDatabase() {
    abstract fun getAlertDao(): AlertDataStore
    /**
     * The Aqi and AqiPollutant stores come from separate getters.
     */
    abstract fun getAqiDao(): AqiDataStore
    abstract fun getAqiPollutantDao(): AqiPollutantDataStore
    /**
     * Day weather is handed out as a WeatherRepository, unlike the hour getter below, which gives
     * a WeatherDao.
     */
    abstract fun getDayWeatherDao(): WeatherRepository
    abstract fun getHourWeatherDao(): WeatherDao
    abstract fun getLocationDao(): LocationDao
    abstract fun getMetaInfoDao(): MetaInfoDao
    abstract fun getReportDao(): ReportRepository
    abstract fun getSeaTideDao(): TideRepository
}
