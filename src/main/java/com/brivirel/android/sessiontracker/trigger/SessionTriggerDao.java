package com.brivirel.android.sessiontracker.trigger;

import androidx.annotation.NonNull;

import java.util.List;

public interface SessionTriggerDao {

    /**
     * The row is keyed by tag. Inserting a trigger whose tag already exists replaces the stored
     * counters wholesale.
     */
    void insertTrigger(@NonNull SessionTriggerModel trigger);

    /**
     * Removes the trigger with the given tag, if stored.
     */
    void deleteTrigger(@NonNull String tag);

    /**
     * Returns the triggers of the given interval unit that are due at the given session value,
     * ordered by the value at which they were last consumed.
     */
    @NonNull
    List<SessionTriggerModel> getDueTriggers(
            long sessionValue,
            long intervalUnit
    );

}
