/*
 * Maps EventType to its type string for storage and back through toEventType, passing null through
 * unchanged.
 */
package com.brivirel.am4.core.local.db.session

import androidx.room.TypeConverter

class EventTypeConverter {

    @TypeConverter
    fun fromString(value: String?): EventType? {
        return value?.toEventType()
    }

    @TypeConverter
    fun toString(type: EventType?): String? {
        return type?.type
    }
}
