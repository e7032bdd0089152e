/*
 * Turns the interstitial JSON section into an InterConfigImpl by copying each key that is present
 * onto a fresh builder. It reads an on/off flag and a bidding flag, where only 1 means on. It also
 * reads phone and tablet ad units for the shown ad and for the preloaded ad, phone and tablet
 * bidding slots, and two times as longs.
 */
package com.ads.config.inter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads the "inter_config" section. Keys left out keep the builder defaults.
 */
class InterConfigDeserializer implements JsonDeserializer<InterConfigImpl> {

    private static final String ENABLED = "enabled";
    private static final String PHONE_KEY = "phone_adunit";
    private static final String TABLET_KEY = "tablet_adunit";
    private static final String CACHED_PHONE_KEY = "phone_adunit_cached";
    private static final String CACHED_TABLET_KEY = "tablet_adunit_cached";
    private static final String AMAZON_BIDDING = "amazon_bidding";
    private static final String PHONE_AMAZON_SLOT = "phone_amazon_slot";
    private static final String TABLET_AMAZON_SLOT = "tablet_amazon_slot";
    private static final String SESSION_START_CACHING_DELAY = "session_start_caching_delay";
    private static final String INTER_AWAIT_TIME = "inter_await_time";

    @Override
    public InterConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A new builder on each call, so keys this section leaves out fall back to defaults, not
        // to a previous config.
        final InterConfigImpl.Builder builder = new InterConfigImpl.Builder();
        final JsonObject jsonObject = json.getAsJsonObject();

        // Numbers other than 1 disable interstitials. A string that is not a number makes getAsInt
        // throw NumberFormatException.
        if (jsonObject.has(ENABLED)) {
            builder.setEnabled(jsonObject.getAsJsonPrimitive(ENABLED).getAsInt() == 1);
        }
        if (jsonObject.has(PHONE_KEY)) {
            builder.setPhoneKey(jsonObject.getAsJsonPrimitive(PHONE_KEY).getAsString());
        }
        if (jsonObject.has(TABLET_KEY)) {
            builder.setTabletKey(jsonObject.getAsJsonPrimitive(TABLET_KEY).getAsString());
        }
        // The cached units are read separately from the plain ones, so the preloaded ad can have
        // its own ad unit.
        if (jsonObject.has(CACHED_PHONE_KEY)) {
            builder.setCachedPhoneKey(jsonObject.getAsJsonPrimitive(CACHED_PHONE_KEY).getAsString());
        }
        if (jsonObject.has(CACHED_TABLET_KEY)) {
            builder.setCachedTabletKey(jsonObject.getAsJsonPrimitive(CACHED_TABLET_KEY).getAsString());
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
        // Both times are given in ms.
        if (jsonObject.has(SESSION_START_CACHING_DELAY)) {
            // getAsLong takes a JSON number or a numeric string, so 5000 gives a delay of five
            // seconds. Text that does not parse as a whole number throws NumberFormatException.
            builder.setSessionStartCachingDelay(jsonObject.getAsJsonPrimitive(SESSION_START_CACHING_DELAY).getAsLong());
        }
        if (jsonObject.has(INTER_AWAIT_TIME)) {
            // When this key is missing, the builder default stays, and a section without it still
            // builds.
            builder.setInterAwaitTime(jsonObject.getAsJsonPrimitive(INTER_AWAIT_TIME).getAsLong());
        }
        return builder.build();
    }
}
