package com.brivirel.android.sessiontracker.stats;

import com.brivirel.android.sessiontracker.trigger.SessionTrigger;
import com.brivirel.android.sessiontracker.trigger.TriggerRequest;

import io.reactivex.Single;

public interface SessionTrackerStats {
    Single<Integer> observeSessionCount();

    Single<Integer> observeDaysSinceFirstSession();

    void onSessionStart();

    /**
     * Stores the requested triggers; a stored trigger with the same tag is replaced, counters and all.
     */
    void registerTriggers(TriggerRequest... requests);

    void unregisterTrigger(String tag);

    void registerTriggerConsumer(SessionTriggerConsumer consumer);

    void unregisterTriggerConsumer(SessionTriggerConsumer consumer);

    /**
     * Checks the stored triggers against the current session count and day now, instead of at the
     * next session start.
     */
    void requestCheckEvents();


    /**
     * Declares no members.
     */
    interface Listener {}

    /**
     * Asked on the UI dispatcher whether it takes a due trigger; true counts the trigger as fired.
     */
    interface SessionTriggerConsumer {
        boolean onTriggerEvent(SessionTrigger trigger);
    }
}
