/*
 * Turns a JSON object into an AppOpenConfigImpl by reading three optional fields into a Builder
 * that starts from the defaults: enabled, with no keys. An absent field leaves its default in
 * place, so an empty object yields an enabled config with both keys null.
 */
package com.ads.config.appopen;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

class AppOpenConfigDeserializer implements JsonDeserializer<AppOpenConfigImpl> {

    private static final String ENABLED = "enabled";
    private static final String PHONE_KEY = "phone_adunit";
    private static final String TABLET_KEY = "tablet_adunit";

    @Override
    public AppOpenConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final AppOpenConfigImpl.Builder builder = new AppOpenConfigImpl.Builder();

        final JsonObject jsonObject = json.getAsJsonObject();
        // Only the exact number 1 enables; 0 or 2 both give false, while a missing field keeps the
        // default true.
        if (jsonObject.has(ENABLED)) {
            builder.setEnabled(jsonObject.getAsJsonPrimitive(ENABLED).getAsInt() == 1);
        }
        if (jsonObject.has(PHONE_KEY)) {
            builder.setPhoneKey(jsonObject.getAsJsonPrimitive(PHONE_KEY).getAsString());
        }
        if (jsonObject.has(TABLET_KEY)) {
            builder.setTabletKey(jsonObject.getAsJsonPrimitive(TABLET_KEY).getAsString());
        }

        return builder.build();
    }
}
