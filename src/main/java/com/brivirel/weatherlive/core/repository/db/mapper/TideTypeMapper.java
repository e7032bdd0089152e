/*
 * Translates tide types by name in both directions between the database and model enums, LOW_TIDE
 * to LOW_TIDE and HIGH_TIDE to HIGH_TIDE.
 */
package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.seatide.SeaTideData;
import com.brivirel.weatherlive.core.repository.base.model.SeaTide;
import kotlin.NoWhenBranchMatchedException;

public abstract class TideTypeMapper {
    /**
     * A null argument throws NullPointerException at the switch, and an unlisted constant throws
     * NoWhenBranchMatchedException.
     */
    public static final SeaTide.TideType toModelTideType(SeaTideData.TideType dbTideType) {
        switch (dbTideType) {
            case LOW_TIDE:
                return SeaTide.TideType.LOW_TIDE;
            case HIGH_TIDE:
                return SeaTide.TideType.HIGH_TIDE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Inverse of toModelTideType, so converting a value to the database form and back returns the
     * same constant.
     */
    public static final SeaTideData.TideType toDbTideType(SeaTide.TideType modelTideType) {
        switch (modelTideType) {
            case LOW_TIDE:
                return SeaTideData.TideType.LOW_TIDE;
            case HIGH_TIDE:
                return SeaTideData.TideType.HIGH_TIDE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
