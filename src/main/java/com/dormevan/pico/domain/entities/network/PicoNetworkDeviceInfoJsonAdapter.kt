/*
 * Converts PicoNetworkDeviceInfo to and from a JSON object whose keys are snake_case names such as
 * android_version and screen_size. The constructor asks the given Moshi once for a String adapter
 * and a primitive Double adapter, and both fromJson and toJson reuse them for every field.
 * fromJson gathers each value into a local and, after the object closes, requires six of them.
 * platform alone is optional and falls back to the value the built object already holds, while
 * toJson writes all seven keys in a fixed order.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [PicoNetworkDeviceInfo].
 *
 * */
class PicoNetworkDeviceInfoJsonAdapter (
    moshi: Moshi
) : JsonAdapter<PicoNetworkDeviceInfo>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for
     * android_version through 6 for platform, and -1 for any other key, so reordering or inserting
     * a name shifts every branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "android_version",
            "os_version_release",
            "os_build_id",
            "screen_size",
            "manufacturer",
            "model",
            "platform"
        )

    /**
     * One String adapter serves all six text fields; the third argument only names the property in
     * Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "androidVersion")

    /**
     * Built for the primitive double type and used only for screen_size, on both the read and the
     * write side.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(),
            "screenSize")

    /**
     * If a key appears twice, the later value overwrites the earlier one, since each branch just
     * reassigns its local. A key present with an explicit null fails at once through
     * unexpectedNull, while an absent key is caught only by the checks after endObject.
     */
    override fun fromJson(reader: JsonReader): PicoNetworkDeviceInfo {
        var androidVersion: String? = null
        var osVersionRelease: String? = null
        var osBuildId: String? = null
        var screenSize: Double? = null
        var manufacturer: String? = null
        var model: String? = null
        var platform: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    androidVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "androidVersion",
                        "android_version",
                        reader
                    )
                }
                1 -> {
                    osVersionRelease = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "osVersionRelease",
                        "os_version_release",
                        reader
                    )
                }
                2 -> {
                    osBuildId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "osBuildId",
                        "os_build_id",
                        reader
                    )
                }
                3 -> {
                    screenSize = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "screenSize",
                        "screen_size",
                        reader
                    )
                }
                4 -> {
                    manufacturer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "manufacturer",
                        "manufacturer",
                        reader
                    )
                }
                5 -> {
                    model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "model",
                        "model",
                        reader
                    )
                }
                6 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "platform",
                        "platform",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown key and its whole value, including any nested object or
                    // array, are consumed, so extra fields in the input don't fail parsing.
                    reader.skipValue()
                }
            }
        }
        // The required-field checks below run only after the whole object has been consumed, so a
        // missing key is reported once the closing brace has been read.
        reader.endObject()

        // The six required fields are checked in declaration order, and the first missing one is
        // the one reported; platform has no check here.
        if (androidVersion == null) {
            throw Util.missingProperty("androidVersion",
                "android_version",
                reader)
        }
        if (osVersionRelease == null) {
            throw Util.missingProperty("osVersionRelease",
                "os_version_release",
                reader)
        }
        if (osBuildId == null) {
            throw Util.missingProperty("osBuildId",
                "os_build_id",
                reader)
        }
        if (screenSize == null) {
            throw Util.missingProperty("screenSize",
                "screen_size",
                reader)
        }
        if (manufacturer == null) {
            throw Util.missingProperty("manufacturer",
                "manufacturer",
                reader)
        }
        if (model == null) {
            throw Util.missingProperty("model",
                "model",
                reader)
        }

        // The constructor takes six values and platform is set afterwards. For example, input with
        // no platform key leaves the local null, so it.platform keeps what the object was built
        // with; input with "platform":"x" overwrites it with x.
        return PicoNetworkDeviceInfo(
            androidVersion,
            osVersionRelease,
            osBuildId,
            screenSize,
            manufacturer,
            model
        ).also {
            it.platform = platform ?: it.platform
        }
    }

    /**
     * Every field, including platform, is written unconditionally, so the output always carries
     * all seven keys that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: PicoNetworkDeviceInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android_version")
        stringAdapter.toJson(writer, value_.androidVersion)
        writer.name("os_version_release")
        stringAdapter.toJson(writer, value_.osVersionRelease)
        writer.name("os_build_id")
        stringAdapter.toJson(writer, value_.osBuildId)
        writer.name("screen_size")
        doubleAdapter.toJson(writer, value_.screenSize)
        writer.name("manufacturer")
        stringAdapter.toJson(writer, value_.manufacturer)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 43 is the exact output length: 21 characters for the prefix with its opening
        // parenthesis, 21 for the class name and 1 for the closing parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("PicoNetworkDeviceInfo")
            append(')')
        }
    }
}
