/*
 * Maps a JSON string to a VenueType constant by trimming it and upper-casing it, so " airport " is
 * looked up as "AIRPORT". A non-primitive, null or unmatched value becomes UNKNOWN instead of
 * failing the whole parse.
 */
package com.torreria.internal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.torreria.feeds.VenueEntity;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * Reads a venue type whatever its case ("airport", "Airport"); an unknown or missing type reads
 * as UNKNOWN.
 */
public class VenueTypeDeserializer implements JsonDeserializer<VenueEntity.VenueType> {

	@Override
	public VenueEntity.VenueType deserialize(JsonElement element, Type type, JsonDeserializationContext context)
			throws JsonParseException {
		if (element == null || element.isJsonNull() || !element.isJsonPrimitive()) {
			return VenueEntity.VenueType.UNKNOWN;
		}
		try {
			// Locale.US keeps upper-casing independent of the device locale; under a Turkish
			// locale, "i" would become a dotted capital and miss the constant.
			return VenueEntity.VenueType.valueOf(element.getAsString().trim().toUpperCase(Locale.US));
		} catch (IllegalArgumentException e) {
			return VenueEntity.VenueType.UNKNOWN;
		}
	}
}
