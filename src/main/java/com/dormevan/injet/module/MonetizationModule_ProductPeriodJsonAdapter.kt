/*
 * Converts MonetizationModule.ProductPeriod to and from a JSON object with three required keys:
 * unit, numberOfUnits and periodicity. unit and periodicity go through the adapters Moshi supplies
 * for ProductPeriodicityUnit and ProductPeriodicity, and numberOfUnits through Moshi's int
 * adapter. fromJson reads the keys in any order into nullable locals and skips unknown keys. It
 * builds the period only after the object closes, and toJson writes the keys back in a fixed
 * order.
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
public class MonetizationModule_ProductPeriodJsonAdapter(moshi: Moshi) :
    JsonAdapter<MonetizationModule.ProductPeriod>() {
  /**
   * The indices are unit 0, numberOfUnits 1 and periodicity 2, matching the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unit", "numberOfUnits",
      "periodicity")

  private val unitAdapter: JsonAdapter<MonetizationModule.ProductPeriodicityUnit> =
      moshi.adapter(MonetizationModule.ProductPeriodicityUnit::class.java, emptySet(), "unit")

  /**
   * Int::class.java is the primitive int, and Moshi's reader rejects a number it cannot represent
   * exactly as an int, such as 1.5, instead of rounding it.
   */
  private val numberOfUnitsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "numberOfUnits")

  private val periodicityAdapter: JsonAdapter<MonetizationModule.ProductPeriodicity> =
      moshi.adapter(MonetizationModule.ProductPeriodicity::class.java, emptySet(), "periodicity")

  public override fun fromJson(reader: JsonReader): MonetizationModule.ProductPeriod {
    var unit: MonetizationModule.ProductPeriodicityUnit? = null
    var numberOfUnits: Int? = null
    var periodicity: MonetizationModule.ProductPeriodicity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> unit = unitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit",
            reader)
        // The value is boxed into an Int? local so that "never seen" can be told apart from 0. A
        // period of {"numberOfUnits":0,…} is accepted as zero units.
        1 -> numberOfUnits = numberOfUnitsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfUnits", "numberOfUnits", reader)
        2 -> periodicity = periodicityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("periodicity", "periodicity",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"unit":…,"numberOfUnits":3} with no periodicity throws missingProperty for
    // periodicity here, after endObject.
    return MonetizationModule.ProductPeriod(
        unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
        numberOfUnits = numberOfUnits ?: throw Util.missingProperty("numberOfUnits", "numberOfUnits",
            reader),
        periodicity = periodicity ?: throw Util.missingProperty("periodicity", "periodicity", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MonetizationModule.ProductPeriod?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unit")
    unitAdapter.toJson(writer, value_.unit)
    writer.name("numberOfUnits")
    // numberOfUnits is always written as a JSON number, because the field is non-null when a
    // ProductPeriod is built by fromJson.
    numberOfUnitsAdapter.toJson(writer, value_.numberOfUnits)
    writer.name("periodicity")
    periodicityAdapter.toJson(writer, value_.periodicity)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("MonetizationModule.ProductPeriod").append(')') }
}
