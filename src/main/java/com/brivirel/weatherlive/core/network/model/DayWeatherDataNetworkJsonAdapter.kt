/*
 * Converts DayWeatherDataNetwork to and from a JSON object with short keys such as "u", "cod" and
 * "tMa", handing each value to a Moshi adapter obtained once in the constructor. fromJson walks
 * the object's keys, stores each value in a local, and clears that property's bit in an int mask.
 * It then calls the class's default-arguments constructor, found by reflection and cached, so that
 * absent optional keys receive their declared defaults. toJson goes through writeNetwork, which
 * writes all twenty-one keys in the same fixed order as the options table.
 */
package com.brivirel.weatherlive.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds one adapter per value type, shared across fields of that type; for example, doubleAdapter
 * serves both temperatures, and nullableDoubleAdapter serves the nine optional measurements.
 */
class DayWeatherDataNetworkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DayWeatherDataNetwork>() {

    @Volatile
    private var constructorRef: Constructor<DayWeatherDataNetwork>? = null

    /**
     * selectName returns a key's position in this list, or -1 for an unlisted key. Position 0 is
     * "u" and position 20 is "tds", matching the when branches in fromJson and the constructor's
     * parameter order, so inserting a key shifts every later index and mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "u", "cod", "txt", "txtN", "tMa", "tMi", "uv",
        "dew", "fL", "hu", "p", "prC", "v", "wD", "wS",
        "sr", "ss", "mr", "ms", "hly", "tds"
    )

    /**
     * The third argument is a property name that Moshi uses in its error messages; each adapter is
     * still reused for every property of its type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "time")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "weatherCode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "weatherText")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "maxTemperature")
    /**
     * javaObjectType requests the boxed Double, so this adapter can yield and accept null, unlike
     * doubleAdapter, which is built from the primitive class.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "uv")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "sunrise")
    /**
     * Types.newParameterizedType builds List<HourWeatherDataNetwork> so that the element type
     * survives erasure and each element is parsed by its own adapter.
     */
    private val listOfHourWeatherDataNetworkAdapter: JsonAdapter<List<HourWeatherDataNetwork>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HourWeatherDataNetwork::class.java),
            emptySet(),
            "hourWeatherData"
        )
    private val listOfSeaTideDataNetworkAdapter: JsonAdapter<List<SeaTideDataNetwork>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SeaTideDataNetwork::class.java),
            emptySet(),
            "seaTides"
        )

    override fun fromJson(reader: JsonReader): DayWeatherDataNetwork {
        reader.beginObject()

        // Every bit starts set, meaning use the default. Reading "uv" (parameter 6) ANDs with
        // 0xFFFFFFBF, which turns -1 into a value with only bit 6 zero, so the constructor takes
        // the parsed uv instead of its default.
        var mask0 = -1
        // time starts at 0L because it is a primitive; if "u" never appears, bit 0 stays set and
        // this placeholder is replaced by the default.
        var time = 0L
        // Required properties stay null until read. A null here after the loop means the key was
        // absent, which the newInstance call turns into missingProperty.
        var weatherCode: Int? = null
        var weatherText: String? = null
        var weatherNightText: String? = null
        var maxTemperature: Double? = null
        var minTemperature: Double? = null
        var uv: Double? = null
        var dew: Double? = null
        var feelsLike: Double? = null
        var humidity: Double? = null
        var pressure: Double? = null
        var precipitationChance: Double? = null
        var visibility: Double? = null
        var windDirection: Double? = null
        var windSpeed: Double? = null
        var sunrise: Long? = null
        var sunset: Long? = null
        var moonrise: Long? = null
        var moonset: Long? = null
        var hourWeatherData: List<HourWeatherDataNetwork>? = null
        var seaTides: List<SeaTideDataNetwork>? = null

        while (reader.hasNext()) {

            @Suppress("RemoveRedundantQualifierName")
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "u" throws unexpectedNull rather than falling back
                    // to the default.
                    time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "u", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                // weatherCode, maxTemperature and minTemperature clear no mask bit; they are
                // checked for absence only after the loop.
                1 -> weatherCode =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weatherCode", "cod", reader)

                2 -> {
                    // An explicit null is kept. Only an absent key falls back to the default.
                    weatherText = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    weatherNightText =
                        stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> maxTemperature =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxTemperature", "tMa", reader)

                5 -> minTemperature =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minTemperature", "tMi", reader)

                6 -> {
                    // For these optional measurements, a JSON null is stored as null and still
                    // clears the bit, so it overrides the default.
                    uv = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    dew = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    feelsLike = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    humidity = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    pressure = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    precipitationChance = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    visibility = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    windDirection = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    windSpeed = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    // Sunrise, sunset, moonrise and moonset use the boxed Long adapter and bits 15
                    // to 18, with the same null handling as the optional doubles.
                    sunrise = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    sunset = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }

                17 -> {
                    moonrise = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }

                18 -> {
                    moonset = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }

                19 -> {
                    hourWeatherData =
                        listOfHourWeatherDataNetworkAdapter.fromJson(reader)
                    // hourWeatherData is parameter 19, so 0xFFF7FFFF clears bit 19. An explicit
                    // null is kept, but an absent key uses the default.
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }

                20 -> {
                    seaTides =
                        listOfSeaTideDataNetworkAdapter.fromJson(reader)
                    // seaTides is parameter 20, so 0xFFEFFFFF clears bit 20.
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue both run so the reader lands on the next key;
                    // skipping only the name would leave the value to be read as a name.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before construction, so a caller reading an enclosing
        // array or object continues at the right token.
        reader.endObject()
        // The synthetic default-arguments constructor fills in every property whose bit is still set in mask0.
        val constructorRef = this.constructorRef
            ?: DayWeatherDataNetwork::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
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
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments go in declaration order, followed by mask0 and null for the marker slot. For
        // example, {"cod":1,"tMa":20.0} without "tMi" throws missingProperty for minTemperature,
        // naming both the property and the JSON key.
        return constructorRef.newInstance(
            time,
            weatherCode ?: throw Util.missingProperty("weatherCode", "cod", reader),
            weatherText,
            weatherNightText,
            maxTemperature ?: throw Util.missingProperty("maxTemperature", "tMa", reader),
            minTemperature ?: throw Util.missingProperty("minTemperature", "tMi", reader),
            uv,
            dew,
            feelsLike,
            humidity,
            pressure,
            precipitationChance,
            visibility,
            windDirection,
            windSpeed,
            sunrise,
            sunset,
            moonrise,
            moonset,
            hourWeatherData,
            seaTides,
            mask0,
            null
        )
    }

    /**
     * Delegates to writeNetwork, which is public, so code holding this adapter type can also call
     * it directly.
     */
    override fun toJson(writer: JsonWriter, value: DayWeatherDataNetwork?) {
        writeNetwork(writer, value)
    }

    fun writeNetwork(writer: JsonWriter, network: DayWeatherDataNetwork?) {
        // A null value throws NullPointerException instead of writing JSON null; wrapping the
        // adapter with nullSafe() handles null before this point.
        if (network == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including ones whose value is null; whether a null entry survives
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("u")
        longAdapter.toJson(writer, network.time)
        writer.name("cod")
        intAdapter.toJson(writer, network.weatherCode)
        writer.name("txt")
        stringAdapter.toJson(writer, network.weatherText)
        writer.name("txtN")
        stringAdapter.toJson(writer, network.weatherNightText)
        writer.name("tMa")
        doubleAdapter.toJson(writer, network.maxTemperature)
        writer.name("tMi")
        doubleAdapter.toJson(writer, network.minTemperature)
        writer.name("uv")
        nullableDoubleAdapter.toJson(writer, network.uv)
        writer.name("dew")
        // Property names differ from the read-side locals (dewPoint, chanceOfPrecipitation,
        // visibilityDistance), but the keys "dew", "prC" and "v" are the same ones fromJson maps
        // to constructor parameters 7, 11 and 12.
        nullableDoubleAdapter.toJson(writer, network.dewPoint)
        writer.name("fL")
        nullableDoubleAdapter.toJson(writer, network.feelsLike)
        writer.name("hu")
        nullableDoubleAdapter.toJson(writer, network.humidity)
        writer.name("p")
        nullableDoubleAdapter.toJson(writer, network.pressure)
        writer.name("prC")
        nullableDoubleAdapter.toJson(writer, network.chanceOfPrecipitation)
        writer.name("v")
        nullableDoubleAdapter.toJson(writer, network.visibilityDistance)
        writer.name("wD")
        nullableDoubleAdapter.toJson(writer, network.windDirection)
        writer.name("wS")
        nullableDoubleAdapter.toJson(writer, network.windSpeed)
        writer.name("sr")
        nullableLongAdapter.toJson(writer, network.sunrise)
        writer.name("ss")
        nullableLongAdapter.toJson(writer, network.sunset)
        writer.name("mr")
        nullableLongAdapter.toJson(writer, network.moonrise)
        writer.name("ms")
        nullableLongAdapter.toJson(writer, network.moonset)
        writer.name("hly")
        listOfHourWeatherDataNetworkAdapter.toJson(writer, network.hourWeatherData)
        writer.name("tds")
        listOfSeaTideDataNetworkAdapter.toJson(writer, network.seaTides)
        writer.endObject()
    }

    /**
     * Labels the adapter when it is printed, for example in logs or debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(DayWeatherDataNetwork)"
    }
}
