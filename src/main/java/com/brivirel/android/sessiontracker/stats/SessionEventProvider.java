package com.brivirel.android.sessiontracker.stats;

import com.brivirel.android.sessiontracker.trigger.TriggerEvent;

import io.reactivex.Single;

public interface SessionEventProvider {
    Single<Integer> observeSessionEvents();

    Single<Integer> observeDaysSinceFirstSession();

    void onSessionStart();


    /**
     * Declares no members.
     */
    interface Listener {}

    /**
     * Asked on the UI dispatcher whether it shows a due trigger; true counts the trigger as fired.
     */
    interface TriggerListener {
        boolean tryShow(TriggerEvent event);
    }
}
