/*
 * Lets Room store a Date as its epoch-millisecond Long and back, with null kept as null both ways.
 */
package com.torreria.internal.data;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverter {

	@TypeConverter
	public static Date toDate(final Long timestamp) {
		return timestamp == null ? null : new Date(timestamp);
	}

	@TypeConverter
	public static Long toTimestamp(final Date date) {
		return date == null ? null : date.getTime();
	}
}
