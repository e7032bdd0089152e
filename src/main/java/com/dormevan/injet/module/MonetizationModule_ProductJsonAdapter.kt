/*
 * Converts MonetizationModule.Product to and from a JSON object with the keys id, price,
 * subscriptionPeriod and introductoryOffer. Each value is handled by its own Moshi adapter, and
 * the offer is read by the adapter Moshi supplies for ProductIntroductoryOffer. fromJson requires
 * id, price and subscriptionPeriod, but introductoryOffer may be null or absent. toJson writes all
 * four keys in a fixed order.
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
public class MonetizationModule_ProductJsonAdapter(moshi: Moshi) :
    JsonAdapter<MonetizationModule.Product>() {
  /**
   * selectName returns id 0, price 1, subscriptionPeriod 2 and introductoryOffer 3. Changing this
   * list means updating the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "price", "subscriptionPeriod",
      "introductoryOffer")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val priceAdapter: JsonAdapter<MonetizationModule.ProductPrice> =
      moshi.adapter(MonetizationModule.ProductPrice::class.java, emptySet(), "price")

  private val subscriptionPeriodAdapter: JsonAdapter<MonetizationModule.ProductPeriod> =
      moshi.adapter(MonetizationModule.ProductPeriod::class.java, emptySet(), "subscriptionPeriod")

  /**
   * The nested offer has its own required fields, so an offer object present without one of them
   * fails inside that adapter and aborts the whole product.
   */
  private val introductoryOfferAdapter: JsonAdapter<MonetizationModule.ProductIntroductoryOffer> =
      moshi.adapter(MonetizationModule.ProductIntroductoryOffer::class.java, emptySet(),
      "introductoryOffer")

  public override fun fromJson(reader: JsonReader): MonetizationModule.Product {
    var id: String? = null
    var price: MonetizationModule.ProductPrice? = null
    var subscriptionPeriod: MonetizationModule.ProductPeriod? = null
    var introductoryOffer: MonetizationModule.ProductIntroductoryOffer? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null id fails here with unexpectedNull. Only a key that is absent altogether
        // reaches the missingProperty check below.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        2 -> subscriptionPeriod = subscriptionPeriodAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subscriptionPeriod", "subscriptionPeriod", reader)
        // There is no null check, so a JSON null and an absent key both leave introductoryOffer
        // null, which the product accepts.
        3 -> introductoryOffer = introductoryOfferAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"p1","price":{…}} with no subscriptionPeriod throws missingProperty for
    // subscriptionPeriod, while the missing introductoryOffer alone would not fail.
    return MonetizationModule.Product(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        subscriptionPeriod = subscriptionPeriod ?: throw Util.missingProperty("subscriptionPeriod",
            "subscriptionPeriod", reader),
        introductoryOffer = introductoryOffer
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MonetizationModule.Product?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("price")
    priceAdapter.toJson(writer, value_.price)
    writer.name("subscriptionPeriod")
    subscriptionPeriodAdapter.toJson(writer, value_.subscriptionPeriod)
    writer.name("introductoryOffer")
    // A product without an offer still passes null to the adapter, so the writer's serializeNulls
    // setting decides whether the key is written.
    introductoryOfferAdapter.toJson(writer, value_.introductoryOffer)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("MonetizationModule.Product").append(')') }
}
