/*
 * Reads and writes a Subscription as a JSON object, mapping the keys product_id, features,
 * plan_id, secondary_apps and status to id, features, planId, secondaryApps and status. fromJson
 * reads each value through a per-type delegate and records in a bit mask which defaultable
 * properties arrived. It then builds the object through the primary constructor or through a
 * reflective default-filling constructor. toJson writes all five keys in a fixed order.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Subscription>() {
  /**
   * The position of each name is the branch number that selectName returns in fromJson, so
   * reordering these strings means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product_id", "features",
      "plan_id", "secondary_apps", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val featuresAdapter: JsonAdapter<Set<String>> = moshi.adapter(Types.newParameterizedType(
      Set::class.java, String::class.java), emptySet(), "features")

  /**
   * This has the same String type as stringAdapter, but plan_id is the only key whose JSON null is
   * stored rather than rejected.
   */
  private val planIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "planId")

  private val secondaryAppsAdapter: JsonAdapter<List<SecondaryApp>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SecondaryApp::class.java),
      emptySet(), "secondaryApps")

  @Volatile
  private var cachedConstructor: Constructor<Subscription>? = null

  override fun fromJson(reader: JsonReader): Subscription {
    var id: String? = null
    var features: Set<String>? = null
    var planId: String? = null
    var secondaryApps: List<SecondaryApp>? = null
    var status: String? = null
    // All bits start set, and bits 1 to 4 are cleared as features, plan_id, secondary_apps and
    // status are read; bit 0 for id is never cleared, since id has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "product_id",
              reader)
        }
        1 -> {
          features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
              "features", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          planId = planIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          secondaryApps = secondaryAppsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("secondaryApps", "secondary_apps", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted properties were present: call the primary constructor directly.
    return if (mask0 == 0xffffffe1.toInt()) {
      Subscription(
          id = id ?: throw Util.missingProperty("id", "product_id", reader),
          features = features as Set<String>,
          planId = planId,
          secondaryApps = secondaryApps as List<SecondaryApp>,
          status = status as String
      )
    } else {
      // The Int parameter takes the mask, telling the constructor which arguments to replace with
      // defaults, and the trailing null fills the marker parameter.
      val localConstructor: Constructor<Subscription> = this.cachedConstructor ?:
          Subscription::class.java.getDeclaredConstructor(String::class.java, Set::class.java,
          String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // A missing product_id fails on this path as well, even when the other properties default.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "product_id", reader),
          features,
          planId,
          secondaryApps,
          status,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Subscription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("features")
    featuresAdapter.toJson(writer, value_.features)
    writer.name("plan_id")
    planIdAdapter.toJson(writer, value_.planId)
    writer.name("secondary_apps")
    secondaryAppsAdapter.toJson(writer, value_.secondaryApps)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Subscription").append(')') }
}
