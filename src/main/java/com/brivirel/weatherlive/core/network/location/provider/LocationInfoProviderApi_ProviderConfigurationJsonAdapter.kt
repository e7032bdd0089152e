/*
 * Reads and writes a provider configuration as a JSON object with the keys "provider" and
 * "templateUrl", and both must be present and non-null. Reading matches each key through the
 * options table and passes its value to the Moshi adapter for that type. The configuration is
 * built only after the whole object has been read. Writing emits the same two keys in a fixed
 * order.
 */
package com.brivirel.weatherlive.core.network.location.provider

import com.brivirel.weatherlive.core.network.location.LocationInfoProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LocationInfoProviderApi_ProviderConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<LocationInfoProviderApi.ProviderConfiguration>() {
  /**
   * selectName returns a key's position in this list, so the when branches depend on this order: 0
   * is provider and 1 is templateUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("provider", "templateUrl")

  private val locationInfoProviderAdapter: JsonAdapter<LocationInfoProvider> =
      moshi.adapter(LocationInfoProvider::class.java, emptySet(), "provider")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "templateUrl")

  public override fun fromJson(reader: JsonReader): LocationInfoProviderApi.ProviderConfiguration {
    var provider: LocationInfoProvider? = null
    var templateUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not listed here. If a key appears twice, the later value
      // overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here at once with a JsonDataException that names the path, instead
          // of being treated as absent.
          provider = locationInfoProviderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
              "provider", reader)
        }
        1 -> {
          templateUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templateUrl",
              "templateUrl", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so it is reported as a missing property
    // rather than as an unexpected null.
    return LocationInfoProviderApi.ProviderConfiguration(
        provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
        templateUrl = templateUrl ?: throw Util.missingProperty("templateUrl", "templateUrl",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: LocationInfoProviderApi.ProviderConfiguration?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider")
    locationInfoProviderAdapter.toJson(writer, value.provider)
    writer.name("templateUrl")
    stringAdapter.toJson(writer, value.templateUrl)
    writer.endObject()
  }

  /**
   * The capacity of 67 is the exact length of the result: a 21-character prefix, the 45-character
   * type name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("LocationInfoProviderApi.ProviderConfiguration").append(')')
      }
}
