package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineInfoDbo;

import kotlin.coroutines.Continuation;

public interface NoteDao {

    Object insert(AirlineInfoDbo airlineInfoDbo, Continuation<? super Long> $completion);

    /**
     * The lookup goes by airline code, not by the AirlineInfoDbo itself.
     */
    Object findAirlineInfo(String airlineIcao, Continuation<? super AirlineInfoDbo> $completion);
}
