/*
 * Parses a JSON date string with Gson into a Date in the StringUtils.DATE_FORMAT pattern, first
 * padding values that lack fractional seconds, and yields null instead of failing when the text
 * does not parse.
 */
package com.torreria.internal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.torreria.internal.utils.StringUtils;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateDeserializer implements JsonDeserializer<Date> {

	@Override
	public Date deserialize(JsonElement element, Type type, JsonDeserializationContext context)
			throws JsonParseException {
		String input = element.getAsString();
		// Any input without a dot gets ".000Z" appended, so "2020-01-01T10:00:00" is parsed as
		// "2020-01-01T10:00:00.000Z"; input already holding a dot anywhere is left unchanged.
		if (!input.contains(".")) {
			input += ".000Z";
		}
		// SimpleDateFormat is not thread-safe, so each call builds its own; Locale.US keeps
		// parsing independent of the device locale.
		DateFormat dateFormat = new SimpleDateFormat(StringUtils.DATE_FORMAT, Locale.US);
		try {
			return dateFormat.parse(input);
		} catch (ParseException e) {
			// A parse failure yields a null field rather than aborting the whole Gson read.
			return null;
		}
	}
}
