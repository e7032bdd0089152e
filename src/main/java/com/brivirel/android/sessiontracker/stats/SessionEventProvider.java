package com.brivirel.android.sessiontracker.stats;

import io.reactivex.o;

public interface SessionEventProvider {
    o observeSessionEvents();


    /**
     * Declares no members.
     */
    interface Listener {}
}
