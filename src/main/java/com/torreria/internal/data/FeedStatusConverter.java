/*
 * Stores a feed request status as its enum ordinal; an unknown stored number or a null status
 * throws.
 */
package com.torreria.internal.data;

import androidx.room.TypeConverter;

public class FeedStatusConverter {

	@TypeConverter
	public static FeedRequestEntity.Status fromOrdinal(final int value) {
		return FeedRequestEntity.Status.values()[value];
	}

	@TypeConverter
	public static int toOrdinal(final FeedRequestEntity.Status type) {
		return type.ordinal();
	}
}
