/*
 * Stores a zone image MIME type as its enum ordinal; reordering constants changes saved rows, and
 * unknown numbers throw.
 */
package com.torreria.internal.data;

import androidx.room.TypeConverter;

import com.torreria.feeds.ZoneImageEntity;

public class MimeTypeConverter {

	@TypeConverter
	public static ZoneImageEntity.MimeType fromOrdinal(final int value) {
		return ZoneImageEntity.MimeType.values()[value];
	}

	@TypeConverter
	public static int toOrdinal(final ZoneImageEntity.MimeType type) {
		return type.ordinal();
	}
}
