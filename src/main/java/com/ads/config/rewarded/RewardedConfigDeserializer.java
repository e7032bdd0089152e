/*
 * Turns the rewarded JSON section into a RewardedConfigImpl: an enabled flag, where only 1 means
 * on, and the phone and tablet ad units as strings. An empty object gives a config that is enabled
 * and has no keys.
 */
package com.ads.config.rewarded;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads the "rewarded_config" section. Keys left out keep the builder defaults.
 */
class RewardedConfigDeserializer implements JsonDeserializer<RewardedConfigImpl> {

    private static final String ENABLED = "enabled";
    private static final String PHONE_KEY = "phone_adunit";
    private static final String TABLET_KEY = "tablet_adunit";

    @Override
    public RewardedConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Each call needs its own builder, because the builder writes into the single instance
        // that build returns.
        final RewardedConfigImpl.Builder builder = new RewardedConfigImpl.Builder();
        final JsonObject jsonObject = json.getAsJsonObject();

        // Values such as 0 or 2 disable rewarded ads. A JSON null value fails the primitive cast.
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
