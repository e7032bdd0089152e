/*
 * Converts AnalyticsModule.FailableOperation to and from a JSON object with the keys id, event and
 * status. The nested event object is read and written through whatever DebugEvent adapter Moshi
 * supplies, so that adapter's rules apply inside it. fromJson gathers the keys in any order, skips
 * unknown ones, and requires event and status, while id may be null or absent.
 */
package com.dormevan.injet.module

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "REDUNDANT_PROJECTION",
    "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "LongParameterList")
public class
    AnalyticsModule_FailableOperationJsonAdapter(moshi: Moshi) :
    JsonAdapter<AnalyticsModule.FailableOperation>() {
  // selectName returns 0 for id, 1 for event and 2 for status. These indices must stay in step
  // with the when branches in fromJson.
  private val options: JsonReader.Options = JsonReader.Options.of("id", "event", "status")

  // The adapter type is declared as String?, which matches id being the one field that accepts
  // null.
  private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val eventAdapter: JsonAdapter<AnalyticsModule.DebugEvent> =
      moshi.adapter(AnalyticsModule.DebugEvent::class.java, emptySet(), "event")

  private val statusAdapter: JsonAdapter<AnalyticsModule.FailableOperation.Status> =
      moshi.adapter(AnalyticsModule.FailableOperation.Status::class.java, emptySet(), "status")

  public override fun fromJson(reader: JsonReader): AnalyticsModule.FailableOperation {
    var id: String? = null
    var event: AnalyticsModule.DebugEvent? = null
    var status: AnalyticsModule.FailableOperation.Status? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check is made here, so a JSON null and a missing id both produce an operation
        // whose id is null.
        0 -> id = idAdapter.fromJson(reader)
        1 -> event = eventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event",
            reader)
        2 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"a","event":{…}} with no status passes the loop but throws
    // missingProperty for status here, after endObject has run.
    return AnalyticsModule.FailableOperation(
        id = id,
        event = event ?: throw Util.missingProperty("event", "event", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AnalyticsModule.FailableOperation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // A null id still goes to the adapter, so the writer's serializeNulls setting decides whether
    // the id key is written.
    idAdapter.toJson(writer, value_.id)
    writer.name("event")
    eventAdapter.toJson(writer, value_.event)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("AnalyticsModule.FailableOperation").append(')') }
}
