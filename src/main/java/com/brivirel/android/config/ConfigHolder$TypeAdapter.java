/*
 * Converts ConfigHolder to and from JSON for Gson: the "app" array holds
 * DistributionConfig<AppConfig> entries and the "platforms" array holds DistributionConfig<Config>
 * entries. The constructor first gets an element adapter for each parameterized type from Gson and
 * then wraps it as a list adapter; write and read use only the list adapters. Null fields are
 * omitted on write, and on read anything but an object or null yields null.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.a;

import java.io.IOException;
import java.util.ArrayList;

public final class ConfigHolder$TypeAdapter extends TypeAdapter<ConfigHolder> {
    
    private final Gson gson;
    
    private final TypeAdapter<DistributionConfig<AppConfig>> appDistributionAdapter;
    
    private final TypeAdapter<ArrayList<DistributionConfig<AppConfig>>> appConfigsAdapter;
    
    private final TypeAdapter<DistributionConfig<Config>> configDistributionAdapter;
    
    private final TypeAdapter<ArrayList<DistributionConfig<Config>>> platformDistributionConfigsAdapter;
    
    /**
     * {@link TypeToken} representation of the type that this
     * {@link TypeAdapter} is responsible for serializing and de-serializing.
     */
    public static final TypeToken<ConfigHolder> TYPE_TOKEN = TypeToken
            .get(ConfigHolder.class);
    
    public ConfigHolder$TypeAdapter(Gson gson) {
        this.gson = gson;
        // getParameterized builds the generic types DistributionConfig<AppConfig> and
        // DistributionConfig<Config>, so Gson returns adapters for those exact parameterizations
        // rather than for the raw class.
        final TypeToken tempTypeToken0$appDistributionAdapter = TypeToken.getParameterized(DistributionConfig.class, AppConfig.class);
        final TypeToken tempTypeToken1$configDistributionAdapter = TypeToken.getParameterized(DistributionConfig.class, Config.class);
        this.appDistributionAdapter = gson.getAdapter(tempTypeToken0$appDistributionAdapter);
        // The list adapter takes the element adapter resolved on the line above, so the element
        // adapter has to be assigned before it.
        this.appConfigsAdapter = new a.n(appDistributionAdapter, new a.k());
        this.configDistributionAdapter = gson.getAdapter(tempTypeToken1$configDistributionAdapter);
        this.platformDistributionConfigsAdapter = new a.n(configDistributionAdapter, new a.k());
    }
    
    @Override
    public void write(JsonWriter writer, ConfigHolder object)
            throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Example: a holder with only appConfigs set is written as {"app":[...]} with no
        // "platforms" name.
        if (object.appConfigs != null) {
            writer.name("app");
            appConfigsAdapter.write(writer, object.appConfigs);
        }
        if (object.platformDistributionConfigs != null) {
            writer.name("platforms");
            platformDistributionConfigsAdapter.write(writer, object.platformDistributionConfigs);
        }
        writer.endObject();
    }
    
    @Override
    public ConfigHolder read(JsonReader reader)
            throws IOException {
        // A JSON null gives a null holder; the null token is consumed so the reader stays in step.
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        // Arrays, strings and other non-object values are skipped whole and give null rather than
        // an exception.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        // Fields whose names are absent keep their values from new ConfigHolder().
        final ConfigHolder instance = new ConfigHolder();
        while (reader.hasNext()) {
            final String key = reader.nextName();
            final String __key__ = key;
            switch (__key__) {
                case "app":
                    instance.appConfigs = appConfigsAdapter.read(reader);
                    break;
                case "platforms":
                    instance.platformDistributionConfigs = platformDistributionConfigsAdapter.read(reader);
                    break;
                // Unrecognised names are skipped, so extra top-level entries in the config file
                // are tolerated.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return instance;
    }
}
