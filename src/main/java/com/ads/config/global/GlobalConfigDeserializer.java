package com.ads.config.global;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Deserializer that returns GlobalConfigImpl config.
 */
class GlobalConfigDeserializer implements JsonDeserializer<GlobalConfigImpl> {
    private static final String LOCATION = "location";
    private static final String VIEWABILITY = "viewability";
    private static final String SHOULD_SHOW_CONSENT = "should_show_consent";
    private static final String AMAZON_BIDDING_APP_KEY = "amazon_bidding_app_key";
    private static final String STORE_URL = "store_url";
    private static final String REPORTABLE_EVENTS = "reportable_events";

    /**
     * Keys absent from the JSON keep the builder defaults: location and viewability on, consent
     * off, app key and store URL null, and the default event list. The root must be a JSON object,
     * or getAsJsonObject throws. A present key other than the event list whose value is null, an
     * object or an array fails in getAsJsonPrimitive; the event list is an array of event names.
     */
    @Override
    public GlobalConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        GlobalConfigImpl.Builder builder = new GlobalConfigImpl.Builder();
        final JsonObject jsonObject = json.getAsJsonObject();

        if (jsonObject.has(LOCATION)) {
            // Flags are numeric, and only exactly 1 enables them. A value of 0, 2 or -1 turns the
            // flag off.
            builder.setLocationEnabled(jsonObject.getAsJsonPrimitive(LOCATION).getAsInt() == 1);
        }

        if (jsonObject.has(VIEWABILITY)) {
            builder.setViewabilityEnabled(jsonObject.getAsJsonPrimitive(VIEWABILITY).getAsInt() == 1);
        }

        if (jsonObject.has(SHOULD_SHOW_CONSENT)) {
            builder.setShouldShowConsent(jsonObject.getAsJsonPrimitive(SHOULD_SHOW_CONSENT).getAsInt() == 1);
        }

        if (jsonObject.has(AMAZON_BIDDING_APP_KEY)) {
            builder.setAmazonBiddingAppKey(jsonObject.getAsJsonPrimitive(AMAZON_BIDDING_APP_KEY).getAsString());
        }

        if (jsonObject.has(STORE_URL)) {
            builder.setStoreUrl(jsonObject.getAsJsonPrimitive(STORE_URL).getAsString());
        }

        if (jsonObject.has(REPORTABLE_EVENTS)) {
            builder.setReportableEvents(context.<List<ReportableEvent>>deserialize(jsonObject.get(REPORTABLE_EVENTS),
                    new TypeToken<List<ReportableEvent>>() {}.getType()));
        }

        return builder.build();
    }
}
