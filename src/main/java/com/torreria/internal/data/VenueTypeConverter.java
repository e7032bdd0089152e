/*
 * Stores a venue type as its enum ordinal; reordering constants changes saved rows, and unknown
 * numbers throw.
 */
package com.torreria.internal.data;

import androidx.room.TypeConverter;

import com.torreria.feeds.VenueEntity;

public class VenueTypeConverter {

	@TypeConverter
	public static VenueEntity.VenueType fromOrdinal(final int value) {
		return VenueEntity.VenueType.values()[value];
	}

	@TypeConverter
	public static int toOrdinal(final VenueEntity.VenueType type) {
		return type.ordinal();
	}
}
