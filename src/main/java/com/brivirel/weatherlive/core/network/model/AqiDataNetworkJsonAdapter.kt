/*
 * Converts air-quality data between the JSON keys index, dominant and pollutants and
 * AqiDataNetwork, where all three values may be null. Keys are read in any order into local
 * variables, and the pollutants list is handled by a Moshi adapter for List of
 * PollutantDataNetwork. Objects are built through a default-arguments constructor found by
 * reflection and cached after first use, which also receives a bitmask of the keys seen.
 */
package com.brivirel.weatherlive.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AqiDataNetworkJsonAdapter(moshi: Moshi) : JsonAdapter<AqiDataNetwork>() {
  /**
   * selectName returns 0 for "index", 1 for "dominant" and 2 for "pollutants", matching the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("index", "dominant",
      "pollutants")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "index")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dominantPollutantName")

  /**
   * This adapter is used only for "pollutants", which may be null.
   */
  private val nullableListOfPollutantDataNetworkAdapter: JsonAdapter<List<PollutantDataNetwork>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PollutantDataNetwork::class.java),
      emptySet(), "pollutants")

  /**
   * The capacity of 36 is the exact length of the result: a 21-character prefix, the 14-character
   * type name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AqiDataNetwork").append(')')
      }

  public override fun fromJson(reader: JsonReader): AqiDataNetwork {
    var index: Int? = null
    var dominantPollutantName: String? = null
    var pollutants: List<PollutantDataNetwork>? = null
    // All bits start set, and a set bit 2 tells the constructor to use its default for pollutants.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> index = nullableIntAdapter.fromJson(reader)
        1 -> dominantPollutantName = nullableStringAdapter.fromJson(reader)
        2 -> {
          pollutants = nullableListOfPollutantDataNetworkAdapter.fromJson(reader)
          // Bit 2 is cleared only when the "pollutants" key is present, so an explicit JSON null
          // is passed through as null. An absent key leaves the bit set, and the constructor
          // default is used.
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is found by its Java parameter types: a boxed Integer, String, raw List, the
    // primitive int mask and the marker class.
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<AqiDataNetwork> =
        this.constructorRef ?: AqiDataNetwork::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The final null fills the marker parameter.
    return localConstructor.newInstance(
        index,
        dominantPollutantName,
        pollutants,
        mask,
        null
    )
  }

  /**
   * Writes the fields in the same key order as the options list, each through its nullable
   * adapter.
   */
  public override fun toJson(writer: JsonWriter, value: AqiDataNetwork?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("index")
    nullableIntAdapter.toJson(writer, value.index)
    writer.name("dominant")
    nullableStringAdapter.toJson(writer, value.dominantPollutantName)
    writer.name("pollutants")
    nullableListOfPollutantDataNetworkAdapter.toJson(writer, value.pollutants)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<AqiDataNetwork>? = null
}
