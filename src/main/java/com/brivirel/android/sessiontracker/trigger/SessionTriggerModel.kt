package com.brivirel.android.sessiontracker.trigger

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored trigger: due after start_offset, then every interval, in sessions (interval_unit 1) or
 * days (2), up to repeat_count times unless repeat_mode is 2.
 */
@Entity(tableName = "session_trigger_model")
class SessionTriggerModel(
    @PrimaryKey @ColumnInfo(name = "tag") val tag: String,
    @ColumnInfo(name = "group") val group: String,
    @ColumnInfo(name = "start_offset") val startOffset: Long,
    @ColumnInfo(name = "interval") val interval: Long,
    @ColumnInfo(name = "repeat_count") val repeatCount: Long,
    @ColumnInfo(name = "repeat_mode") val repeatMode: Long,
    @ColumnInfo(name = "consumed_count") var consumedCount: Long,
    @ColumnInfo(name = "last_consumed_value") var lastConsumedValue: Long,
    @ColumnInfo(name = "interval_unit") val intervalUnit: Long
)
