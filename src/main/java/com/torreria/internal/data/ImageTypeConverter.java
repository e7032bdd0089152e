/*
 * Stores a zone image type as its enum ordinal, so reordering constants changes saved rows;
 * unknown numbers throw.
 */
package com.torreria.internal.data;

import androidx.room.TypeConverter;

import com.torreria.feeds.ZoneImageEntity;

public class ImageTypeConverter {

	@TypeConverter
	public static ZoneImageEntity.ImageType fromOrdinal(final int value) {
		return ZoneImageEntity.ImageType.values()[value];
	}

	@TypeConverter
	public static int toOrdinal(final ZoneImageEntity.ImageType type) {
		return type.ordinal();
	}
}
