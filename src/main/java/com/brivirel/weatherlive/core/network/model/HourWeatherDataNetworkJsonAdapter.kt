/*
 * Converts between JSON objects keyed by short names such as "u", "cod" and "t" and
 * HourWeatherDataNetwork instances, using one Moshi adapter per value type, each built once when
 * the adapter is created. fromJson walks the object key by key and keeps each value in a local.
 * For each optional property it sees, it clears one bit of an int mask. It then builds the
 * instance through Kotlin's default-argument constructor, which it looks up by reflection and
 * caches in constructorRef. toJson writes every property back under the same keys in a fixed
 * order; "u", "cod" and "t" reject JSON null, and "cod" and "t" must also be present.
 */
package com.brivirel.weatherlive.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class HourWeatherDataNetworkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HourWeatherDataNetwork>() {
    /**
     * Key order here fixes the index selectName returns, so it must stay in step with the when
     * branches and the constructor's parameter order. Index n is parameter n and mask bit n, from
     * "u" at bit 0 to "swH" at bit 19.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "u", "cod", "t", "txt", "txtN", "dew",
            "fL", "hu", "p", "pP", "pr", "prC", "v",
            "wC", "wD", "wG", "wS", "tW", "sw", "swH"
        )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "time"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "weatherCode"
    )
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType, emptySet(),
        "temperature"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "weatherText"
    )
    /**
     * Looking up the boxed Double gives an adapter that returns null for a JSON null instead of
     * failing, which every optional Double field relies on; a single instance is shared by all of
     * them.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "dewPoint"
    )
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "seaSwellVolume"
    )

    override fun toString(): String = "GeneratedJsonAdapter(" + "HourWeatherDataNetwork" + ')'

    /**
     * Keys may come in any order and unknown keys are skipped; a repeated key overwrites the
     * earlier value and clears the same bit again. Reading fails with a JsonDataException when
     * "cod" or "t" is absent, or when "u", "cod" or "t" holds null.
     */
    override fun fromJson(reader: JsonReader): HourWeatherDataNetwork {
        // A placeholder only: when "u" is absent, bit 0 stays set and the constructor uses the
        // class default instead of this 0.
        var time: Long = 0L
        reader.beginObject()

        // A cleared bit marks a parameter read from JSON; set bits take their defaults.
        var mask = -1
        // weatherCode and temperature have no default and no mask bit, so they start as null and
        // stay null only if their keys never appear.
        var weatherCode: Int? = null
        var temperature: Double? = null
        var weatherText: String? = null
        var weatherNightText: String? = null
        var dewPoint: Double? = null
        var feelsLike: Double? = null
        var humidity: Double? = null
        var pressure: Double? = null
        var pressureTendency: Double? = null
        var precipitation: Double? = null
        var precipitationChance: Double? = null
        var visibility: Double? = null
        var windChill: Double? = null
        var windDirection: Double? = null
        var windGust: Double? = null
        var windSpeed: Double? = null
        var waterTemperature: Double? = null
        var seaSwellVolume: Long? = null
        var seaSwellHeight: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    time = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull("time", "u", reader)
                    // Example: reading only "u" and "dew" clears bits 0 and 5, taking mask from -1
                    // to 0xfffffffe and then to 0xffffffde, so every other optional parameter
                    // takes its default.
                    mask = mask and 0xfffffffe.toInt()
                }
                // No bit is cleared here; whether "cod" was seen is judged after the loop by
                // whether weatherCode is still null.
                1 -> weatherCode = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("weatherCode", "cod", reader)
                2 -> temperature = doubleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("temperature", "t", reader)
                3 -> {
                    weatherText = nullableStringAdapter.fromJson(reader)
                    // An absent "txt" keeps bit 3 set, so the class default applies. An explicit
                    // null is kept.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    weatherNightText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    dewPoint = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    feelsLike = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    humidity = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    pressure = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    pressureTendency = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    precipitation = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    precipitationChance = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    visibility = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    windChill = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    windDirection =
                        nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    windGust = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    windSpeed = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    waterTemperature =
                        nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    seaSwellVolume =
                        nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }
                19 -> {
                    seaSwellHeight =
                        nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfff7ffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // whole value, including any nested object or array, are skipped to keep the
                    // reader on the next key.
                    reader.skipValue()
                }
            }
        }
        // Missing-property checks run only after this, when the constructor arguments are
        // evaluated, so a malformed object fails before any property check.
        reader.endObject()

        // The constructor takes the twenty properties in declaration order, then the int mask and
        // a DefaultConstructorMarker, which Kotlin adds to classes with default arguments. The
        // trailing null fills the marker slot. The lookup runs on the first call only, and
        // evaluating the arguments throws missingProperty when "cod" or "t" never appeared.
        return (constructorRef
            ?: HourWeatherDataNetwork::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Long::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }).newInstance(
            time, weatherCode ?: throw missingProperty("weatherCode", "cod", reader),
            temperature
                ?: throw missingProperty("temperature", "t", reader), weatherText,
            weatherNightText, dewPoint, feelsLike, humidity, pressure, pressureTendency,
            precipitation, precipitationChance, visibility, windChill, windDirection, windGust,
            windSpeed, waterTemperature, seaSwellVolume, seaSwellHeight, mask,  /*DefaultConstructorMarker*/null
        )
    }

    /**
     * Volatile, so a constructor stored by one thread's first fromJson is seen by others; threads
     * racing on that first call each look up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<HourWeatherDataNetwork>? = null


    /**
     * Writes all twenty keys in the order of options, and throws rather than writing a top-level
     * null. Nullable properties are written as null, which Moshi's JsonWriter drops together with
     * its name unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, network: HourWeatherDataNetwork?) {
        if (network == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("u")
        longAdapter.toJson(writer, network.time)
        writer.name("cod")
        intAdapter.toJson(writer, network.weatherCode)
        writer.name("t")
        doubleAdapter.toJson(writer, network.temperature)
        writer.name("txt")
        nullableStringAdapter.toJson(writer, network.weatherText)
        writer.name("txtN")
        nullableStringAdapter.toJson(writer, network.weatherNightText)
        writer.name("dew")
        nullableDoubleAdapter.toJson(writer, network.dewPoint)
        writer.name("fL")
        nullableDoubleAdapter.toJson(writer, network.feelsLike)
        writer.name("hu")
        nullableDoubleAdapter.toJson(writer, network.humidity)
        writer.name("p")
        nullableDoubleAdapter.toJson(writer, network.pressure)
        writer.name("pP")
        nullableDoubleAdapter.toJson(writer, network.pressurePrediction)
        writer.name("pr")
        nullableDoubleAdapter.toJson(writer, network.precipitation)
        writer.name("prC")
        nullableDoubleAdapter.toJson(writer, network.chanceOfPrecipitation)
        writer.name("v")
        nullableDoubleAdapter.toJson(writer, network.visibilityDistance)
        writer.name("wC")
        nullableDoubleAdapter.toJson(writer, network.windChill)
        writer.name("wD")
        nullableDoubleAdapter.toJson(writer, network.windDirection)
        writer.name("wG")
        nullableDoubleAdapter.toJson(writer, network.windGustSpeed)
        writer.name("wS")
        nullableDoubleAdapter.toJson(writer, network.windSpeed)
        writer.name("tW")
        nullableDoubleAdapter.toJson(writer, network.seaTemperature)
        writer.name("sw")
        nullableLongAdapter.toJson(writer, network.seaSwellVolume)
        writer.name("swH")
        nullableDoubleAdapter.toJson(writer, network.seaSwellHeight)
        writer.endObject()
    }
}
