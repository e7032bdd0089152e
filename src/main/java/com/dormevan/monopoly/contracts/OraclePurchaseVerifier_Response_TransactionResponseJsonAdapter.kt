/*
 * Maps OraclePurchaseVerifier.Response.TransactionResponse to and from JSON whose keys, product_id
 * and error_code, differ from the Kotlin properties productId and errorCode. fromJson requires
 * product_id but accepts a missing or null error_code. toJson writes both values back under their
 * JSON key names.
 */
package com.dormevan.monopoly.contracts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OraclePurchaseVerifier_Response_TransactionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OraclePurchaseVerifier.Response.TransactionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("product_id", "error_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "productId")

  /**
   * Built for the boxed Integer type, so a JSON null or a missing error_code leaves errorCode null
   * instead of failing.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "errorCode")

  override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("OraclePurchaseVerifier.Response.TransactionResponse")
      .append(')') }

  override fun fromJson(reader: JsonReader):
      OraclePurchaseVerifier.Response.TransactionResponse {
    var productId: String? = null
    var errorCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages carry both the property name and its JSON key, so a failure can be traced
        // to product_id in the input.
        0 -> productId =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "product_id",
                reader)
        1 -> errorCode = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"product_id":"p"} gives errorCode null, while {"error_code":3} throws because
    // product_id is missing.
    return OraclePurchaseVerifier.Response.TransactionResponse(
        productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
        errorCode = errorCode
    )
  }

  override
      fun toJson(writer: JsonWriter, value_: OraclePurchaseVerifier.Response.TransactionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("error_code")
    integerAdapter.toJson(writer, value_.errorCode)
    writer.endObject()
  }
}
