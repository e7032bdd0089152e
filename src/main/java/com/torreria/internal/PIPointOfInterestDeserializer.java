/*
 * Turns a JSON object into a PIPointOfInterest, first unwrapping a "poi" object when one is
 * present. The id, type and status fields are copied as strings. Location and the two dates are
 * handed back to the Gson context, so whatever adapters are registered for PILocation and Date
 * decide how those are read. Fields that are absent or JSON null keep the new object's defaults.
 */
package com.torreria.internal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.torreria.location.poi.PIPointOfInterest;
import com.torreria.maps.PILocation;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Reads a point of interest, wrapped in {"poi": {...}} or not.
 */
public class PIPointOfInterestDeserializer implements JsonDeserializer<PIPointOfInterest> {

	@Override
	public PIPointOfInterest deserialize(JsonElement element, Type type, JsonDeserializationContext context)
			throws JsonParseException {
		// A non-object element, such as an array, a primitive or JSON null, gives null rather than
		// an exception.
		if (element == null || !element.isJsonObject()) return null;
		JsonObject object = element.getAsJsonObject();
		// Only an object under "poi" is unwrapped; a "poi" string or array leaves the outer object
		// in use.
		if (object.has("poi") && object.get("poi").isJsonObject()) {
			object = object.getAsJsonObject("poi");
		}
		PIPointOfInterest poi = new PIPointOfInterest();
		poi.id = getString(object, "id");
		poi.type = getString(object, "type");
		poi.status = getString(object, "status");
		if (object.has("location") && !object.get("location").isJsonNull()) {
			poi.piLocation = context.deserialize(object.get("location"), PILocation.class);
		}
		if (object.has("createdDate") && !object.get("createdDate").isJsonNull()) {
			poi.createdDate = context.deserialize(object.get("createdDate"), Date.class);
		}
		if (object.has("modifiedDate") && !object.get("modifiedDate").isJsonNull()) {
			poi.modifiedDate = context.deserialize(object.get("modifiedDate"), Date.class);
		}
		return poi;
	}

	private static String getString(JsonObject object, String name) {
		JsonElement value = object.get(name);
		// getAsString also turns numbers and booleans into text, so an id of 42 reads as "42"; a
		// nested object here throws.
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}
}
