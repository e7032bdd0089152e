/*
 * Converts alert data between the compact JSON keys ic, txtS, txtL, tS, tE and ag and the six
 * AlertWeatherDataNetwork fields, all of which accept null. Each key found while reading clears
 * one bit in a mask. After the object ends, the values and the mask go to a constructor found by
 * reflection, which uses default values for the parameters whose bits are still set. That
 * constructor is looked up once and cached in constructorRef for later calls.
 */
package com.brivirel.weatherlive.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AlertWeatherDataNetworkJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertWeatherDataNetwork>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ic", "txtS", "txtL", "tS", "tE",
      "ag")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "icon")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "startTime")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AlertWeatherDataNetwork").append(')')
      }

  public override fun fromJson(reader: JsonReader): AlertWeatherDataNetwork {
    var icon: String? = null
    var shortText: String? = null
    var longText: String? = null
    var startTime: Long? = null
    var endTime: Long? = null
    var agency: String? = null
    // Starts with every bit set. Bit n stands for the nth constructor parameter, so a bit that is
    // still set means its key was never seen.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          icon = nullableStringAdapter.fromJson(reader)
          // Clears bit 0 for icon. The following branches clear bits 1 to 5, in the same order as
          // the options list.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          shortText = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          longText = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          // As for the string fields, a JSON null is kept as null here. The bit is still cleared,
          // so the value counts as supplied.
          startTime = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          endTime = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          agency = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with only "ic" and "tS" clears bits 0 and 3, leaving 0xfffffff6, so
    // shortText, longText, endTime and agency take their defaults. The parameter types are the six
    // field types, then the primitive Int mask and the marker class, matching Kotlin's
    // default-arguments constructor.
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<AlertWeatherDataNetwork> =
        this.constructorRef ?:
        AlertWeatherDataNetwork::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Long::class.javaObjectType,
        Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter, which serves only to tell this constructor
    // apart from the others.
    return localConstructor.newInstance(
        icon,
        shortText,
        longText,
        startTime,
        endTime,
        agency,
        mask,
        null
    )
  }

  /**
   * Each field goes through a nullable adapter. Whether the key of a null value is written depends
   * on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: AlertWeatherDataNetwork?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ic")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("txtS")
    nullableStringAdapter.toJson(writer, value.shortText)
    writer.name("txtL")
    nullableStringAdapter.toJson(writer, value.longText)
    writer.name("tS")
    nullableLongAdapter.toJson(writer, value.startTime)
    writer.name("tE")
    nullableLongAdapter.toJson(writer, value.endTime)
    writer.name("ag")
    nullableStringAdapter.toJson(writer, value.agency)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<AlertWeatherDataNetwork>? = null
}
