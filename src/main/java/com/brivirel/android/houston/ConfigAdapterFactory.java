/*
 * Gson adapter factory that builds a ConfigTypeAdapter only for the class a subclass returns from
 * getConfigClass. The adapter wraps Gson's next adapter for that type plus a JsonElement adapter.
 */
package com.brivirel.android.houston;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import shared.platform.core.config.ConfigTypeAdapter;

/** TypeAdapterFactory that provides the type adapter for the config class */
public abstract class ConfigAdapterFactory<Config> implements TypeAdapterFactory {

  public void onInitialize() {}

  public void onReset() {}

  public abstract Class getConfigClass();

  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {
    Class<?> rawType = type.getRawType();
    // Only an exact class match counts; a subclass of the config class gets null, which lets Gson
    // try its other factories.
    if (rawType == getConfigClass()) {
      // Passing this makes Gson skip this factory, so the delegate is never the adapter built
      // here.
      final TypeAdapter<T> delegate =
          (TypeAdapter<T>) gson.getDelegateAdapter(this, (TypeToken) type);
      final TypeAdapter<JsonElement> jsonAdapter = gson.getAdapter(JsonElement.class);

      ConfigTypeAdapter adapter = new ConfigTypeAdapter(this, delegate, jsonAdapter);


      return (TypeAdapter<T>) adapter;
    }

    return null;
  }
}
