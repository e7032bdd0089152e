/*
 * Declares the app's Room database. Room generates the concrete subclass, which implements each
 * abstract getter by returning a DAO bound to this database instance. Converters is registered at
 * database level, so its conversions are available to every DAO and entity of this database.
 */
package com.brivirel.flight.tracker.storage.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brivirel.flight.tracker.storage.db.converter.Converters
import com.brivirel.flight.tracker.storage.db.dao.AircraftUpdateDao
import com.brivirel.flight.tracker.storage.db.dao.AirportDao2
import com.brivirel.flight.tracker.storage.db.dao.AlertDao
import com.brivirel.flight.tracker.storage.db.dao.BulkDao
import com.brivirel.flight.tracker.storage.db.dao.ConfigDao
import com.brivirel.flight.tracker.storage.db.dao.CountDao
import com.brivirel.flight.tracker.storage.db.dao.EntryDao
import com.brivirel.flight.tracker.storage.db.dao.ItemDao
import com.brivirel.flight.tracker.storage.db.dao.ItemListDao
import com.brivirel.flight.tracker.storage.db.dao.JobDao
import com.brivirel.flight.tracker.storage.db.dao.LegDao
import com.brivirel.flight.tracker.storage.db.dao.MessageDao
import com.brivirel.flight.tracker.storage.db.dao.NoteDao
import com.brivirel.flight.tracker.storage.db.dao.PlanDao
import com.brivirel.flight.tracker.storage.db.dao.RecordDao
import com.brivirel.flight.tracker.storage.db.dao.RowDao
import com.brivirel.flight.tracker.storage.db.dao.StatusDao
import com.brivirel.flight.tracker.storage.db.dao.SummaryDao
import com.brivirel.flight.tracker.storage.db.dao.TagDao
import com.brivirel.flight.tracker.storage.db.dao.TrackerDao
import com.brivirel.flight.tracker.storage.db.dao.UpdateDao
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineDbo

/**
 * Room compares this number with the one stored on the device. After a schema change it must be
 * raised, and Room needs a migration path or a destructive fallback to open an existing file.
 */
@Database(
    version = 16,
)
@TypeConverters(Converters::class)
abstract class PlanesDatabase : RoomDatabase() {
    /**
     * This is the only getter with a generic DAO type; its type argument AirlineDbo fixes the
     * entity type the returned DAO works with.
     */
    abstract fun getAirlineDao(): AircraftUpdateDao<AirlineDbo>
    /**
     * Callers reach DAOs only through these getters, and the declared return type decides which
     * DAO interface each one returns.
     */
    abstract fun getAirlineDelayIndexDao(): LegDao
    abstract fun getAirlineFleetDao(): CountDao
    abstract fun getAirlineFleetModelDao(): PlanDao
    abstract fun getAirlineInfoDao(): NoteDao
    abstract fun getAirportDao(): UpdateDao
    abstract fun getAirportLocationInfoDao(): EntryDao
    abstract fun getFavoriteAirportDao(): SummaryDao
    abstract fun getFlightActionsDao(): BulkDao
    abstract fun getFlightAircraftDao(): JobDao
    abstract fun getFlightBoardingPassDao(): TrackerDao
    abstract fun getFlightDao(): AirportDao2
    abstract fun getFlightDataDao(): MessageDao
    abstract fun getFlightPositionDao(): AlertDao
    abstract fun getFlightCoordinateDao(): ItemListDao
    abstract fun getMealsDataDao(): RecordDao
    abstract fun getSeatsDataDao(): ItemDao
    abstract fun getServicesDao(): RowDao
    abstract fun getTagDao(): TagDao
    abstract fun getTravellerChecklistInfoDao(): StatusDao
    abstract fun getTravellerChecklistItemDao(): ConfigDao

    companion object
}
