/*
 * Converts AnalyticsModule.UserEvent to and from a JSON object that has exactly two required keys,
 * name and info. fromJson accepts the keys in any order and skips unknown keys. It rejects a JSON
 * null for either key at once and rejects a missing key once the object closes. toJson writes name
 * first and then info.
 */
package com.dormevan.injet.module

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "REDUNDANT_PROJECTION",
    "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "LongParameterList")
public class AnalyticsModule_UserEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<AnalyticsModule.UserEvent>() {
  /**
   * selectName maps name to 0 and info to 1. Any other key returns -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "info")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The value type is Any, so info values are left to Moshi's adapter for Object rather than a
   * specific type.
   */
  private val infoAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "info")

  public override fun fromJson(reader: JsonReader): AnalyticsModule.UserEvent {
    var name: String? = null
    var info: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull reports the property and the JSON path, so {"name":null} fails here
        // rather than at construction.
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> info = infoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required. For example, {"name":"tap"} reaches this point with info still
    // null and throws missingProperty for info.
    return AnalyticsModule.UserEvent(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        info = info ?: throw Util.missingProperty("info", "info", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AnalyticsModule.UserEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("info")
    infoAdapter.toJson(writer, value_.info)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AnalyticsModule.UserEvent").append(')') }
}
