/*
 * Converts a tide type to and from its integer type id; toTypeId needs a non-null type because it
 * calls getTypeId on it.
 */
package com.brivirel.weatherlive.core.db.converter;

import com.brivirel.weatherlive.core.db.seatide.SeaTideData.TideType;

public final class SeaTideTypeConverter {
    public final int toTypeId(TideType type) {
        return type.getTypeId();
    }

    public final TideType fromTypeId(int typeId) {
        return TideType.Companion.fromTypeId(typeId);
    }
}
