package com.torreria.internal.data;

import android.text.TextUtils;

import androidx.room.TypeConverter;

public class StringArrayTypeConverter {

	/**
	 * A round trip holds only when no element contains a comma and the array is not {""}: {"a,b"} reads back as {"a","b"}.
	 */
	@TypeConverter
	public static String[] fromStringJoin(String stringJoin) {
		return stringJoin == null ? null : stringJoin.isEmpty() ? new String[0] : stringJoin.split(",", -1);
	}

	@TypeConverter
	public static String toStringJoin(String[] strings) {
		return strings == null ? null : TextUtils.join(",", strings);
	}
}
