/*
 * Reads and writes `SecondaryApp` as a JSON object with `bsp_id` and `plan_id`. A non-null string
 * adapter handles `bsp_id`, and a nullable one handles `plan_id`. `fromJson` records in `mask0`
 * which keys appeared. It uses the direct constructor when both keys were read, and otherwise the
 * cached reflective defaults constructor, so absent keys take their declared defaults.
 */
package com.dormevan.oracle.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SecondaryAppJsonAdapter(moshi: Moshi) : JsonAdapter<SecondaryApp>() {
    /**
     * Index 0 maps to `bspId` and index 1 maps to `planId`, matching the branches in `fromJson`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bsp_id", "plan_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bspId")

    /**
     * This uses the same `String` type as `stringAdapter`, but a JSON `null` passes through here
     * instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "planId")

    @Volatile
    private var constructorRef: Constructor<SecondaryApp>? = null

    override fun fromJson(reader: JsonReader): SecondaryApp {
        var bspId: String? = null
        var planId: String? = null
        // Bit 0 is `bspId` and bit 1 is `planId`, and each is cleared once its key has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bspId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bspId", "bsp_id", reader)
                    mask0 = mask0 and (0x1).inv()
                }
                1 -> {
                    // An explicit `null` still clears bit 1, so the object gets `null` and not
                    // `planId`'s default. Only a missing key brings in the default.
                    planId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys read, `mask0` is 0xfffffffc. With `plan_id` missing, it is 0xfffffffe. A
        // missing `bsp_id` leaves bit 0 set, and `bspId` is handed over as `null` for the defaults
        // constructor to replace.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SecondaryApp(
                bspId = bspId as String,
                planId = planId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SecondaryApp> =
                this.constructorRef ?:
                    SecondaryApp::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The last argument fills the marker parameter that the defaults constructor signature
            // requires, and it is always `null`.
            localConstructor.newInstance(
                bspId,
                planId,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * `plan_id` is always named in the output, even when `planId` is `null`. Whether that `null`
     * appears in the JSON depends on the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value_: SecondaryApp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bsp_id")
        stringAdapter.toJson(writer, value_.bspId)
        writer.name("plan_id")
        nullableStringAdapter.toJson(writer, value_.planId)
        writer.endObject()
    }

    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SecondaryApp").append(')')
    }
}
