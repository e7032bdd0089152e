/*
 * Lazily opens one Room database for the holder and hands out its data access objects as lazy
 * properties. Nothing is opened until the first store property is read; that read runs the
 * builder, which adds the create callback and the two migrations and then registers a table
 * observer. The two listeners are fixed at construction: one receives Room's first-creation hook
 * with the raw database, the other a bare signal when the days or meta_info tables change. Every
 * store property shares the same database instance.
 */
package com.brivirel.weatherlive.core.db

import android.app.Application
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.brivirel.weatherlive.core.db.aqi.AqiDataStore
import com.brivirel.weatherlive.core.db.aqi.AqiPollutantDataStore
import com.brivirel.weatherlive.core.db.alert.AlertDataStore
import com.brivirel.weatherlive.core.db.location.LocationDao
import com.brivirel.weatherlive.core.db.metainfo.MetaInfoDao
import com.brivirel.weatherlive.core.db.migration.Migration1to2
import com.brivirel.weatherlive.core.db.migration.Migration2to3
import com.brivirel.weatherlive.core.db.report.ReportRepository
import com.brivirel.weatherlive.core.db.seatide.TideRepository
import com.brivirel.weatherlive.core.db.weather.WeatherDao
import com.brivirel.weatherlive.core.db.weather.WeatherRepository

class AppDatabaseHolder(
    application: Application,
    private val invalidationListener: InvalidationListener? = null,
    private val createListener: DatabaseCreateListener?
) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build only one
     * database for this holder.
     */
    private val database: DatabaseApi by lazy {
        Room.databaseBuilder(application, DatabaseApi::class.java, "brivirel-weather.db")
            .addCallback(object : RoomDatabase.Callback() {
                // Forwards Room's onCreate hook to createListener; with no listener this does nothing.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    createListener?.onCreate(db)
                }
            })
            .addMigrations(Migration1to2(), Migration2to3())
            .build()
            .also {
                // The observer is added right after build, inside the lazy initializer, so it is
                // in place before any store is handed out.
                it.invalidationTracker.apply {
                    // Notifies the listener whenever the days or meta_info tables change
                    addObserver(object : InvalidationTracker.Observer("days", "meta_info") {
                        // The changed table names are dropped; the listener cannot tell whether
                        // days or meta_info changed.
                        override fun onInvalidated(tables: Set<String>) {
                            invalidationListener?.onInvalidated()
                        }
                    })
                }
            }
    }

    interface InvalidationListener {
        fun onInvalidated()
    }

    interface DatabaseCreateListener {
        fun onCreate(db: SupportSQLiteDatabase)
    }

    /**
     * Reading any of these properties forces the database initializer above if it has not run yet.
     */
    val dayWeatherStore: WeatherRepository by lazy { database.getDayWeatherDao() }
    val hourWeatherStore: WeatherDao by lazy { database.getHourWeatherDao() }
    val reportStore: ReportRepository by lazy { database.getReportDao() }
    val alertStore: AlertDataStore by lazy { database.getAlertDao() }
    val seatideStore: TideRepository by lazy { database.getSeaTideDao() }
    val locationStore: LocationDao by lazy { database.getLocationDao() }
    val metaInfoStore: MetaInfoDao by lazy { database.getMetaInfoDao() }
    val aqiStore: AqiDataStore by lazy { database.getAqiDao() }
    val aqiPollutantStore: AqiPollutantDataStore by lazy { database.getAqiPollutantDao() }
}
