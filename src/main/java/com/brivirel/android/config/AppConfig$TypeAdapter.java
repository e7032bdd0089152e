/*
 * Converts AppConfig to and from JSON for Gson, mapping premiumConfiguration to
 * "premium_configuration" and keys to "keys". The constructor resolves the nested adapters once
 * from the given Gson; write and read then pass each field to its adapter. Reading accepts only a
 * JSON object or null and returns null for anything else.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.a;

import java.io.IOException;
import java.util.HashMap;

public final class AppConfig$TypeAdapter extends TypeAdapter<AppConfig> {
    
    private final Gson gson;
    
    private final TypeAdapter<PremiumConfiguration> premiumConfigurationAdapter;
    
    private final TypeAdapter<HashMap<String, String>> keysAdapter;
    
    /**
     * {@link TypeToken} representation of the type that this
     * {@link TypeAdapter} is responsible for serializing and de-serializing.
     */
    public static final TypeToken<AppConfig> TYPE_TOKEN = TypeToken
            .get(AppConfig.class);
    
    public AppConfig$TypeAdapter(Gson gson) {
        this.gson = gson;
        // Resolved through the shared Gson, so a PremiumConfiguration adapter must be obtainable
        // from it when this adapter is built.
        this.premiumConfigurationAdapter = gson.getAdapter(PremiumConfiguration$TypeAdapter.TYPE_TOKEN);
        this.keysAdapter = new a.o(TypeAdapters.STRING, TypeAdapters.STRING, new a.l());
    }
    
    @Override
    public void write(JsonWriter writer, AppConfig object)
            throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Null fields are left out instead of being written as JSON null, so an AppConfig with
        // both fields null is written as {}.
        if (object.premiumConfiguration != null) {
            writer.name("premium_configuration");
            premiumConfigurationAdapter.write(writer, object.premiumConfiguration);
        }
        if (object.keys != null) {
            writer.name("keys");
            keysAdapter.write(writer, object.keys);
        }
        writer.endObject();
    }
    
    @Override
    public AppConfig read(JsonReader reader)
            throws IOException {
        // Consuming the null leaves the reader after the value, so the enclosing parse can
        // continue.
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        // Any other non-object value, such as an array or a string, is skipped and also yields
        // null rather than throwing.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        // Fields missing from the JSON keep the values they got from new AppConfig().
        final AppConfig instance = new AppConfig();
        while (reader.hasNext()) {
            final String key = reader.nextName();
            final String __key__ = key;
            switch (__key__) {
                // If a name appears twice, the later value overwrites the earlier one.
                case "premium_configuration":
                    instance.premiumConfiguration = premiumConfigurationAdapter.read(reader);
                    break;
                case "keys":
                    instance.keys = keysAdapter.read(reader);
                    break;
                // Unknown names are skipped, so extra fields in the JSON do not make parsing fail.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return instance;
    }
}
