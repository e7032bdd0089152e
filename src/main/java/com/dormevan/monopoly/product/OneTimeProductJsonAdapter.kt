/*
 * Converts a OneTimeProduct to and from a JSON object with seven snake_case keys. fromJson reads
 * keys in any order, keeps each value in a nullable local, and calls the constructor only after
 * the closing brace, when every key must have been seen. toJson writes all seven keys back in the
 * order of options. A shared String adapter and a long adapter are looked up from Moshi once, when
 * the adapter is constructed.
 */
package com.dormevan.monopoly.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class OneTimeProductJsonAdapter(moshi: Moshi) : JsonAdapter<OneTimeProduct>() {

    /**
     * The position of each name is the index that selectName returns and that the when branches in
     * fromJson match: "price_amount_micros" is 4 and "formatted_price" is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id",
        "name",
        "title",
        "description",
        "price_amount_micros",
        "price_currency_code",
        "formatted_price"
    )

    /**
     * Six of the seven keys are strings, and they all go through this single adapter.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "productId"
    )

    /**
     * The adapter is requested for the primitive long type, so price_amount_micros is read and
     * written as a plain JSON number and then boxed into the nullable local below.
     */
    private val longAdapter = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "priceAmountMicros"
    )

    override fun fromJson(reader: JsonReader): OneTimeProduct {
        reader.beginObject()

        // A null local means "not seen yet"; a duplicate key replaces the earlier value, so the
        // last occurrence wins.
        var productId: String? = null
        var name: String? = null
        var title: String? = null
        var description: String? = null
        var priceAmountMicros: Long? = null
        var priceCurrencyCode: String? = null
        var formattedPrice: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "productId",
                        "product_id",
                        reader
                    )

                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("name", "name", reader)

                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("title", "title", reader)

                3 -> description = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("description", "description", reader)

                // A null that comes back for price_amount_micros is reported under both names, the
                // Kotlin property priceAmountMicros and the JSON key price_amount_micros.
                4 -> priceAmountMicros = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "priceAmountMicros",
                        "price_amount_micros",
                        reader
                    )

                5 -> priceCurrencyCode = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "priceCurrencyCode",
                        "price_currency_code",
                        reader
                    )

                6 -> formattedPrice = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "formattedPrice",
                        "formatted_price",
                        reader
                    )

                -1 -> { // Skip unknown values.
                    // An unrecognised key, for example "currency", comes back as -1 with its name
                    // not yet consumed, so the name and then its value are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The first absent key in constructor order raises missingProperty. For an object with
        // only "product_id", for example, the error names name/"name".
        return OneTimeProduct(
            productId ?: throw missingProperty("productId", "product_id", reader),
            name ?: throw missingProperty("name", "name", reader),
            title ?: throw missingProperty("title", "title", reader),
            description ?: throw missingProperty("description", "description", reader),
            priceAmountMicros ?: throw missingProperty(
                "priceAmountMicros",
                "price_amount_micros",
                reader
            ),
            priceCurrencyCode ?: throw missingProperty(
                "priceCurrencyCode",
                "price_currency_code",
                reader
            ),
            formattedPrice ?: throw missingProperty(
                "formattedPrice",
                "formatted_price",
                reader
            )
        )
    }

    /**
     * Null cannot be written directly; nullSafe() must wrap this adapter so that JSON null is
     * emitted for a null value.
     */
    override fun toJson(writer: JsonWriter, value_: OneTimeProduct?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("price_amount_micros")
        longAdapter.toJson(writer, value_.priceAmountMicros)
        writer.name("price_currency_code")
        stringAdapter.toJson(writer, value_.priceCurrencyCode)
        writer.name("formatted_price")
        stringAdapter.toJson(writer, value_.formattedPrice)
        writer.endObject()
    }

    /**
     * 36 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 14 for
     * "OneTimeProduct" and 1 for ')'.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OneTimeProduct").append(')')
    }
}
