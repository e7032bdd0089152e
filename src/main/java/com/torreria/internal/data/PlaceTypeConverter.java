/*
 * Stores a place type as its enum ordinal; reordering constants changes saved rows, and unknown
 * numbers throw.
 */
package com.torreria.internal.data;

import androidx.room.TypeConverter;

import com.torreria.feeds.PlaceEntity;

public class PlaceTypeConverter {

	@TypeConverter
	public static PlaceEntity.PlaceType fromOrdinal(final int value) {
		return PlaceEntity.PlaceType.values()[value];
	}

	@TypeConverter
	public static int toOrdinal(final PlaceEntity.PlaceType type) {
		return type.ordinal();
	}
}
