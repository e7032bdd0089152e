package com.torreria.maps;

import com.sun.jna.ptr.PointerByReference;

/**
 * Handles one type of event of the map, with or without the event's data.
 */
abstract class EventTypeHandler {

    protected final PIMap map;

    protected EventTypeHandler(PIMap map) {
        this.map = map;
    }

    public abstract void execute(PointerByReference eventData);

    public abstract void execute();
}
