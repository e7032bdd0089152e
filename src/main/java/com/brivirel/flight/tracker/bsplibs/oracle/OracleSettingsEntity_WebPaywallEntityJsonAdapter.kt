/*
 * Converts WebPaywallEntity to and from a JSON object with two required keys: link, a string, and
 * products, an object of string to string. fromJson reads the keys in any order, skips unknown
 * ones, and throws on an explicit null as it is read or on an absent key once the object ends.
 * toJson always writes link and then products. This adapter produces the value entries of the
 * web_paywalls map in the settings adapter.
 */
package com.brivirel.flight.tracker.bsplibs.oracle

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class OracleSettingsEntity_WebPaywallEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OracleSettingsEntity.WebPaywallEntity>() {
  /**
   * Index 0 is link and index 1 is products, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("link", "products")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "link")

  /**
   * Reads products as a map whose keys and values are both strings; a JSON null for the whole map
   * is rejected by fromJson.
   */
  private val productsAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "products")

  public override fun fromJson(reader: JsonReader): OracleSettingsEntity.WebPaywallEntity {
    var link: String? = null
    var products: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // The name must be skipped as well as the value, because selectName does not consume a
          // name it fails to match.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
        }
        1 -> {
          products = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
              "products", reader)
        }
      }
    }
    reader.endObject()
    // Both properties are required with no defaults, so a missing key throws here instead of being
    // filled in.
    return OracleSettingsEntity.WebPaywallEntity(
        link = link ?: throw Util.missingProperty("link", "link", reader),
        products = products ?: throw Util.missingProperty("products", "products", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OracleSettingsEntity.WebPaywallEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("products")
    productsAdapter.toJson(writer, value_.products)
    writer.endObject()
  }

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("OracleSettingsEntity.WebPaywallEntity").append(')') }
}
