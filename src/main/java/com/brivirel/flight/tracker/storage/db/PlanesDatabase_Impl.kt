/*
 * Connects the PlanesDatabase schema to SQLite through Room: it creates, drops, clears and
 * validates twenty-one tables, and hands out twenty-one lazily built DAOs that all work against
 * this same database instance. Room opens the database through the RoomOpenDelegate built in
 * createOpenDelegate. On a new file it runs createAllTables and then onCreate. On each open,
 * onOpen turns on foreign keys and starts change tracking, and onValidateSchema compares the live
 * tables with the expected layout. The table list is written out in clearAllTables,
 * createAllTables, dropAllTables, onValidateSchema and createInvalidationTracker, so a table added
 * or renamed in one of them must change in all five.
 */
package com.brivirel.flight.tracker.storage.db

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.brivirel.flight.tracker.storage.db.dao.AircraftUpdateDao
import com.brivirel.flight.tracker.storage.db.dao.AirlineDao
import com.brivirel.flight.tracker.storage.db.dao.AirlineDelayIndexDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.AirlineFleetDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.AirlineFleetModelDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.AirlineInfoDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.AirportDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.AirportDao2
import com.brivirel.flight.tracker.storage.db.dao.AirportLocationDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.AlertDao
import com.brivirel.flight.tracker.storage.db.dao.BulkDao
import com.brivirel.flight.tracker.storage.db.dao.ConfigDao
import com.brivirel.flight.tracker.storage.db.dao.CountDao
import com.brivirel.flight.tracker.storage.db.dao.EntryDao
import com.brivirel.flight.tracker.storage.db.dao.FavoriteAirportDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.FlightActionDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.FlightAircraftDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.FlightBoardingPassDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.FlightCoordinateDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.FlightDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.FlightDataDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.FlightPositionDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.ItemDao
import com.brivirel.flight.tracker.storage.db.dao.ItemListDao
import com.brivirel.flight.tracker.storage.db.dao.JobDao
import com.brivirel.flight.tracker.storage.db.dao.LegDao
import com.brivirel.flight.tracker.storage.db.dao.MealsDataDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.MessageDao
import com.brivirel.flight.tracker.storage.db.dao.NoteDao
import com.brivirel.flight.tracker.storage.db.dao.PlanDao
import com.brivirel.flight.tracker.storage.db.dao.RecordDao
import com.brivirel.flight.tracker.storage.db.dao.RowDao
import com.brivirel.flight.tracker.storage.db.dao.SeatsDataDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.ServiceDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.StatusDao
import com.brivirel.flight.tracker.storage.db.dao.SummaryDao
import com.brivirel.flight.tracker.storage.db.dao.TagDao
import com.brivirel.flight.tracker.storage.db.dao.TagDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.TrackerDao
import com.brivirel.flight.tracker.storage.db.dao.TravellerChecklistDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.TravellerChecklistItemDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.UpdateDao
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineDbo
import kotlin.reflect.KClass

/**
 * Apart from the twenty-one Lazy DAO holders, the class keeps no state. The open delegate, the
 * invalidation tracker and the converter map are each built only when their create or get method
 * is called.
 */
@StabilityInferred(parameters = 0)
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class PlanesDatabase_Impl : PlanesDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so two threads asking for this DAO at once still get a
   * single AirportDaoImpl. The object is built on the first getAirportDao call, not when the
   * database is constructed. Like every holder here, it passes this database to the DAO
   * constructor.
   */
  private val airportDaoLazy: Lazy<AirportDaoImpl> = lazy {
    AirportDaoImpl(this)
  }

  /**
   * AirlineDao is built directly rather than through a class ending in Impl. Because getAirlineDao
   * returns it as AircraftUpdateDao<AirlineDbo>, any replacement class must implement that
   * interface with the AirlineDbo type argument, or the getter stops compiling.
   */
  private val airlineDaoLazy: Lazy<AirlineDao> = lazy {
    AirlineDao(this)
  }

  /**
   * Backs getAirlineDelayIndexDao, which exposes the object as LegDao. The converter map pairs
   * LegDao with AirlineDelayIndexDaoImpl, so the two must change together.
   */
  private val airlineDelayIndexDaoImplLazy: Lazy<AirlineDelayIndexDaoImpl> = lazy {
    AirlineDelayIndexDaoImpl(this)
  }

  /**
   * Backs getAirlineFleetDao under the CountDao interface. Its converters are registered under
   * CountDao in getRequiredTypeConverterClasses.
   */
  private val airlineFleetDaoImplLazy: Lazy<AirlineFleetDaoImpl> = lazy {
    AirlineFleetDaoImpl(this)
  }

  /**
   * Backs getAirlineFleetModelDao under the PlanDao interface. The instance is created on the
   * first call and reused afterwards.
   */
  private val airlineFleetModelDaoImplLazy: Lazy<AirlineFleetModelDaoImpl> = lazy {
    AirlineFleetModelDaoImpl(this)
  }

  /**
   * Backs getAirlineInfoDao under the NoteDao interface. Its converters are listed under NoteDao
   * in the converter map.
   */
  private val airlineInfoDaoImplLazy: Lazy<AirlineInfoDaoImpl> = lazy {
    AirlineInfoDaoImpl(this)
  }

  /**
   * Backs getAirportLocationInfoDao under the EntryDao interface. The converter map reads from
   * AirportLocationDaoImpl for EntryDao.
   */
  private val airportLocationDaoImplLazy: Lazy<AirportLocationDaoImpl> = lazy {
    AirportLocationDaoImpl(this)
  }

  /**
   * Backs getFavoriteAirportDao under the SummaryDao interface. The converter map registers it
   * under SummaryDao.
   */
  private val favoriteAirportDaoImplLazy: Lazy<FavoriteAirportDaoImpl> = lazy {
    FavoriteAirportDaoImpl(this)
  }

  /**
   * Backs getFlightActionsDao under the BulkDao interface. Note that the getter name is plural
   * while the holder name is singular.
   */
  private val flightActionDaoImplLazy: Lazy<FlightActionDaoImpl> = lazy {
    FlightActionDaoImpl(this)
  }

  private val flightAircraftDaoImplLazy: Lazy<FlightAircraftDaoImpl> = lazy {
    FlightAircraftDaoImpl(this)
  }

  private val flightBoardingPassDaoImplLazy: Lazy<FlightBoardingPassDaoImpl> = lazy {
    FlightBoardingPassDaoImpl(this)
  }

  private val flightCoordinateDaoImplLazy: Lazy<FlightCoordinateDaoImpl> = lazy {
    FlightCoordinateDaoImpl(this)
  }

  /**
   * Backs getFlightDao, which hands this FlightDaoImpl out under the AirportDao2 interface. The
   * converter map also keys FlightDaoImpl's converters by AirportDao2.
   */
  private val flightDaoImplLazy: Lazy<FlightDaoImpl> = lazy {
    FlightDaoImpl(this)
  }

  private val flightDataDaoImplLazy: Lazy<FlightDataDaoImpl> = lazy {
    FlightDataDaoImpl(this)
  }

  private val flightPositionDaoImplLazy: Lazy<FlightPositionDaoImpl> = lazy {
    FlightPositionDaoImpl(this)
  }

  private val mealsDataDaoImplLazy: Lazy<MealsDataDaoImpl> = lazy {
    MealsDataDaoImpl(this)
  }

  private val seatsDataDaoImplLazy: Lazy<SeatsDataDaoImpl> = lazy {
    SeatsDataDaoImpl(this)
  }

  private val serviceDaoImplLazy: Lazy<ServiceDaoImpl> = lazy {
    ServiceDaoImpl(this)
  }

  private val tagDaoImplLazy: Lazy<TagDaoImpl> = lazy {
    TagDaoImpl(this)
  }

  /**
   * Backs getTravellerChecklistInfoDao under StatusDao. The holder's name leaves out Info, while
   * the getter's name includes it.
   */
  private val travellerChecklistDaoImplLazy: Lazy<TravellerChecklistDaoImpl> = lazy {
    TravellerChecklistDaoImpl(this)
  }

  private val travellerChecklistItemDaoImplLazy: Lazy<TravellerChecklistItemDaoImpl> = lazy {
    TravellerChecklistItemDaoImpl(this)
  }

  /**
   * Deletes the rows of every listed table but keeps the tables themselves. The true argument
   * tells the base class that the schema has foreign keys, which it does: flight_action and seven
   * other tables reference flight. The list must name the same twenty-one tables as
   * createAllTables. A table left out would keep its rows after a clear.
   */
  public override fun clearAllTables() {
    super.performClear(true, "airport", "airline", "tag", "favorite_airport", "airport_location_info", "flight_action", "flight_aircraft", "flight_coordinate", "flight_data", "flight", "flight_position", "meals_data", "seats_data", "services", "airline_info", "airline_fleet", "airline_fleet_model", "airline_delay_index", "traveller_checklist_item", "traveller_checklist_info", "flight_boarding_pass")
  }

  /**
   * Returns an empty set, so Room needs no AutoMigrationSpec classes for this database. This
   * matches createAutoMigrations, which returns no migrations.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  /**
   * Keys are the DAO types returned by the getters, and values come from the class behind each
   * one: UpdateDao pairs with AirportDao, the class getAirportDao returns. Room uses this map to
   * find the converters each DAO needs. Keep it in step with the getters when one switches to
   * another class.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // The map is built fresh on each call and filled with twenty-one entries, one for each
    // interface type the DAO getters return. No key repeats, so no entry overwrites another.
    val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap[UpdateDao::class] = AirportDaoImpl.getRequiredConverters()
    // The key is the raw AircraftUpdateDao class, because class literals carry no type arguments.
    // The AirlineDbo argument in getAirlineDao's return type therefore plays no part in this
    // lookup.
    _typeConvertersMap[AircraftUpdateDao::class] = AirlineDao.getRequiredConverters()
    _typeConvertersMap[TagDao::class] = TagDaoImpl.getRequiredConverters()
    _typeConvertersMap[SummaryDao::class] = FavoriteAirportDaoImpl.getRequiredConverters()
    _typeConvertersMap[EntryDao::class] = AirportLocationDaoImpl.getRequiredConverters()
    // AirportDao2 is the type getFlightDao returns, so its converters come from FlightDaoImpl, not
    // from AirportDaoImpl, which is registered under UpdateDao.
    _typeConvertersMap[AirportDao2::class] = FlightDaoImpl.getRequiredConverters()
    _typeConvertersMap[MessageDao::class] = FlightDataDaoImpl.getRequiredConverters()
    _typeConvertersMap[JobDao::class] = FlightAircraftDaoImpl.getRequiredConverters()
    _typeConvertersMap[BulkDao::class] = FlightActionDaoImpl.getRequiredConverters()
    _typeConvertersMap[AlertDao::class] = FlightPositionDaoImpl.getRequiredConverters()
    _typeConvertersMap[ItemListDao::class] = FlightCoordinateDaoImpl.getRequiredConverters()
    _typeConvertersMap[RecordDao::class] = MealsDataDaoImpl.getRequiredConverters()
    _typeConvertersMap[ItemDao::class] = SeatsDataDaoImpl.getRequiredConverters()
    _typeConvertersMap[RowDao::class] = ServiceDaoImpl.getRequiredConverters()
    _typeConvertersMap[NoteDao::class] = AirlineInfoDaoImpl.getRequiredConverters()
    _typeConvertersMap[LegDao::class] = AirlineDelayIndexDaoImpl.getRequiredConverters()
    _typeConvertersMap[CountDao::class] = AirlineFleetDaoImpl.getRequiredConverters()
    _typeConvertersMap[PlanDao::class] = AirlineFleetModelDaoImpl.getRequiredConverters()
    _typeConvertersMap[StatusDao::class] = TravellerChecklistDaoImpl.getRequiredConverters()
    _typeConvertersMap[ConfigDao::class] = TravellerChecklistItemDaoImpl.getRequiredConverters()
    _typeConvertersMap[TrackerDao::class] = FlightBoardingPassDaoImpl.getRequiredConverters()
    return _typeConvertersMap
  }

  /**
   * Each getter returns the value of its Lazy holder. The first call builds the DAO, and later
   * calls return that same object for as long as this database instance lives.
   */
  override fun getAirlineDao(): AircraftUpdateDao<AirlineDbo> = airlineDaoLazy.value

  override fun getAirlineDelayIndexDao(): LegDao = airlineDelayIndexDaoImplLazy.value

  override fun getAirlineFleetDao(): CountDao = airlineFleetDaoImplLazy.value

  override fun getAirlineFleetModelDao(): PlanDao = airlineFleetModelDaoImplLazy.value

  override fun getAirlineInfoDao(): NoteDao = airlineInfoDaoImplLazy.value

  /**
   * Returns the AirportDaoImpl from airportDaoLazy, typed as UpdateDao. Callers reach the airport
   * DAO only through the members UpdateDao declares.
   */
  override fun getAirportDao(): UpdateDao = airportDaoLazy.value

  override fun getAirportLocationInfoDao(): EntryDao = airportLocationDaoImplLazy.value

  override fun getFavoriteAirportDao(): SummaryDao = favoriteAirportDaoImplLazy.value

  override fun getFlightActionsDao(): BulkDao = flightActionDaoImplLazy.value

  override fun getFlightAircraftDao(): JobDao = flightAircraftDaoImplLazy.value

  /**
   * Ignores the spec map it receives and returns a new, empty list, so Room gets no automatic
   * migration steps from this class.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * Returns the FlightBoardingPassDaoImpl under the TrackerDao interface. The converter map keys
   * it by TrackerDao.
   */
  override fun getFlightBoardingPassDao(): TrackerDao = flightBoardingPassDaoImplLazy.value

  /**
   * Returns the FlightDaoImpl from flightDaoImplLazy, exposed under the AirportDao2 interface.
   */
  override fun getFlightDao(): AirportDao2 = flightDaoImplLazy.value

  /**
   * Returns the FlightDataDaoImpl under the MessageDao interface, which is also the key for its
   * converters.
   */
  override fun getFlightDataDao(): MessageDao = flightDataDaoImplLazy.value

  /**
   * Passes schema version 10, the identity hash that createAllTables stores, and a second, legacy
   * hash to the delegate. Room checks the hash found in room_master_table against these on open to
   * decide whether the file matches this schema.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate = object : RoomOpenDelegate(10, "210d542bd37605b02ad4312a5e9af8fc",
        "4128bc80d0e855cccf6f7178662af526") {
      // Runs on a new database file before onCreate. Every statement uses IF NOT EXISTS, so a
      // table that already exists is left as it is instead of raising an error. Child tables such
      // as flight_action are created before flight, the table they reference. SQLite accepts this
      // because it only checks foreign-key targets when rows are written.
      public override fun createAllTables(connection: SQLiteConnection) {
        // airport is keyed by its icao text, and favorite_airport rows point at that key. Eight
        // columns are NOT NULL: icao, lat, lon, working, flight_count, updated, pending_update,
        // and the key itself. An insert that leaves any of them null fails.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `airport` (`icao` TEXT NOT NULL, `iata` TEXT, `name` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `city` TEXT, `country` TEXT, `timezone_name` TEXT, `phone` TEXT, `working` INTEGER NOT NULL, `flight_count` INTEGER NOT NULL, `photo_url` TEXT, `updated` INTEGER NOT NULL, `pending_update` INTEGER NOT NULL, PRIMARY KEY(`icao`))")
        // airline is keyed by icao. It is the parent of airline_info and airline_delay_index, and
        // both of them delete their rows when the airline row goes.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `airline` (`icao` TEXT NOT NULL, `iata` TEXT, `name` TEXT, `photo_url` TEXT, `logo_url` TEXT, `airline_url` TEXT, `checkin_url` TEXT, `logo_url_large` TEXT, `logo_url_small` TEXT, `phone` TEXT, `updated` INTEGER NOT NULL, `pending_update` INTEGER NOT NULL, PRIMARY KEY(`icao`))")
        // Because of AUTOINCREMENT, SQLite never hands out the id of a deleted tag again. New tags
        // get ids above the highest id ever used.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT NOT NULL)")
        // With ON DELETE CASCADE, deleting an airport also removes its favorite_airport rows, but
        // only while foreign keys are on, which onOpen sets. The column order is quoted with
        // backticks because ORDER is an SQL keyword.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_airport` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airport_icao` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, `order` INTEGER NOT NULL, FOREIGN KEY(`airport_icao`) REFERENCES `airport`(`icao`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexes the child key, so a cascade from airport, or a query by airport_icao, does not
        // have to scan all of favorite_airport.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_favorite_airport_airport_icao` ON `favorite_airport` (`airport_icao`)")
        // The composite primary key lets one airport hold several weather_location_id values but
        // blocks storing the same pair twice. No foreign key links this table to airport, so
        // deleting an airport leaves these rows in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `airport_location_info` (`airport_icao` TEXT NOT NULL, `weather_location_id` TEXT NOT NULL, PRIMARY KEY(`airport_icao`, `weather_location_id`))")
        // Each action row belongs to a flight through its text flight_id. Deleting that flight
        // removes the row, and with foreign keys on, inserting a row for a missing flight id
        // fails.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `flight_action` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flight_id` TEXT NOT NULL, `action` INTEGER NOT NULL, `text` TEXT NOT NULL, `time` TEXT NOT NULL, `value` TEXT, FOREIGN KEY(`flight_id`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_flight_action_flight_id` ON `flight_action` (`flight_id`)")
        // The columns index and type are quoted because INDEX is an SQL keyword. photo_width and
        // photo_height are NOT NULL integers, so rows without a photo still need numbers in them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `flight_aircraft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flight_id` TEXT NOT NULL, `regno` TEXT, `icao` TEXT, `index` TEXT, `type` TEXT, `priority` INTEGER NOT NULL, `manufacturer` TEXT, `model` TEXT, `photo_url` TEXT, `photo_width` INTEGER NOT NULL, `photo_height` INTEGER NOT NULL, `first_flight` TEXT, FOREIGN KEY(`flight_id`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_flight_aircraft_flight_id` ON `flight_aircraft` (`flight_id`)")
        // Stores lat/lon pairs per flight, keyed by an autoincrement id. Both coordinates are NOT
        // NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `flight_coordinate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flight_id` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, FOREIGN KEY(`flight_id`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_flight_coordinate_flight_id` ON `flight_coordinate` (`flight_id`)")
        // Unlike the other flight children, flight_data uses a text id as its primary key, so
        // inserting an id twice conflicts. is_landing and air_ground may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `flight_data` (`id` TEXT NOT NULL, `icao` TEXT, `flight_id` TEXT NOT NULL, `is_landing` INTEGER, `air_ground` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`flight_id`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_flight_data_flight_id` ON `flight_data` (`flight_id`)")
        // flight is the parent of eight tables: flight_action, flight_aircraft, flight_coordinate,
        // flight_data, flight_position, meals_data, seats_data and services. Deleting one flight
        // removes their rows for that id. traveller_checklist_info and flight_boarding_pass also
        // hold a flight_id but have no foreign key to flight, so their rows stay. airline_icao is
        // not linked to airline either.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `flight` (`id` TEXT NOT NULL, `icao` TEXT NOT NULL, `iata` TEXT, `airline_icao` TEXT, `origin` TEXT, `destination` TEXT, `flight_type` TEXT, `departure` TEXT, `departure_actual` TEXT, `departure_terminal` TEXT, `departure_gate` TEXT, `departure_check_in_desk` TEXT, `arrival` TEXT, `arrival_actual` TEXT, `arrival_terminal` TEXT, `arrival_gate` TEXT, `arrival_baggage_claim` TEXT, `route_time` INTEGER, `status` INTEGER NOT NULL, `shared_codes` TEXT, `squawk` TEXT, `user_email` TEXT, PRIMARY KEY(`id`))")
        // Of the position fields, only lat and lon are required. Altitude, speed, course,
        // acceleration and report_time may be null. flight_id comes last here but still cascades
        // from flight.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `flight_position` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `altitude` INTEGER, `speed` INTEGER, `course` INTEGER, `acceleration` REAL, `report_time` INTEGER, `flight_id` TEXT NOT NULL, FOREIGN KEY(`flight_id`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_flight_position_flight_id` ON `flight_position` (`flight_id`)")
        // The column mealsClass is camel case while the other columns use underscores. Queries and
        // the validation map must use that exact name.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `meals_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flight_id` TEXT NOT NULL, `type` TEXT NOT NULL, `mealsClass` TEXT NOT NULL, FOREIGN KEY(`flight_id`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_meals_data_flight_id` ON `meals_data` (`flight_id`)")
        // The four class counts are NOT NULL integers, so every seats_data row must carry a value
        // for each of them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `seats_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flight_id` TEXT NOT NULL, `first_class` INTEGER NOT NULL, `business` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `economy` INTEGER NOT NULL, FOREIGN KEY(`flight_id`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_seats_data_flight_id` ON `seats_data` (`flight_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `services` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flight_id` TEXT NOT NULL, `type` TEXT NOT NULL, FOREIGN KEY(`flight_id`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_services_flight_id` ON `services` (`flight_id`)")
        // Deleting an airline cascades to airline_info and airline_delay_index. From airline_info
        // the delete cascades on to airline_fleet and then to airline_fleet_model, so one delete
        // can clear three levels of rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `airline_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airline_icao` TEXT NOT NULL, `all` INTEGER NOT NULL, `avg_age_sec` INTEGER NOT NULL, `routes` INTEGER NOT NULL, `countriies` INTEGER NOT NULL, `cities` INTEGER NOT NULL, `popular_route_departure` TEXT NOT NULL, `popular_route_arrival` TEXT NOT NULL, FOREIGN KEY(`airline_icao`) REFERENCES `airline`(`icao`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_airline_info_airline_icao` ON `airline_info` (`airline_icao`)")
        // Each fleet row belongs to one airline_info row through an integer key. Deleting that
        // info row removes the fleet row and, in turn, its models.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `airline_fleet` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airline_info_id` INTEGER NOT NULL, `manufacturer` TEXT NOT NULL, `count` INTEGER NOT NULL, FOREIGN KEY(`airline_info_id`) REFERENCES `airline_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_airline_fleet_airline_info_id` ON `airline_fleet` (`airline_info_id`)")
        // The last link in the airline chain: model rows go when their airline_fleet row is
        // deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `airline_fleet_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airline_fleet_id` INTEGER NOT NULL, `model` TEXT NOT NULL, FOREIGN KEY(`airline_fleet_id`) REFERENCES `airline_fleet`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_airline_fleet_model_airline_fleet_id` ON `airline_fleet_model` (`airline_fleet_id`)")
        // index is a REAL here, while flight_aircraft stores a TEXT column of the same name. all,
        // index and empty are quoted with backticks.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `airline_delay_index` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airline_icao` TEXT NOT NULL, `index` REAL NOT NULL, `average_delayed` INTEGER NOT NULL, `average_early` INTEGER NOT NULL, `all` INTEGER NOT NULL, `delayed` INTEGER NOT NULL, `cancelled` INTEGER NOT NULL, `empty` INTEGER NOT NULL, `early` INTEGER NOT NULL, `type` TEXT NOT NULL, FOREIGN KEY(`airline_icao`) REFERENCES `airline`(`icao`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_airline_delay_index_airline_icao` ON `airline_delay_index` (`airline_icao`)")
        // This table has no foreign keys of its own. It is the parent that
        // traveller_checklist_info points at through item_id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `traveller_checklist_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT NOT NULL, `is_default` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL)")
        // With ON DELETE NO ACTION and foreign keys on, deleting a traveller_checklist_item row
        // that info rows still reference fails at the end of the statement instead of removing
        // those rows. checked_date is the only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `traveller_checklist_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flight_id` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `checked_date` TEXT, FOREIGN KEY(`item_id`) REFERENCES `traveller_checklist_item`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_traveller_checklist_info_item_id` ON `traveller_checklist_info` (`item_id`)")
        // The flight_id primary key allows one boarding_pass per flight, so inserting the same
        // flight_id again conflicts with the existing row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `flight_boarding_pass` (`flight_id` TEXT NOT NULL, `boarding_pass` TEXT NOT NULL, PRIMARY KEY(`flight_id`))")
        // Creates the single-row table where Room keeps the identity hash that it reads back on
        // later opens.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE with a fixed id keeps exactly one row, so running this again
        // overwrites the stored hash instead of adding a row. The literal must equal the identity
        // hash passed to RoomOpenDelegate. If only one of the two changes, the stored and expected
        // hashes no longer match on the next open.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '210d542bd37605b02ad4312a5e9af8fc')")
      }

      // Drops the same twenty-one tables in the order they were created. IF EXISTS lets this run
      // on a file where some tables were never made. room_master_table is not dropped here.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `airport`")
        connection.execSQL("DROP TABLE IF EXISTS `airline`")
        connection.execSQL("DROP TABLE IF EXISTS `tag`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_airport`")
        connection.execSQL("DROP TABLE IF EXISTS `airport_location_info`")
        connection.execSQL("DROP TABLE IF EXISTS `flight_action`")
        connection.execSQL("DROP TABLE IF EXISTS `flight_aircraft`")
        connection.execSQL("DROP TABLE IF EXISTS `flight_coordinate`")
        connection.execSQL("DROP TABLE IF EXISTS `flight_data`")
        connection.execSQL("DROP TABLE IF EXISTS `flight`")
        connection.execSQL("DROP TABLE IF EXISTS `flight_position`")
        connection.execSQL("DROP TABLE IF EXISTS `meals_data`")
        connection.execSQL("DROP TABLE IF EXISTS `seats_data`")
        connection.execSQL("DROP TABLE IF EXISTS `services`")
        connection.execSQL("DROP TABLE IF EXISTS `airline_info`")
        connection.execSQL("DROP TABLE IF EXISTS `airline_fleet`")
        connection.execSQL("DROP TABLE IF EXISTS `airline_fleet_model`")
        connection.execSQL("DROP TABLE IF EXISTS `airline_delay_index`")
        connection.execSQL("DROP TABLE IF EXISTS `traveller_checklist_item`")
        connection.execSQL("DROP TABLE IF EXISTS `traveller_checklist_info`")
        connection.execSQL("DROP TABLE IF EXISTS `flight_boarding_pass`")
      }

      // Nothing runs after creation, because createAllTables has already created every table and
      // stored the hash.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // SQLite leaves foreign-key enforcement off on each new connection, so this must run on
        // every open. Without it, the CASCADE and NO ACTION clauses above have no effect and child
        // rows outlive their parents.
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Starts Room's change tracking on this connection, so observers of the tables listed in
        // createInvalidationTracker hear about writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before any migration step and clears Room's FTS sync triggers from the connection.
        dropFtsSyncTriggers(connection)
      }

      // Nothing runs after a migration. Checking the resulting tables is left to onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables one at a time in creation order and returns at the first mismatch, so a
      // failure names only the first bad table and the tables after it go unchecked. For each
      // table it fills an expected column map, a foreign-key set and an index set, wraps them in a
      // TableInfo, reads the live layout with TableInfo.read and compares the two with equals.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsAirport: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The first four Column arguments are the name, the type affinity, the not-null flag and
        // the position in the primary key, where 0 means the column is not part of the key. icao
        // is position 1 of a one-column key and is not null, matching PRIMARY KEY(icao) in the
        // CREATE statement. null means no default value is expected.
        _columnsAirport["icao"] = Column("icao", "TEXT", true, 1, null, 1)
        _columnsAirport["iata"] = Column("iata", "TEXT", false, 0, null, 1)
        _columnsAirport["name"] = Column("name", "TEXT", false, 0, null, 1)
        _columnsAirport["lat"] = Column("lat", "REAL", true, 0, null, 1)
        _columnsAirport["lon"] = Column("lon", "REAL", true, 0, null, 1)
        _columnsAirport["city"] = Column("city", "TEXT", false, 0, null, 1)
        _columnsAirport["country"] = Column("country", "TEXT", false, 0, null, 1)
        _columnsAirport["timezone_name"] = Column("timezone_name", "TEXT", false, 0, null, 1)
        _columnsAirport["phone"] = Column("phone", "TEXT", false, 0, null, 1)
        _columnsAirport["working"] = Column("working", "INTEGER", true, 0, null, 1)
        _columnsAirport["flight_count"] = Column("flight_count", "INTEGER", true, 0, null, 1)
        _columnsAirport["photo_url"] = Column("photo_url", "TEXT", false, 0, null, 1)
        _columnsAirport["updated"] = Column("updated", "INTEGER", true, 0, null, 1)
        _columnsAirport["pending_update"] = Column("pending_update", "INTEGER", true, 0, null, 1)
        // Empty sets state that airport must have no foreign keys and no indices. Adding either
        // one to the CREATE statement without adding it here makes validation fail.
        val _foreignKeysAirport: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAirport: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAirport: TableInfo = TableInfo("airport", _columnsAirport, _foreignKeysAirport,
            _indicesAirport)
        // TableInfo.read builds the same kind of structure from the open connection, so equals
        // compares the expected and live layouts field by field.
        val _existingAirport: TableInfo = TableInfo.read(connection, "airport")
        if (!_infoAirport.equals(_existingAirport)) {
          // trimMargin strips the text up to each bar. For a mismatch the message becomes
          // "airport(com.brivirel.flight.tracker.storage.db.model.dbo.AirportDbo).", then "
          // Expected:" with the expected TableInfo, then a blank line, then " Found:" with the
          // live one.
          return ValidationResult(false, """
              |airport(com.brivirel.flight.tracker.storage.db.model.dbo.AirportDbo).
              | Expected:
              |""".trimMargin() + _infoAirport + """
              |
              | Found:
              |""".trimMargin() + _existingAirport)
        }
        val _columnsAirline: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAirline["icao"] = Column("icao", "TEXT", true, 1, null, 1)
        _columnsAirline["iata"] = Column("iata", "TEXT", false, 0, null, 1)
        _columnsAirline["name"] = Column("name", "TEXT", false, 0, null, 1)
        _columnsAirline["photo_url"] = Column("photo_url", "TEXT", false, 0, null, 1)
        _columnsAirline["logo_url"] = Column("logo_url", "TEXT", false, 0, null, 1)
        _columnsAirline["airline_url"] = Column("airline_url", "TEXT", false, 0, null, 1)
        _columnsAirline["checkin_url"] = Column("checkin_url", "TEXT", false, 0, null, 1)
        _columnsAirline["logo_url_large"] = Column("logo_url_large", "TEXT", false, 0, null, 1)
        _columnsAirline["logo_url_small"] = Column("logo_url_small", "TEXT", false, 0, null, 1)
        _columnsAirline["phone"] = Column("phone", "TEXT", false, 0, null, 1)
        _columnsAirline["updated"] = Column("updated", "INTEGER", true, 0, null, 1)
        _columnsAirline["pending_update"] = Column("pending_update", "INTEGER", true, 0, null, 1)
        val _foreignKeysAirline: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAirline: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAirline: TableInfo = TableInfo("airline", _columnsAirline, _foreignKeysAirline,
            _indicesAirline)
        val _existingAirline: TableInfo = TableInfo.read(connection, "airline")
        if (!_infoAirline.equals(_existingAirline)) {
          return ValidationResult(false, """
              |airline(com.brivirel.flight.tracker.storage.db.model.dbo.AirlineDbo).
              | Expected:
              |""".trimMargin() + _infoAirline + """
              |
              | Found:
              |""".trimMargin() + _existingAirline)
        }
        val _columnsTag: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // As an INTEGER primary key with position 1, id is expected not null, matching INTEGER
        // PRIMARY KEY AUTOINCREMENT NOT NULL.
        _columnsTag["id"] = Column("id", "INTEGER", true, 1, null, 1)
        _columnsTag["tag"] = Column("tag", "TEXT", true, 0, null, 1)
        val _foreignKeysTag: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTag: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTag: TableInfo = TableInfo("tag", _columnsTag, _foreignKeysTag, _indicesTag)
        val _existingTag: TableInfo = TableInfo.read(connection, "tag")
        if (!_infoTag.equals(_existingTag)) {
          return ValidationResult(false, """
              |tag(com.brivirel.flight.tracker.storage.db.model.dbo.TagDbo).
              | Expected:
              |""".trimMargin() + _infoTag + """
              |
              | Found:
              |""".trimMargin() + _existingTag)
        }
        val _columnsFavoriteAirport: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteAirport["id"] = Column("id", "INTEGER", true, 1, null, 1)
        _columnsFavoriteAirport["airport_icao"] = Column("airport_icao", "TEXT", true, 0, null, 1)
        _columnsFavoriteAirport["is_favorite"] = Column("is_favorite", "INTEGER", true, 0, null, 1)
        _columnsFavoriteAirport["order"] = Column("order", "INTEGER", true, 0, null, 1)
        val _foreignKeysFavoriteAirport: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action, the child
        // columns and the parent columns, in that order. This matches REFERENCES airport(icao) ON
        // UPDATE NO ACTION ON DELETE CASCADE.
        _foreignKeysFavoriteAirport.add(ForeignKey("airport", "CASCADE", "NO ACTION", listOf("airport_icao"), listOf("icao")))
        val _indicesFavoriteAirport: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index takes the name, a unique flag, the columns and their sort orders. false matches a
        // plain CREATE INDEX, and ASC matches the default order.
        _indicesFavoriteAirport.add(Index("index_favorite_airport_airport_icao", false,
            listOf("airport_icao"), listOf("ASC")))
        val _infoFavoriteAirport: TableInfo = TableInfo("favorite_airport",
            _columnsFavoriteAirport, _foreignKeysFavoriteAirport, _indicesFavoriteAirport)
        val _existingFavoriteAirport: TableInfo = TableInfo.read(connection,
            "favorite_airport")
        if (!_infoFavoriteAirport.equals(_existingFavoriteAirport)) {
          return ValidationResult(false, """
              |favorite_airport(com.brivirel.flight.tracker.storage.db.model.dbo.FavoriteAirportDbo).
              | Expected:
              |""".trimMargin() + _infoFavoriteAirport + """
              |
              | Found:
              |""".trimMargin() + _existingFavoriteAirport)
        }
        val _columnsAirportLocationInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAirportLocationInfo["airport_icao"] = Column("airport_icao", "TEXT", true, 1, null, 1)
        // Position 2 makes weather_location_id the second column of the composite key. Swapping
        // the two positions would describe PRIMARY KEY(weather_location_id, airport_icao) and fail
        // against the live table.
        _columnsAirportLocationInfo["weather_location_id"] = Column("weather_location_id", "TEXT", true, 2, null, 1)
        val _foreignKeysAirportLocationInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAirportLocationInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAirportLocationInfo: TableInfo = TableInfo("airport_location_info",
            _columnsAirportLocationInfo, _foreignKeysAirportLocationInfo,
            _indicesAirportLocationInfo)
        val _existingAirportLocationInfo: TableInfo = TableInfo.read(connection,
            "airport_location_info")
        if (!_infoAirportLocationInfo.equals(_existingAirportLocationInfo)) {
          return ValidationResult(false, """
              |airport_location_info(com.brivirel.flight.tracker.storage.db.model.dbo.AirportLocationInfoDbo).
              | Expected:
              |""".trimMargin() + _infoAirportLocationInfo + """
              |
              | Found:
              |""".trimMargin() + _existingAirportLocationInfo)
        }
        val _columnsFlightAction: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFlightAction["id"] = Column("id", "INTEGER", true, 1, null, 1)
        _columnsFlightAction["flight_id"] = Column("flight_id", "TEXT", true, 0, null, 1)
        _columnsFlightAction["action"] = Column("action", "INTEGER", true, 0, null, 1)
        _columnsFlightAction["text"] = Column("text", "TEXT", true, 0, null, 1)
        _columnsFlightAction["time"] = Column("time", "TEXT", true, 0, null, 1)
        _columnsFlightAction["value"] = Column("value", "TEXT", false, 0, null, 1)
        val _foreignKeysFlightAction: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Child tables of flight repeat this same foreign key, CASCADE on delete from flight(id)
        // through flight_id, with an index on flight_id.
        _foreignKeysFlightAction.add(ForeignKey("flight", "CASCADE", "NO ACTION", listOf("flight_id"), listOf("id")))
        val _indicesFlightAction: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesFlightAction.add(Index("index_flight_action_flight_id", false, listOf("flight_id"),
            listOf("ASC")))
        val _infoFlightAction: TableInfo = TableInfo("flight_action", _columnsFlightAction,
            _foreignKeysFlightAction, _indicesFlightAction)
        val _existingFlightAction: TableInfo = TableInfo.read(connection, "flight_action")
        if (!_infoFlightAction.equals(_existingFlightAction)) {
          return ValidationResult(false, """
              |flight_action(com.brivirel.flight.tracker.storage.db.model.dbo.FlightActionDbo).
              | Expected:
              |""".trimMargin() + _infoFlightAction + """
              |
              | Found:
              |""".trimMargin() + _existingFlightAction)
        }
        val _columnsFlightAircraft: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFlightAircraft["id"] = Column("id", "INTEGER", true, 1, null, 1)
        _columnsFlightAircraft["flight_id"] = Column("flight_id", "TEXT", true, 0, null, 1)
        _columnsFlightAircraft["regno"] = Column("regno", "TEXT", false, 0, null, 1)
        _columnsFlightAircraft["icao"] = Column("icao", "TEXT", false, 0, null, 1)
        // The map key and column name are the bare word index. The backticks in the CREATE
        // statement only quote the keyword and are not part of the name.
        _columnsFlightAircraft["index"] = Column("index", "TEXT", false, 0, null, 1)
        _columnsFlightAircraft["type"] = Column("type", "TEXT", false, 0, null, 1)
        _columnsFlightAircraft["priority"] = Column("priority", "INTEGER", true, 0, null, 1)
        _columnsFlightAircraft["manufacturer"] = Column("manufacturer", "TEXT", false, 0, null, 1)
        _columnsFlightAircraft["model"] = Column("model", "TEXT", false, 0, null, 1)
        _columnsFlightAircraft["photo_url"] = Column("photo_url", "TEXT", false, 0, null, 1)
        _columnsFlightAircraft["photo_width"] = Column("photo_width", "INTEGER", true, 0, null, 1)
        _columnsFlightAircraft["photo_height"] = Column("photo_height", "INTEGER", true, 0, null, 1)
        _columnsFlightAircraft["first_flight"] = Column("first_flight", "TEXT", false, 0, null, 1)
        val _foreignKeysFlightAircraft: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysFlightAircraft.add(ForeignKey("flight", "CASCADE", "NO ACTION", listOf("flight_id"), listOf("id")))
        val _indicesFlightAircraft: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesFlightAircraft.add(Index("index_flight_aircraft_flight_id", false,
            listOf("flight_id"), listOf("ASC")))
        val _infoFlightAircraft: TableInfo = TableInfo("flight_aircraft", _columnsFlightAircraft,
            _foreignKeysFlightAircraft, _indicesFlightAircraft)
        val _existingFlightAircraft: TableInfo = TableInfo.read(connection, "flight_aircraft")
        if (!_infoFlightAircraft.equals(_existingFlightAircraft)) {
          return ValidationResult(false, """
              |flight_aircraft(com.brivirel.flight.tracker.storage.db.model.dbo.FlightAircraftDbo).
              | Expected:
              |""".trimMargin() + _infoFlightAircraft + """
              |
              | Found:
              |""".trimMargin() + _existingFlightAircraft)
        }
        val _columnsFlightCoordinate: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFlightCoordinate["id"] = Column("id", "INTEGER", true, 1, null, 1)
        _columnsFlightCoordinate["flight_id"] = Column("flight_id", "TEXT", true, 0, null, 1)
        _columnsFlightCoordinate["lat"] = Column("lat", "REAL", true, 0, null, 1)
        _columnsFlightCoordinate["lon"] = Column("lon", "REAL", true, 0, null, 1)
        val _foreignKeysFlightCoordinate: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysFlightCoordinate.add(ForeignKey("flight", "CASCADE", "NO ACTION", listOf("flight_id"), listOf("id")))
        val _indicesFlightCoordinate: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesFlightCoordinate.add(Index("index_flight_coordinate_flight_id", false,
            listOf("flight_id"), listOf("ASC")))
        val _infoFlightCoordinate: TableInfo = TableInfo("flight_coordinate",
            _columnsFlightCoordinate, _foreignKeysFlightCoordinate, _indicesFlightCoordinate)
        val _existingFlightCoordinate: TableInfo = TableInfo.read(connection,
            "flight_coordinate")
        if (!_infoFlightCoordinate.equals(_existingFlightCoordinate)) {
          return ValidationResult(false, """
              |flight_coordinate(com.brivirel.flight.tracker.storage.db.model.dbo.FlightCoordinateDbo).
              | Expected:
              |""".trimMargin() + _infoFlightCoordinate + """
              |
              | Found:
              |""".trimMargin() + _existingFlightCoordinate)
        }
        val _columnsFlightData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is TEXT with primary-key position 1, which matches PRIMARY KEY(id) rather than an
        // autoincrement integer.
        _columnsFlightData["id"] = Column("id", "TEXT", true, 1, null, 1)
        _columnsFlightData["icao"] = Column("icao", "TEXT", false, 0, null, 1)
        _columnsFlightData["flight_id"] = Column("flight_id", "TEXT", true, 0, null, 1)
        _columnsFlightData["is_landing"] = Column("is_landing", "INTEGER", false, 0, null, 1)
        _columnsFlightData["air_ground"] = Column("air_ground", "INTEGER", false, 0, null, 1)
        val _foreignKeysFlightData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysFlightData.add(ForeignKey("flight", "CASCADE", "NO ACTION", listOf("flight_id"), listOf("id")))
        val _indicesFlightData: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesFlightData.add(Index("index_flight_data_flight_id", false, listOf("flight_id"),
            listOf("ASC")))
        val _infoFlightData: TableInfo = TableInfo("flight_data", _columnsFlightData,
            _foreignKeysFlightData, _indicesFlightData)
        val _existingFlightData: TableInfo = TableInfo.read(connection, "flight_data")
        if (!_infoFlightData.equals(_existingFlightData)) {
          return ValidationResult(false, """
              |flight_data(com.brivirel.flight.tracker.storage.db.model.dbo.FlightDataDbo).
              | Expected:
              |""".trimMargin() + _infoFlightData + """
              |
              | Found:
              |""".trimMargin() + _existingFlightData)
        }
        val _columnsFlight: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFlight["id"] = Column("id", "TEXT", true, 1, null, 1)
        _columnsFlight["icao"] = Column("icao", "TEXT", true, 0, null, 1)
        _columnsFlight["iata"] = Column("iata", "TEXT", false, 0, null, 1)
        _columnsFlight["airline_icao"] = Column("airline_icao", "TEXT", false, 0, null, 1)
        _columnsFlight["origin"] = Column("origin", "TEXT", false, 0, null, 1)
        _columnsFlight["destination"] = Column("destination", "TEXT", false, 0, null, 1)
        _columnsFlight["flight_type"] = Column("flight_type", "TEXT", false, 0, null, 1)
        _columnsFlight["departure"] = Column("departure", "TEXT", false, 0, null, 1)
        _columnsFlight["departure_actual"] = Column("departure_actual", "TEXT", false, 0, null, 1)
        _columnsFlight["departure_terminal"] = Column("departure_terminal", "TEXT", false, 0, null, 1)
        _columnsFlight["departure_gate"] = Column("departure_gate", "TEXT", false, 0, null, 1)
        _columnsFlight["departure_check_in_desk"] = Column("departure_check_in_desk", "TEXT", false, 0, null, 1)
        _columnsFlight["arrival"] = Column("arrival", "TEXT", false, 0, null, 1)
        _columnsFlight["arrival_actual"] = Column("arrival_actual", "TEXT", false, 0, null, 1)
        _columnsFlight["arrival_terminal"] = Column("arrival_terminal", "TEXT", false, 0, null, 1)
        _columnsFlight["arrival_gate"] = Column("arrival_gate", "TEXT", false, 0, null, 1)
        _columnsFlight["arrival_baggage_claim"] = Column("arrival_baggage_claim", "TEXT", false, 0, null, 1)
        _columnsFlight["route_time"] = Column("route_time", "INTEGER", false, 0, null, 1)
        // status is the only required column of flight besides id and icao. Every other flight
        // column is expected nullable.
        _columnsFlight["status"] = Column("status", "INTEGER", true, 0, null, 1)
        _columnsFlight["shared_codes"] = Column("shared_codes", "TEXT", false, 0, null, 1)
        _columnsFlight["squawk"] = Column("squawk", "TEXT", false, 0, null, 1)
        _columnsFlight["user_email"] = Column("user_email", "TEXT", false, 0, null, 1)
        // flight declares no foreign keys, so airline_icao, origin and destination carry no
        // enforced link to airline or airport.
        val _foreignKeysFlight: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFlight: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFlight: TableInfo = TableInfo("flight", _columnsFlight, _foreignKeysFlight,
            _indicesFlight)
        val _existingFlight: TableInfo = TableInfo.read(connection, "flight")
        if (!_infoFlight.equals(_existingFlight)) {
          return ValidationResult(false, """
              |flight(com.brivirel.flight.tracker.storage.db.model.dbo.FlightDbo).
              | Expected:
              |""".trimMargin() + _infoFlight + """
              |
              | Found:
              |""".trimMargin() + _existingFlight)
        }
        val _columnsFlightPosition: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFlightPosition["id"] = Column("id", "INTEGER", true, 1, null, 1)
        _columnsFlightPosition["lat"] = Column("lat", "REAL", true, 0, null, 1)
        _columnsFlightPosition["lon"] = Column("lon", "REAL", true, 0, null, 1)
        _columnsFlightPosition["altitude"] = Column("altitude", "INTEGER", false, 0, null, 1)
        _columnsFlightPosition["speed"] = Column("speed", "INTEGER", false, 0, null, 1)
        _columnsFlightPosition["course"] = Column("course", "INTEGER", false, 0, null, 1)
        _columnsFlightPosition["acceleration"] = Column("acceleration", "REAL", false, 0, null, 1)
        _columnsFlightPosition["report_time"] = Column("report_time", "INTEGER", false, 0, null, 1)
        // Column maps are keyed by name, so flight_id sitting last in the CREATE statement does
        // not have to be added last here.
        _columnsFlightPosition["flight_id"] = Column("flight_id", "TEXT", true, 0, null, 1)
        val _foreignKeysFlightPosition: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysFlightPosition.add(ForeignKey("flight", "CASCADE", "NO ACTION", listOf("flight_id"), listOf("id")))
        val _indicesFlightPosition: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesFlightPosition.add(Index("index_flight_position_flight_id", false,
            listOf("flight_id"), listOf("ASC")))
        val _infoFlightPosition: TableInfo = TableInfo("flight_position", _columnsFlightPosition,
            _foreignKeysFlightPosition, _indicesFlightPosition)
        val _existingFlightPosition: TableInfo = TableInfo.read(connection, "flight_position")
        if (!_infoFlightPosition.equals(_existingFlightPosition)) {
          return ValidationResult(false, """
              |flight_position(com.brivirel.flight.tracker.storage.db.model.dbo.FlightPositionDbo).
              | Expected:
              |""".trimMargin() + _infoFlightPosition + """
              |
              | Found:
              |""".trimMargin() + _existingFlightPosition)
        }
        val _columnsMealsData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMealsData["id"] = Column("id", "INTEGER", true, 1, null, 1)
        _columnsMealsData["flight_id"] = Column("flight_id", "TEXT", true, 0, null, 1)
        _columnsMealsData["type"] = Column("type", "TEXT", true, 0, null, 1)
        // The name is compared exactly, so mealsClass must keep the same spelling and case here,
        // in the CREATE statement and in the live table.
        _columnsMealsData["mealsClass"] = Column("mealsClass", "TEXT", true, 0, null, 1)
        val _foreignKeysMealsData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysMealsData.add(ForeignKey("flight", "CASCADE", "NO ACTION", listOf("flight_id"), listOf("id")))
        val _indicesMealsData: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesMealsData.add(Index("index_meals_data_flight_id", false, listOf("flight_id"),
            listOf("ASC")))
        val _infoMealsData: TableInfo = TableInfo("meals_data", _columnsMealsData,
            _foreignKeysMealsData, _indicesMealsData)
        val _existingMealsData: TableInfo = TableInfo.read(connection, "meals_data")
        if (!_infoMealsData.equals(_existingMealsData)) {
          return ValidationResult(false, """
              |meals_data(com.brivirel.flight.tracker.storage.db.model.dbo.MealsDataDbo).
              | Expected:
              |""".trimMargin() + _infoMealsData + """
              |
              | Found:
              |""".trimMargin() + _existingMealsData)
        }
        val _columnsSeatsData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSeatsData["id"] = Column("id", "INTEGER", true, 1, null, 1)
        _columnsSeatsData["flight_id"] = Column("flight_id", "TEXT", true, 0, null, 1)
        _columnsSeatsData["first_class"] = Column("first_class", "INTEGER", true, 0, null, 1)
        _columnsSeatsData["business"] = Column("business", "INTEGER", true, 0, null, 1)
        _columnsSeatsData["premium"] = Column("premium", "INTEGER", true, 0, null, 1)
        _columnsSeatsData["economy"] = Column("economy", "INTEGER", true, 0, null, 1)
        val _foreignKeysSeatsData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSeatsData.add(ForeignKey("flight", "CASCADE", "NO ACTION", listOf("flight_id"), listOf("id")))
        val _indicesSeatsData: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSeatsData.add(Index("index_seats_data_flight_id", false, listOf("flight_id"),
            listOf("ASC")))
        val _infoSeatsData: TableInfo = TableInfo("seats_data", _columnsSeatsData,
            _foreignKeysSeatsData, _indicesSeatsData)
        val _existingSeatsData: TableInfo = TableInfo.read(connection, "seats_data")
        if (!_infoSeatsData.equals(_existingSeatsData)) {
          return ValidationResult(false, """
              |seats_data(com.brivirel.flight.tracker.storage.db.model.dbo.SeatsDataDbo).
              | Expected:
              |""".trimMargin() + _infoSeatsData + """
              |
              | Found:
              |""".trimMargin() + _existingSeatsData)
        }
        val _columnsServices: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsServices["id"] = Column("id", "INTEGER", true, 1, null, 1)
        _columnsServices["flight_id"] = Column("flight_id", "TEXT", true, 0, null, 1)
        _columnsServices["type"] = Column("type", "TEXT", true, 0, null, 1)
        val _foreignKeysServices: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysServices.add(ForeignKey("flight", "CASCADE", "NO ACTION", listOf("flight_id"), listOf("id")))
        val _indicesServices: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesServices.add(Index("index_services_flight_id", false, listOf("flight_id"),
            listOf("ASC")))
        val _infoServices: TableInfo = TableInfo("services", _columnsServices,
            _foreignKeysServices, _indicesServices)
        val _existingServices: TableInfo = TableInfo.read(connection, "services")
        if (!_infoServices.equals(_existingServices)) {
          return ValidationResult(false, """
              |services(com.brivirel.flight.tracker.storage.db.model.dbo.ServicesDbo).
              | Expected:
              |""".trimMargin() + _infoServices + """
              |
              | Found:
              |""".trimMargin() + _existingServices)
        }
        val _columnsAirlineInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAirlineInfo["id"] = Column("id", "INTEGER", true, 1, null, 1)
        _columnsAirlineInfo["airline_icao"] = Column("airline_icao", "TEXT", true, 0, null, 1)
        _columnsAirlineInfo["all"] = Column("all", "INTEGER", true, 0, null, 1)
        _columnsAirlineInfo["avg_age_sec"] = Column("avg_age_sec", "INTEGER", true, 0, null, 1)
        _columnsAirlineInfo["routes"] = Column("routes", "INTEGER", true, 0, null, 1)
        // Column names are compared character for character, so this spelling must stay identical
        // to the one in the CREATE statement and the live table.
        _columnsAirlineInfo["countriies"] = Column("countriies", "INTEGER", true, 0, null, 1)
        _columnsAirlineInfo["cities"] = Column("cities", "INTEGER", true, 0, null, 1)
        _columnsAirlineInfo["popular_route_departure"] = Column("popular_route_departure", "TEXT", true, 0, null, 1)
        _columnsAirlineInfo["popular_route_arrival"] = Column("popular_route_arrival", "TEXT", true, 0, null, 1)
        val _foreignKeysAirlineInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysAirlineInfo.add(ForeignKey("airline", "CASCADE", "NO ACTION",
            listOf("airline_icao"), listOf("icao")))
        val _indicesAirlineInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAirlineInfo.add(Index("index_airline_info_airline_icao", false,
            listOf("airline_icao"), listOf("ASC")))
        val _infoAirlineInfo: TableInfo = TableInfo("airline_info", _columnsAirlineInfo,
            _foreignKeysAirlineInfo, _indicesAirlineInfo)
        val _existingAirlineInfo: TableInfo = TableInfo.read(connection, "airline_info")
        if (!_infoAirlineInfo.equals(_existingAirlineInfo)) {
          return ValidationResult(false, """
              |airline_info(com.brivirel.flight.tracker.storage.db.model.dbo.AirlineInfoDbo).
              | Expected:
              |""".trimMargin() + _infoAirlineInfo + """
              |
              | Found:
              |""".trimMargin() + _existingAirlineInfo)
        }
        val _columnsAirlineFleet: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAirlineFleet["id"] = Column("id", "INTEGER", true, 1, null, 1)
        _columnsAirlineFleet["airline_info_id"] = Column("airline_info_id", "INTEGER", true, 0, null, 1)
        _columnsAirlineFleet["manufacturer"] = Column("manufacturer", "TEXT", true, 0, null, 1)
        _columnsAirlineFleet["count"] = Column("count", "INTEGER", true, 0, null, 1)
        val _foreignKeysAirlineFleet: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // This parent key is an integer, airline_info.id, unlike the text icao keys used by
        // airline_info and airline_delay_index.
        _foreignKeysAirlineFleet.add(ForeignKey("airline_info", "CASCADE", "NO ACTION",
            listOf("airline_info_id"), listOf("id")))
        val _indicesAirlineFleet: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAirlineFleet.add(Index("index_airline_fleet_airline_info_id", false,
            listOf("airline_info_id"), listOf("ASC")))
        val _infoAirlineFleet: TableInfo = TableInfo("airline_fleet", _columnsAirlineFleet,
            _foreignKeysAirlineFleet, _indicesAirlineFleet)
        val _existingAirlineFleet: TableInfo = TableInfo.read(connection, "airline_fleet")
        if (!_infoAirlineFleet.equals(_existingAirlineFleet)) {
          return ValidationResult(false, """
              |airline_fleet(com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetDbo).
              | Expected:
              |""".trimMargin() + _infoAirlineFleet + """
              |
              | Found:
              |""".trimMargin() + _existingAirlineFleet)
        }
        val _columnsAirlineFleetModel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAirlineFleetModel["id"] = Column("id", "INTEGER", true, 1, null, 1)
        _columnsAirlineFleetModel["airline_fleet_id"] = Column("airline_fleet_id", "INTEGER", true, 0, null, 1)
        _columnsAirlineFleetModel["model"] = Column("model", "TEXT", true, 0, null, 1)
        val _foreignKeysAirlineFleetModel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Completes the cascade chain: airline, then airline_info, then airline_fleet, then
        // airline_fleet_model.
        _foreignKeysAirlineFleetModel.add(ForeignKey("airline_fleet", "CASCADE", "NO ACTION",
            listOf("airline_fleet_id"), listOf("id")))
        val _indicesAirlineFleetModel: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAirlineFleetModel.add(Index("index_airline_fleet_model_airline_fleet_id", false,
            listOf("airline_fleet_id"), listOf("ASC")))
        val _infoAirlineFleetModel: TableInfo = TableInfo("airline_fleet_model",
            _columnsAirlineFleetModel, _foreignKeysAirlineFleetModel, _indicesAirlineFleetModel)
        val _existingAirlineFleetModel: TableInfo = TableInfo.read(connection,
            "airline_fleet_model")
        if (!_infoAirlineFleetModel.equals(_existingAirlineFleetModel)) {
          return ValidationResult(false, """
              |airline_fleet_model(com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetModelDbo).
              | Expected:
              |""".trimMargin() + _infoAirlineFleetModel + """
              |
              | Found:
              |""".trimMargin() + _existingAirlineFleetModel)
        }
        val _columnsAirlineDelayIndex: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAirlineDelayIndex["id"] = Column("id", "INTEGER", true, 1, null, 1)
        _columnsAirlineDelayIndex["airline_icao"] = Column("airline_icao", "TEXT", true, 0, null, 1)
        // Expected as REAL and not null, to match the CREATE statement for airline_delay_index.
        _columnsAirlineDelayIndex["index"] = Column("index", "REAL", true, 0, null, 1)
        _columnsAirlineDelayIndex["average_delayed"] = Column("average_delayed", "INTEGER", true, 0, null, 1)
        _columnsAirlineDelayIndex["average_early"] = Column("average_early", "INTEGER", true, 0, null, 1)
        _columnsAirlineDelayIndex["all"] = Column("all", "INTEGER", true, 0, null, 1)
        _columnsAirlineDelayIndex["delayed"] = Column("delayed", "INTEGER", true, 0, null, 1)
        _columnsAirlineDelayIndex["cancelled"] = Column("cancelled", "INTEGER", true, 0, null, 1)
        _columnsAirlineDelayIndex["empty"] = Column("empty", "INTEGER", true, 0, null, 1)
        _columnsAirlineDelayIndex["early"] = Column("early", "INTEGER", true, 0, null, 1)
        _columnsAirlineDelayIndex["type"] = Column("type", "TEXT", true, 0, null, 1)
        val _foreignKeysAirlineDelayIndex: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysAirlineDelayIndex.add(ForeignKey("airline", "CASCADE", "NO ACTION",
            listOf("airline_icao"), listOf("icao")))
        val _indicesAirlineDelayIndex: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAirlineDelayIndex.add(Index("index_airline_delay_index_airline_icao", false,
            listOf("airline_icao"), listOf("ASC")))
        val _infoAirlineDelayIndex: TableInfo = TableInfo("airline_delay_index",
            _columnsAirlineDelayIndex, _foreignKeysAirlineDelayIndex, _indicesAirlineDelayIndex)
        val _existingAirlineDelayIndex: TableInfo = TableInfo.read(connection,
            "airline_delay_index")
        if (!_infoAirlineDelayIndex.equals(_existingAirlineDelayIndex)) {
          return ValidationResult(false, """
              |airline_delay_index(com.brivirel.flight.tracker.storage.db.model.dbo.AirlineDelayIndexDbo).
              | Expected:
              |""".trimMargin() + _infoAirlineDelayIndex + """
              |
              | Found:
              |""".trimMargin() + _existingAirlineDelayIndex)
        }
        val _columnsTravellerChecklistItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTravellerChecklistItem["id"] = Column("id", "INTEGER", true, 1, null, 1)
        _columnsTravellerChecklistItem["description"] = Column("description", "TEXT", true, 0, null, 1)
        _columnsTravellerChecklistItem["is_default"] = Column("is_default", "INTEGER", true, 0, null, 1)
        _columnsTravellerChecklistItem["is_deleted"] = Column("is_deleted", "INTEGER", true, 0, null, 1)
        val _foreignKeysTravellerChecklistItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTravellerChecklistItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTravellerChecklistItem: TableInfo = TableInfo("traveller_checklist_item",
            _columnsTravellerChecklistItem, _foreignKeysTravellerChecklistItem,
            _indicesTravellerChecklistItem)
        val _existingTravellerChecklistItem: TableInfo = TableInfo.read(connection,
            "traveller_checklist_item")
        if (!_infoTravellerChecklistItem.equals(_existingTravellerChecklistItem)) {
          return ValidationResult(false, """
              |traveller_checklist_item(com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistItemDbo).
              | Expected:
              |""".trimMargin() + _infoTravellerChecklistItem + """
              |
              | Found:
              |""".trimMargin() + _existingTravellerChecklistItem)
        }
        val _columnsTravellerChecklistInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTravellerChecklistInfo["id"] = Column("id", "INTEGER", true, 1, null, 1)
        _columnsTravellerChecklistInfo["flight_id"] = Column("flight_id", "TEXT", true, 0, null, 1)
        _columnsTravellerChecklistInfo["item_id"] = Column("item_id", "INTEGER", true, 0, null, 1)
        _columnsTravellerChecklistInfo["date"] = Column("date", "TEXT", true, 0, null, 1)
        _columnsTravellerChecklistInfo["checked_date"] = Column("checked_date", "TEXT", false, 0, null, 1)
        val _foreignKeysTravellerChecklistInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Both actions here are NO ACTION, while the other child tables use CASCADE on delete.
        // This entry and the CREATE statement must change together.
        _foreignKeysTravellerChecklistInfo.add(ForeignKey("traveller_checklist_item", "NO ACTION",
            "NO ACTION", listOf("item_id"), listOf("id")))
        val _indicesTravellerChecklistInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        // Indexes item_id, the child column of the NO ACTION key, so the check on deleting an item
        // does not scan all of traveller_checklist_info.
        _indicesTravellerChecklistInfo.add(Index("index_traveller_checklist_info_item_id", false,
            listOf("item_id"), listOf("ASC")))
        val _infoTravellerChecklistInfo: TableInfo = TableInfo("traveller_checklist_info",
            _columnsTravellerChecklistInfo, _foreignKeysTravellerChecklistInfo,
            _indicesTravellerChecklistInfo)
        val _existingTravellerChecklistInfo: TableInfo = TableInfo.read(connection,
            "traveller_checklist_info")
        if (!_infoTravellerChecklistInfo.equals(_existingTravellerChecklistInfo)) {
          return ValidationResult(false, """
              |traveller_checklist_info(com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistInfoDbo).
              | Expected:
              |""".trimMargin() + _infoTravellerChecklistInfo + """
              |
              | Found:
              |""".trimMargin() + _existingTravellerChecklistInfo)
        }
        val _columnsFlightBoardingPass: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // flight_id is both the primary key and the only link to a flight, and it is expected
        // without any foreign key.
        _columnsFlightBoardingPass["flight_id"] = Column("flight_id", "TEXT", true, 1, null, 1)
        _columnsFlightBoardingPass["boarding_pass"] = Column("boarding_pass", "TEXT", true, 0, null, 1)
        val _foreignKeysFlightBoardingPass: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFlightBoardingPass: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFlightBoardingPass: TableInfo = TableInfo("flight_boarding_pass",
            _columnsFlightBoardingPass, _foreignKeysFlightBoardingPass,
            _indicesFlightBoardingPass)
        val _existingFlightBoardingPass: TableInfo = TableInfo.read(connection,
            "flight_boarding_pass")
        if (!_infoFlightBoardingPass.equals(_existingFlightBoardingPass)) {
          return ValidationResult(false, """
              |flight_boarding_pass(com.brivirel.flight.tracker.storage.db.model.dbo.FlightBoardingPassDbo).
              | Expected:
              |""".trimMargin() + _infoFlightBoardingPass + """
              |
              | Found:
              |""".trimMargin() + _existingFlightBoardingPass)
        }
        // Reaching this point means all twenty-one tables matched, so the result carries no
        // message.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * The shadow-table map stays empty because no table here has an FTS shadow, and the view map is
   * empty because the schema declares no views. The tracker watches the twenty-one named tables. A
   * table left out of this list would not notify observers when its rows change.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "airport", "airline", "tag",
        "favorite_airport", "airport_location_info", "flight_action", "flight_aircraft",
        "flight_coordinate", "flight_data", "flight", "flight_position", "meals_data", "seats_data",
        "services", "airline_info", "airline_fleet", "airline_fleet_model", "airline_delay_index",
        "traveller_checklist_item", "traveller_checklist_info", "flight_boarding_pass")
  }

  /**
   * Returns the FlightPositionDaoImpl under the AlertDao interface, the same pairing the converter
   * map uses.
   */
  public override fun getFlightPositionDao(): AlertDao = flightPositionDaoImplLazy.value

  /**
   * Returns the FlightCoordinateDaoImpl under the ItemListDao interface.
   */
  public override fun getFlightCoordinateDao(): ItemListDao = flightCoordinateDaoImplLazy.value

  /**
   * Returns the MealsDataDaoImpl under the RecordDao interface.
   */
  public override fun getMealsDataDao(): RecordDao = mealsDataDaoImplLazy.value

  /**
   * Returns the SeatsDataDaoImpl under the ItemDao interface.
   */
  public override fun getSeatsDataDao(): ItemDao = seatsDataDaoImplLazy.value

  /**
   * The getter is getServicesDao, but the holder and its class are named ServiceDaoImpl. The
   * object is exposed as RowDao.
   */
  public override fun getServicesDao(): RowDao = serviceDaoImplLazy.value

  /**
   * The only getter whose interface matches its class name: TagDao, backed by TagDaoImpl.
   */
  public override fun getTagDao(): TagDao = tagDaoImplLazy.value

  /**
   * Returns the TravellerChecklistDaoImpl under the StatusDao interface, even though the getter
   * name ends in InfoDao.
   */
  public override fun getTravellerChecklistInfoDao(): StatusDao = travellerChecklistDaoImplLazy.value

  /**
   * Returns the TravellerChecklistItemDaoImpl under the ConfigDao interface. It is the last of the
   * twenty-one getters, and each one has a matching entry in the converter map.
   */
  public override fun getTravellerChecklistItemDao(): ConfigDao = travellerChecklistItemDaoImplLazy.value
}
