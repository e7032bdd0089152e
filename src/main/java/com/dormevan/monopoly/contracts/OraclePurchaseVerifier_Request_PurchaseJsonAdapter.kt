/*
 * Maps an OraclePurchaseVerifier.Request.Purchase to and from a JSON object of five fields. Names
 * are matched by index against options, and values are gathered into local nullable variables. The
 * Purchase is built only after endObject, so the order of fields in the input does not matter.
 * orderId, packageName and productId may be null or missing, while purchaseTime and purchaseToken
 * must be present and non-null.
 */
package com.dormevan.monopoly.contracts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OraclePurchaseVerifier_Request_PurchaseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OraclePurchaseVerifier.Request.Purchase>() {
  private val options: JsonReader.Options = JsonReader.Options.of("orderId", "packageName",
      "productId", "purchaseTime", "purchaseToken")

  /**
   * Typed String? and shared by the three optional string fields, so each of them can hold a null
   * result without failing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "purchaseTime")

  /**
   * Typed non-null for the required purchaseToken. A null it returns is turned into an error in
   * fromJson.
   */
  private val purchaseTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "purchaseToken")

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("OraclePurchaseVerifier.Request.Purchase").append(')')
      }

  override fun fromJson(reader: JsonReader): OraclePurchaseVerifier.Request.Purchase {
    var orderId: String? = null
    var packageName: String? = null
    var productId: String? = null
    var purchaseTime: Long? = null
    var purchaseToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The indices follow the order given to options, from 0 for orderId to 4 for
        // purchaseToken. A repeated name overwrites the value read earlier.
        0 -> orderId = stringAdapter.fromJson(reader)

        1 -> packageName = stringAdapter.fromJson(reader)

        2 -> productId = stringAdapter.fromJson(reader)

        3 -> purchaseTime =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseTime",
                "purchaseTime", reader)

        4 -> purchaseToken =
            purchaseTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseToken",
                "purchaseToken", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"purchaseToken":"t","purchaseTime":5} yields a Purchase whose three optional
    // strings are null. Dropping purchaseTime from that input throws a missing-property error.
    return OraclePurchaseVerifier.Request.Purchase(
        orderId = orderId,
        packageName = packageName,
        productId = productId,
        purchaseTime = purchaseTime ?: throw Util.missingProperty("purchaseTime", "purchaseTime",
                reader),
        purchaseToken = purchaseToken ?: throw Util.missingProperty("purchaseToken",
                "purchaseToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OraclePurchaseVerifier.Request.Purchase?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all five names in a fixed order, including the optional ones when their values are
    // null.
    writer.beginObject()
    writer.name("orderId")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("packageName")
    stringAdapter.toJson(writer, value_.packageName)
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("purchaseTime")
    longAdapter.toJson(writer, value_.purchaseTime)
    writer.name("purchaseToken")
    purchaseTokenAdapter.toJson(writer, value_.purchaseToken)
    writer.endObject()
  }
}
