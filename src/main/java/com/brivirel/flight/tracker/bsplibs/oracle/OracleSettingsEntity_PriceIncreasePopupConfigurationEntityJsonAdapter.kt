/*
 * Converts PriceIncreasePopupConfigurationEntity to and from a JSON object with two required
 * string keys, sku and increase_started_at, and one shared String adapter handles both. fromJson
 * collects the values in any order and skips unknown keys. An explicit JSON null throws as soon as
 * it is read, while an absent key throws only after the object is closed. toJson writes both keys
 * in fixed order.
 */
package com.brivirel.flight.tracker.bsplibs.oracle

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class OracleSettingsEntity_PriceIncreasePopupConfigurationEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OracleSettingsEntity.PriceIncreasePopupConfigurationEntity>() {
  /**
   * Index 0 is sku and index 1 is increase_started_at, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sku", "increase_started_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sku")

  public override fun fromJson(reader: JsonReader):
      OracleSettingsEntity.PriceIncreasePopupConfigurationEntity {
    var sku: String? = null
    var increaseStartedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key's name and value are both skipped so that the reader lands on the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
        }
        1 -> {
          increaseStartedAt = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("increaseStartedAt", "increase_started_at", reader)
        }
      }
    }
    reader.endObject()
    // Missing keys are reported only here, after endObject, so the whole object has been consumed
    // first; neither property has a default, so there is no mask or reflective path.
    return OracleSettingsEntity.PriceIncreasePopupConfigurationEntity(
        sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
        increaseStartedAt = increaseStartedAt ?: throw Util.missingProperty("increaseStartedAt",
            "increase_started_at", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: OracleSettingsEntity.PriceIncreasePopupConfigurationEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sku")
    stringAdapter.toJson(writer, value_.sku)
    writer.name("increase_started_at")
    stringAdapter.toJson(writer, value_.increaseStartedAt)
    writer.endObject()
  }

  public override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("OracleSettingsEntity.PriceIncreasePopupConfigurationEntity").append(')') }
}
