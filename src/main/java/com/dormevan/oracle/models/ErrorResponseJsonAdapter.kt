package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] that knows how to convert from JSON to an object of type [ErrorResponse] and vice versa.
 */
class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {

    /**
     * The order of these names fixes the indices that selectName returns in fromJson: 0 is "error"
     * and 3 is "httpCode". Reordering them silently remaps the fields.
     */
    private val options = JsonReader.Options
        .of(
            "error", "message", "error_code", "httpCode"
        )

    private val errorAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "error"
    )

    private val messageAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    /**
     * This adapter also reads and writes "httpCode", so both codes share the same nullable Int
     * handling.
     */
    private val errorCodeAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "errorCode"
    )

    /**
     * The constructor is looked up on first use and then cached. Two threads racing can each look
     * it up, and they store the same constructor.
     */
    @Volatile
    private var mConstructor: Constructor<ErrorResponse>? = null

    /**
     * Used to convert json into an error response.
     * It populates [ErrorResponse.httpCode] after instantiation,
     * only when it is present in the incoming json.
     *
     * @param reader the [JsonReader] reader of the response.
     */
    @kotlin.jvm.Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ErrorResponse {
        // This false is only a placeholder. If "error" is absent, bit 0 stays set and the
        // constructor's own default is used instead.
        var error: Boolean? = false
        var message: String? = null
        var errorCode: Int? = null
        var httpCode: Int? = null
        // Every set bit marks a parameter that still uses its default. Only bit 0 ("error") is
        // ever cleared.
        var mask0 = -1
        var httpCodeFound = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    error = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "error",
                        "error",
                        reader
                    )
                    // Clearing bit 0 gives -1 and 0xfffffffe = 0xfffffffe, the value checked after
                    // the loop.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    message = messageAdapter.fromJson(reader)

                    // Don't need to create a specific mask for the nullable message property,
                    // since when the value is not passed with the json it simply stays null.
                }

                2 -> {
                    errorCode = errorCodeAdapter.fromJson(reader)

                    // Don't need to create a specific mask for the nullable errorCode property,
                    // since when the value is not passed with the json it simply stays null.
                }

                3 -> {
                    // httpCode is not a constructor parameter, so it is held here and assigned
                    // after construction.
                    httpCode = errorCodeAdapter.fromJson(reader)
                    // This flag separates an explicit JSON null from a missing key. An explicit
                    // null still overwrites whatever the constructor set.
                    httpCodeFound = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val response: ErrorResponse
        // The mask equals this value only when "error" was present, so error!! cannot fail here. A
        // missing message or errorCode still reaches the constructor as null.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            response = ErrorResponse(
                error!!,
                message,
                errorCode
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.mConstructor ?: ErrorResponse::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.mConstructor = it }
            response = localConstructor.newInstance(
                error,
                message,
                errorCode,
                mask0,
                null
            )
        }

        // We populate the field if we have encountered it in json
        if (httpCodeFound) { response.httpCode = httpCode }

        return response
    }

    /**
     * Converts a [ErrorResponse] into a json.
     *
     * @param writer the [JsonWriter] writer.
     * @param value_ the [ErrorResponse].
     */
    @kotlin.jvm.Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("error")
        errorAdapter.toJson(
            writer,
            value_.error
        )
        writer.name("message")
        messageAdapter.toJson(
            writer,
            value_.message
        )
        writer.name("error_code")
        errorCodeAdapter.toJson(
            writer,
            value_.errorCode
        )
        writer.name("httpCode")
        errorCodeAdapter.toJson(
            writer,
            value_.httpCode
        )
        writer.endObject()
    }

    /**
     * @return a generated JSon adapter string
     */
    override fun toString(): String {
        return (
            StringBuilder(35)
                .append("GeneratedJsonAdapter(")
                .append("ErrorResponse")
                .append(')')
                .toString()
            )
    }
}
