/*
 * Turns the banner JSON section into a BannerConfigImpl by copying each key that is present onto a
 * fresh builder and building it. Flags are numbers where only 1 means on. Ad units and bidding
 * slots are copied as strings for both phone and tablet, and the holder later picks one for the
 * device.
 */
package com.ads.config.banner;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads the "banner_config" section. Keys left out keep the builder defaults.
 */
class BannerConfigDeserializer implements JsonDeserializer<BannerConfigImpl> {

    private static final String ENABLED = "enabled";
    private static final String PHONE_KEY = "phone_adunit";
    private static final String TABLET_KEY = "tablet_adunit";
    private static final String AMAZON_BIDDING = "amazon_bidding";
    private static final String PHONE_AMAZON_SLOT = "phone_amazon_slot";
    private static final String TABLET_AMAZON_SLOT = "tablet_amazon_slot";

    @Override
    public BannerConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A new builder on each call, so keys this section leaves out fall back to defaults rather
        // than to values from an earlier config.
        final BannerConfigImpl.Builder builder = new BannerConfigImpl.Builder();
        // Gson throws here when the section is not a JSON object.
        final JsonObject jsonObject = json.getAsJsonObject();

        // Any number other than 1, such as 0 or 2, turns banners off. A value that is not a
        // primitive, such as JSON null, fails the getAsJsonPrimitive cast.
        if (jsonObject.has(ENABLED)) {
            builder.setEnabled(jsonObject.getAsJsonPrimitive(ENABLED).getAsInt() == 1);
        }
        if (jsonObject.has(PHONE_KEY)) {
            builder.setPhoneKey(jsonObject.getAsJsonPrimitive(PHONE_KEY).getAsString());
        }
        if (jsonObject.has(TABLET_KEY)) {
            builder.setTabletKey(jsonObject.getAsJsonPrimitive(TABLET_KEY).getAsString());
        }
        if (jsonObject.has(AMAZON_BIDDING)) {
            builder.setIsAmazonBiddingEnabled(jsonObject.getAsJsonPrimitive(AMAZON_BIDDING).getAsInt() == 1);
        }
        if (jsonObject.has(PHONE_AMAZON_SLOT)) {
            builder.setPhoneAmazonBiddingSlot(jsonObject.getAsJsonPrimitive(PHONE_AMAZON_SLOT).getAsString());
        }
        if (jsonObject.has(TABLET_AMAZON_SLOT)) {
            builder.setTabletAmazonBiddingSlot(jsonObject.getAsJsonPrimitive(TABLET_AMAZON_SLOT).getAsString());
        }
        return builder.build();
    }
}
