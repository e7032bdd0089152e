/*
 * Holds two int tables, indexed by ordinal, that number the model and database tide types,
 * LOW_TIDE as 1 and HIGH_TIDE as 2. Both tables are filled once when the class loads.
 */
package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.seatide.SeaTideData;
import com.brivirel.weatherlive.core.repository.base.model.SeaTide;

// Ordinal lookup tables for switches over the model and database tide types.
public abstract class TideTypeSwitchMappings {
    /**
     * Any ordinal without an assignment keeps 0, a value that no case number uses.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[SeaTide.TideType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[SeaTide.TideType.LOW_TIDE.ordinal()] = 1;
        $EnumSwitchMapping$0[SeaTide.TideType.HIGH_TIDE.ordinal()] = 2;
        // This table uses the same numbering as the model table, so each tide type has the same
        // entry in both.
        $EnumSwitchMapping$1 = new int[SeaTideData.TideType.values().length];
        $EnumSwitchMapping$1[SeaTideData.TideType.LOW_TIDE.ordinal()] = 1;
        $EnumSwitchMapping$1[SeaTideData.TideType.HIGH_TIDE.ordinal()] = 2;
    }
}
