/*
 * Converts an OraclePurchaseVerifier.Request to and from a JSON object with a single purchases
 * array, handing every element to the Moshi adapter resolved for Purchase lists. fromJson reads
 * the whole object before it builds the Request, and toJson writes the list back under the same
 * name.
 */
package com.dormevan.monopoly.contracts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OraclePurchaseVerifier_RequestJsonAdapter(moshi: Moshi) : JsonAdapter<OraclePurchaseVerifier.Request>() {
  private val options: JsonReader.Options = JsonReader.Options.of("purchases")

  /**
   * Resolved once in the constructor from the shared Moshi instance for List<Purchase>, so each
   * element is read and written by whatever Purchase adapter that Moshi supplies.
   */
  private val purchasesAdapter: JsonAdapter<List<OraclePurchaseVerifier.Request.Purchase>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OraclePurchaseVerifier.Request.Purchase::class.java), emptySet(), "purchases")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("OraclePurchaseVerifier.Request").append(')') }

  override fun fromJson(reader: JsonReader): OraclePurchaseVerifier.Request {
    var purchases: List<OraclePurchaseVerifier.Request.Purchase>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If purchases appears twice, the later list overwrites the earlier one. An explicit JSON
        // null fails here at once instead of being treated as absent.
        0 -> purchases =
            purchasesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchases",
                "purchases", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is caught only here, after the whole object is read: input such as {} throws a
    // missing-property error.
    return OraclePurchaseVerifier.Request(
        purchases = purchases ?: throw Util.missingProperty("purchases", "purchases", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OraclePurchaseVerifier.Request?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("purchases")
    purchasesAdapter.toJson(writer, value_.purchases)
    writer.endObject()
  }
}
