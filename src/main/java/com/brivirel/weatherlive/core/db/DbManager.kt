/*
 * Builds the app's Room database lazily, so nothing is created or opened until a DAO property
 * below is first read. The build registers a create hook that forwards to the optional
 * MigrationCallback, and the chained schema migrations. It also adds an invalidation observer that
 * pings the optional WeatherDataChangeListener. Every DAO property reads the same single database
 * instance.
 */
package com.brivirel.weatherlive.core.db

import android.app.Application
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.brivirel.weatherlive.core.db.alert.AlertDataDao
import com.brivirel.weatherlive.core.db.aqi.AqiDataDao
import com.brivirel.weatherlive.core.db.aqi.AqiPollutantDataDao
import com.brivirel.weatherlive.core.db.location.LocationInfoDataDao
import com.brivirel.weatherlive.core.db.metainfo.LocationMetaInfoDataDao
import com.brivirel.weatherlive.core.db.migration.Migration1to2
import com.brivirel.weatherlive.core.db.migration.Migration2to3
import com.brivirel.weatherlive.core.db.report.ReportDataDao
import com.brivirel.weatherlive.core.db.seatide.SeaTideDataDao
import com.brivirel.weatherlive.core.db.weather.DayWeatherDataDao
import com.brivirel.weatherlive.core.db.weather.HourWeatherDataDao

/**
 * migrationCallback has no default, so callers must pass it explicitly, even as null.
 */
class DbManager(
    app: Application,
    private val weatherDataChangeListener: WeatherDataChangeListener? = null,
    private val migrationCallback: MigrationCallback?
) {

    /**
     * Room calls onCreate only when the database file is first created, not on later opens or
     * after a migration, so this hook runs once per fresh install or data wipe.
     */
    interface MigrationCallback {
        fun onDatabaseCreated(db: SupportSQLiteDatabase)
    }

    interface WeatherDataChangeListener {
        fun onWeatherDataChanged()
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build exactly one
     * database.
     */
    private val db: DatabaseApi by lazy {
        val db = Room
            .databaseBuilder(app, DatabaseApi::class.java, "brivirel-weather.db")
            .addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    migrationCallback?.onDatabaseCreated(db)
                }
            })
            .addMigrations(
                Migration1to2(),
                Migration2to3()
            )
            .build() as DatabaseApi
        // Notify the listener whenever the weather tables change
        db.invalidationTracker.addObserver(object :
            InvalidationTracker.Observer("days", "meta_info") {
            // The changed table set is ignored: a write to either observed table produces one
            // callback, with no detail about which table changed.
            override fun onInvalidated(tables: MutableSet<String>) {
                weatherDataChangeListener?.onWeatherDataChanged()
            }
        })
        db
    }

    /**
     * Reading any of these properties forces the database build above.
     */
    val dayWeatherDataDao: DayWeatherDataDao by lazy { db.dayWeatherDataDao() }
    val hourWeatherDataDao: HourWeatherDataDao by lazy { db.hourWeatherDataDao() }
    val reportDataDao: ReportDataDao by lazy { db.reportDataDao() }
    val alertDataDao: AlertDataDao by lazy { db.alertDataDao() }
    val seaTideDataDao: SeaTideDataDao by lazy { db.seaTideDataDao() }
    val locationInfoDataDao: LocationInfoDataDao by lazy { db.locationInfoDataDao() }
    val locationMetaInfoDataDao: LocationMetaInfoDataDao by lazy { db.locationMetaInfoDataDao() }

    val aqiDataDao: AqiDataDao by lazy { db.aqiDataDao() }

    val aqiPollutantDataDao: AqiPollutantDataDao by lazy { db.aqiPollutantDao() }
}
