package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineInfoDbo;

import kotlin.coroutines.Continuation;

public interface NoteDao {

    Object insert(AirlineInfoDbo airlineInfoDbo, Continuation<? super Long> $completion);

    /**
     * Removal goes by String key, not by the AirlineInfoDbo itself.
     */
    Object deleteByKey(String key, Continuation<? super AirlineInfoDbo> $completion);
}
