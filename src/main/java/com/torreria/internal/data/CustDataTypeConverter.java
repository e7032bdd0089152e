/*
 * Lets Room store a String-to-Object map as JSON text through Gson; numeric values read back come
 * out as Double.
 */
package com.torreria.internal.data;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.util.Map;

public class CustDataTypeConverter {

	@TypeConverter
	public static String fromMap(final Map<String, Object> map) {
		Gson gson = new Gson();
		return gson.toJson(map);
	}

	@TypeConverter
	public static Map<String, Object> fromString(final String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, Map.class);
	}
}
