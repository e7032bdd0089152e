package com.brivirel.android.sessiontracker.stats

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * With id 0, Room assigns the next key on insert. sessionEvent stores the type passed to
 * recordSession.
 */
@Entity
internal data class SessionEvent(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val date: Date,
    val sessionEvent: Int
)
