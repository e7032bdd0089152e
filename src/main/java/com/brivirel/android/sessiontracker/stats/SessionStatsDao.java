/*
 * Declares storing one session event, reading the earliest event date (nullable) and counting
 * session events.
 */
package com.brivirel.android.sessiontracker.stats;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

public interface SessionStatsDao {

    void insertEvent(@NonNull SessionEvent event);

    @Nullable
    Date getFirstEventDate();

    int countSessionEvents();

}
