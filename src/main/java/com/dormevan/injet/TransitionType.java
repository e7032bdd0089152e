package com.dormevan.injet;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Lists three transition kinds. getEntries returns an EnumEntries list built once from values()
 * when the class loads.
 */
public enum TransitionType {
    DEFAULT,
    BOTTOM_SLIDE,
    NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
