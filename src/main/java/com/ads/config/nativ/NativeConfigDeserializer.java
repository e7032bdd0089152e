/*
 * Builds a NativeConfigImpl from a JSON object through the Builder. Each of five known fields is
 * copied only when present, so absent fields keep the defaults: enabled true, all keys null.
 */
package com.ads.config.nativ;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

class NativeConfigDeserializer implements JsonDeserializer<NativeConfigImpl> {

	private static final String ENABLED = "enabled";
	private static final String PHONE_KEY = "phone_adunit";
	private static final String TABLET_KEY = "tablet_adunit";
	private static final String PHONE_SMALL_KEY = "phone_adunit_small";
	private static final String TABLET_SMALL_KEY = "tablet_adunit_small";

	@Override
	public NativeConfigImpl deserialize(JsonElement jsonElement, Type type,
			JsonDeserializationContext context) throws JsonParseException {

		final NativeConfigImpl.Builder builder = new NativeConfigImpl.Builder();
		// Gson throws if the element is not a JSON object, so an array or primitive here fails the
		// whole parse.
		final JsonObject jsonObject = jsonElement.getAsJsonObject();

		if (jsonObject.has(ENABLED)) {
			// Only the number 1 enables native ads. For example, "enabled": 0 or "enabled": 2 both
			// set false, while leaving the field out keeps the default true.
			builder.setEnabled(jsonObject.getAsJsonPrimitive(ENABLED).getAsInt() == 1);
		}
		if (jsonObject.has(PHONE_KEY)) {
			// getAsString also accepts a numeric primitive and returns its text, so 123 becomes
			// the key "123".
			builder.setPhoneKey(jsonObject.getAsJsonPrimitive(PHONE_KEY).getAsString());
		}
		if (jsonObject.has(TABLET_KEY)) {
			builder.setTabletKey(jsonObject.getAsJsonPrimitive(TABLET_KEY).getAsString());
		}
		if (jsonObject.has(PHONE_SMALL_KEY)) {
			builder.setPhoneSmallKey(jsonObject.getAsJsonPrimitive(PHONE_SMALL_KEY).getAsString());
		}
		if (jsonObject.has(TABLET_SMALL_KEY)) {
			builder.setTabletSmallKey(jsonObject.getAsJsonPrimitive(TABLET_SMALL_KEY).getAsString());
		}

		return builder.build();
	}
}
