/*
 * Stores an entity's server action as its enum ordinal; reordering constants changes saved rows,
 * and unknown numbers throw.
 */
package com.torreria.internal.data;

import androidx.room.TypeConverter;

import com.torreria.feeds.BaseEntity;

public class ServerActionConverter {

	@TypeConverter
	public static BaseEntity.ServerAction fromOrdinal(final int value) {
		return BaseEntity.ServerAction.values()[value];
	}

	@TypeConverter
	public static int toOrdinal(final BaseEntity.ServerAction type) {
		return type.ordinal();
	}
}
