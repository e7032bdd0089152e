/*
 * Converts MonetizationModule.ProductIntroductoryOffer to and from a JSON object whose price,
 * period and paymentMode keys are all required. The nested price and period objects go through the
 * ProductPrice and ProductPeriod adapters that Moshi supplies, so their own validation runs inside
 * this object. fromJson takes the keys in any order and skips unknown keys. It fails on a JSON
 * null as soon as it is read and on a missing key after the object closes.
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
    MonetizationModule_ProductIntroductoryOfferJsonAdapter(moshi: Moshi) :
    JsonAdapter<MonetizationModule.ProductIntroductoryOffer>() {
  // The indices are price 0, period 1 and paymentMode 2, matching the when branches below.
  private val options: JsonReader.Options = JsonReader.Options.of("price", "period", "paymentMode")

  private val priceAdapter: JsonAdapter<MonetizationModule.ProductPrice> =
      moshi.adapter(MonetizationModule.ProductPrice::class.java, emptySet(), "price")

  // ProductPeriod is also used for a product's subscriptionPeriod, so both read periods by the
  // same rules.
  private val periodAdapter: JsonAdapter<MonetizationModule.ProductPeriod> =
      moshi.adapter(MonetizationModule.ProductPeriod::class.java, emptySet(), "period")

  private val paymentModeAdapter: JsonAdapter<MonetizationModule.PaymentMode> =
      moshi.adapter(MonetizationModule.PaymentMode::class.java, emptySet(), "paymentMode")

  public override fun fromJson(reader: JsonReader): MonetizationModule.ProductIntroductoryOffer {
    var price: MonetizationModule.ProductPrice? = null
    var period: MonetizationModule.ProductPeriod? = null
    var paymentMode: MonetizationModule.PaymentMode? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the three keys throws unexpectedNull immediately, so a partly
        // read offer is never built.
        0 -> price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        1 -> period = periodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("period",
            "period", reader)
        2 -> paymentMode = paymentModeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("paymentMode", "paymentMode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"price":{…},"period":{…}} with paymentMode absent throws missingProperty for
    // paymentMode here. If a key repeats, its last value wins.
    return MonetizationModule.ProductIntroductoryOffer(
        price = price ?: throw Util.missingProperty("price", "price", reader),
        period = period ?: throw Util.missingProperty("period", "period", reader),
        paymentMode = paymentMode ?: throw Util.missingProperty("paymentMode", "paymentMode",
            reader)
    )
  }

  public override
      // Keys are written in the fixed order price, period, paymentMode, whatever order they had
      // when read.
      fun toJson(writer: JsonWriter, value_: MonetizationModule.ProductIntroductoryOffer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    priceAdapter.toJson(writer, value_.price)
    writer.name("period")
    periodAdapter.toJson(writer, value_.period)
    writer.name("paymentMode")
    paymentModeAdapter.toJson(writer, value_.paymentMode)
    writer.endObject()
  }

  public override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("MonetizationModule.ProductIntroductoryOffer").append(
      ')') }
}
