/*
 * Converts AnalyticsModule.DebugEvent to and from a JSON object with the keys severity,
 * categories, info and errorCode, handing each value to a per-field Moshi adapter that the
 * constructor looks up once. fromJson reads the keys in any order into nullable locals and skips
 * unknown keys. It builds the event only after the object closes, so a missing severity,
 * categories or info fails there, while errorCode may be absent or null. toJson writes all four
 * keys in a fixed order and rejects a null event.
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
public class AnalyticsModule_DebugEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<AnalyticsModule.DebugEvent>() {
  /**
   * The order of these strings sets the indices that selectName returns: severity is 0, categories
   * 1, info 2 and errorCode 3. Reordering them without changing the when branches sends values to
   * the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("severity", "categories", "info",
      "errorCode")

  private val severityAdapter: JsonAdapter<AnalyticsModule.DebugEvent.Severity> =
      moshi.adapter(AnalyticsModule.DebugEvent.Severity::class.java, emptySet(), "severity")

  /**
   * Types.newParameterizedType describes List<String> at runtime so Moshi can pick an element
   * adapter, which a plain List class literal could not express.
   */
  private val categoriesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "categories")

  private val infoAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "info")

  private val errorCodeAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "errorCode")

  public override fun fromJson(reader: JsonReader): AnalyticsModule.DebugEvent {
    var severity: AnalyticsModule.DebugEvent.Severity? = null
    var categories: List<String>? = null
    var info: Map<String, Any>? = null
    var errorCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails at once with unexpectedNull, which names the
        // property and the reader's path, instead of reaching the missing-key check.
        0 -> severity = severityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("severity",
            "severity", reader)
        1 -> categories = categoriesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("categories", "categories", reader)
        2 -> info = infoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info",
            reader)
        // errorCode is the only optional field here, so a JSON null and an absent key both leave
        // it null with no error.
        3 -> errorCode = errorCodeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come first because selectName leaves an unmatched name unconsumed;
          // skipValue then discards the whole value, including any nested array or object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each assignment replaces the local, so a duplicate key keeps its last value. For example,
    // {"severity":…, "categories":[]} with no info throws missingProperty for info here.
    return AnalyticsModule.DebugEvent(
        severity = severity ?: throw Util.missingProperty("severity", "severity", reader),
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
        info = info ?: throw Util.missingProperty("info", "info", reader),
        errorCode = errorCode
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AnalyticsModule.DebugEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("severity")
    severityAdapter.toJson(writer, value_.severity)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value_.categories)
    writer.name("info")
    infoAdapter.toJson(writer, value_.info)
    writer.name("errorCode")
    // A null errorCode is still handed to the adapter, so whether the key appears in the output
    // depends on the writer's serializeNulls setting.
    errorCodeAdapter.toJson(writer, value_.errorCode)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AnalyticsModule.DebugEvent").append(')') }
}
