/*
 * Converts an Offer to and from a JSON object with six snake_case keys. fromJson matches each
 * incoming key by its index in options, keeps the value in a local, and builds the Offer only
 * after the object is closed. toJson writes the same six keys in a fixed order. The three adapters
 * come from the Moshi instance once, in the constructor, and serve both directions.
 */
package com.dormevan.monopoly.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Class that converts instances of [Offer] to JSON objects and vice versa.
 */
class OfferJsonAdapter(moshi: Moshi) : JsonAdapter<Offer>() {
    /**
     * The order of these names fixes the index selectName returns, and the when branches in
     * fromJson depend on it: "offer_token" is index 4, for example. Reordering them without
     * renumbering the branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id",
        "base_plan_id",
        "offer_id",
        "offer_tags",
        "offer_token",
        "pricing_phases"
    )

    /**
     * This one String adapter is used for all four string keys; the trailing "productId" is only
     * the label passed with the lookup.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "productId"
    )

    private val offerTagsAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "offerTags"
    )

    private val pricingPhasesAdapter = moshi.adapter<List<PricingPhase>>(
        Types.newParameterizedType(List::class.java, PricingPhase::class.java),
        emptySet(),
        "pricingPhases"
    )

    /**
     * Each local stays null until its key is read, so a repeated key just overwrites the earlier
     * value and an absent key leaves null, which the constructor call below reports through
     * missingProperty.
     */
    override fun fromJson(reader: JsonReader): Offer {
        reader.beginObject()
        var productId: String? = null
        var basePlanId: String? = null
        var offerId: String? = null
        var offerTags: List<String>? = null
        var offerToken: String? = null
        var pricingPhases: List<PricingPhase>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null, such as {"product_id": null}, fails
                // here at once with unexpectedNull and does not wait for the end of the object.
                0 -> productId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "productId",
                        "product_id",
                        reader
                    )

                1 -> basePlanId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "basePlanId",
                        "base_plan_id",
                        reader
                    )

                2 -> offerId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "offerId",
                        "offer_id",
                        reader
                    )

                3 -> offerTags = offerTagsAdapter.fromJson(reader)
                    ?: throw unexpectedNull("offerTags", "offer_tags", reader)

                4 -> offerToken = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "offerToken",
                        "offer_token",
                        reader
                    )

                5 -> pricingPhases = pricingPhasesAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "pricingPhases",
                        "pricing_phases",
                        reader
                    )

                -1 -> { // Skip unknown values.
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the missing-key checks, so those checks run only
        // once the whole object has been read.
        reader.endObject()
        return Offer(
            productId ?: throw missingProperty("productId", "product_id", reader),
            basePlanId ?: throw missingProperty("basePlanId", "base_plan_id", reader),
            offerId ?: throw missingProperty("offerId", "offer_id", reader),
            offerTags ?: throw missingProperty("offerTags", "offer_tags", reader),
            offerToken ?: throw missingProperty("offerToken", "offer_token", reader),
            pricingPhases ?: throw missingProperty(
                "pricingPhases",
                "pricing_phases",
                reader
            )
        )
    }

    /**
     * A null Offer throws; writing JSON null needs this adapter wrapped with nullSafe(), which
     * handles null itself before reaching this method.
     */
    override fun toJson(writer: JsonWriter, value_: Offer?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("base_plan_id")
        stringAdapter.toJson(writer, value_.basePlanId)
        writer.name("offer_id")
        stringAdapter.toJson(writer, value_.offerId)
        writer.name("offer_tags")
        offerTagsAdapter.toJson(writer, value_.offerTags)
        writer.name("offer_token")
        stringAdapter.toJson(writer, value_.offerToken)
        writer.name("pricing_phases")
        pricingPhasesAdapter.toJson(writer, value_.pricingPhases)
        writer.endObject()
    }

    /**
     * 27 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 5 for
     * "Offer" and 1 for ')'.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Offer").append(')')
    }
}
