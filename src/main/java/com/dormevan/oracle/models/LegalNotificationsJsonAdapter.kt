/*
 * Converts between JSON objects with two snake_case boolean keys and LegalNotifications instances
 * through Moshi. fromJson accepts the keys in any order, records which ones appeared in a bit
 * mask, and then chooses either the plain constructor or the synthetic defaults constructor.
 * toJson writes both keys every time. One boolean adapter serves both properties, and the
 * reflective constructor is looked up once and cached across calls.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] that knows how to convert from JSON to an object of type [LegalNotifications]
 * and vice versa.
 */
class LegalNotificationsJsonAdapter(moshi: Moshi) : JsonAdapter<LegalNotifications>() {
    /**
     * The option indices match the when branches in fromJson, so 0 is privacy policy and 1 is
     * terms of service; reordering these names would swap the fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("to_notify_privacy_policy", "to_notify_terms_of_service")
    /**
     * This adapter is built with the privacy-policy field name but reads and writes both
     * properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "toNotifyPrivacyPolicy")

    /**
     * Volatile lets other threads see a constructor found by one thread; if two threads race, each
     * does its own lookup and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LegalNotifications>? = null

    /**
     * Converts a json representing the user notifications into a [LegalNotifications] object.
     *
     * @param reader the [JsonReader].
     */
    @kotlin.jvm.Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LegalNotifications {
        // These false values are only placeholders; for a missing key, its mask bit stays set and
        // the defaults constructor uses the property default instead.
        var toNotifyPrivacyPolicy: Boolean? = false
        var toNotifyTermsOfService: Boolean? = false
        // All bits start set; bit 0 is cleared when privacy policy is read and bit 1 when terms of
        // service is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of falling back to the default.
                    toNotifyPrivacyPolicy = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "toNotifyPrivacyPolicy",
                        "to_notify_privacy_policy",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    toNotifyTermsOfService = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "toNotifyTermsOfService",
                        "to_notify_terms_of_service",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    /*unknown name*/
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are present, -1 with bits 0 and 1 cleared gives 0xfffffffc; if only the
        // terms key is present, the mask is 0xfffffffd, and the set bit 0 selects the privacy
        // default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LegalNotifications(
                toNotifyPrivacyPolicy!!,
                toNotifyTermsOfService!!
            )
        } else {
            // The synthetic constructor takes both booleans, the mask, and a marker argument
            // passed as null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
              LegalNotifications::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            return localConstructor.newInstance(
                toNotifyPrivacyPolicy,
                toNotifyTermsOfService,
                mask0,
                null
            )
        }
    }

    /**
     * Convert a [LegalNotifications] object into a json.
     *
     * @param writer the [JsonWriter].
     * @param value_ the [LegalNotifications].
     */
    @kotlin.jvm.Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: LegalNotifications?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("to_notify_privacy_policy")
        booleanAdapter.toJson(writer, value_.toNotifyPrivacyPolicy)
        writer.name("to_notify_terms_of_service")
        booleanAdapter.toJson(writer, value_.toNotifyTermsOfService)
        writer.endObject()
    }

    /**
     * @return a generated JSon adapter string
     */
    override fun toString(): String {
        return StringBuilder(40)
            .append("GeneratedJsonAdapter(")
            .append("LegalNotifications")
            .append(')')
            .toString()
    }
}
