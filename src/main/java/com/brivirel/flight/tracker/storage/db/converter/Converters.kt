/*
 * Maps column values to and from types Room can't store directly: zoned date-times as ISO text,
 * some enums by ordinal and others by constant name. Each pair must round-trip, and in nullable
 * pairs a null column value maps to null and back.
 */
package com.brivirel.flight.tracker.storage.db.converter

import androidx.room.TypeConverter
import com.brivirel.flight.tracker.storage.db.model.DbAirGround as AirGround
import com.brivirel.flight.tracker.storage.db.model.DbAirlineDelayIndexType as AirlineDelayIndexType
import com.brivirel.flight.tracker.storage.db.model.CabinFeature
import com.brivirel.flight.tracker.storage.db.model.DbFlightActionType as FlightAction2
import com.brivirel.flight.tracker.storage.db.model.DbFlightStatus as FlightStatus2
import com.brivirel.flight.tracker.storage.db.model.DbMealsClass as MealsClass
import com.brivirel.flight.tracker.storage.db.model.DbMealsType as MealsType2
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class Converters {

    @TypeConverter
    fun stringToTime(timestamp: String?): ZonedDateTime? {
        return timestamp?.let {
            // Parses text written by timeToString, which keeps both offset and zone id. Malformed
            // text throws DateTimeParseException rather than returning null.
            ZonedDateTime.parse(timestamp, DateTimeFormatter.ISO_ZONED_DATE_TIME)
        }
    }

    @TypeConverter
    fun timeToString(time: ZonedDateTime?): String? {
        return time?.run {
            format(DateTimeFormatter.ISO_ZONED_DATE_TIME)
        }
    }

    @TypeConverter
    fun intToMealType(intType: Int): FlightStatus2 {
        // This stores the constant's position in the enum declaration, so reordering or inserting
        // constants changes what existing rows mean. An int with no matching constant, such as 7
        // for a four-constant enum, makes first() throw NoSuchElementException.
        return FlightStatus2.values().first { it.ordinal == intType }
    }

    @TypeConverter
    fun mealTypeToInt(type: FlightStatus2): Int {
        return type.ordinal
    }

    @TypeConverter
    fun intToCabin(intCabin: Int): FlightAction2 {
        // Uses the same ordinal scheme, with the same failure on an unmatched int, for
        // FlightAction2.
        return FlightAction2.values().first { it.ordinal == intCabin }
    }

    @TypeConverter
    fun cabinToInt(cabinFeatureDbo: FlightAction2): Int {
        return cabinFeatureDbo.ordinal
    }

    @TypeConverter
    fun intToPhase(intPhase: Int?): AirGround? {
        return intPhase?.let {
            // A null column stays null. A non-null value goes through the same ordinal lookup and
            // throws when it has no match.
            AirGround.values().first { it.ordinal == intPhase }
        }
    }

    @TypeConverter
    fun phaseToInt(phase: AirGround?): Int? {
        return phase?.ordinal
    }

    @TypeConverter
    fun nameToUnit(name: String?): MealsType2? {
        return name?.run {
            // Name-based storage survives reordering but not renaming. valueOf throws
            // IllegalArgumentException for a stored name with no exactly matching constant,
            // including one that differs only in case.
            MealsType2.valueOf(this)
        }
    }

    @TypeConverter
    fun unitToName(unit: MealsType2?): String? {
        return unit?.run {
            this.name
        }
    }

    @TypeConverter
    fun nameToStatus(name: String?): MealsClass? {
        return name?.run {
            MealsClass.valueOf(this)
        }
    }

    @TypeConverter
    fun statusToName(status: MealsClass?): String? {
        return status?.name
    }

    @TypeConverter
    fun nameToEventType(name: String?): AirlineDelayIndexType? {
        return name?.run {
            AirlineDelayIndexType.valueOf(this)
        }
    }

    @TypeConverter
    fun eventTypeToName(eventType: AirlineDelayIndexType?): String? {
        return eventType?.name
    }

    @TypeConverter
    fun nameToSource(name: String?): CabinFeature? {
        return name?.run {
            CabinFeature.valueOf(this)
        }
    }

    @TypeConverter
    fun sourceToName(source: CabinFeature?): String? {
        return source?.name
    }
}
