/*
 * Converts between the top-level location JSON object and LocationWeatherDataNetwork. The nested
 * current-hour object goes to HourWeatherDataNetwork's adapter, the "frst" and "wrng" arrays go to
 * list adapters, and the report goes to its own adapter. fromJson records which optional keys
 * appeared in a bit mask, then builds the instance through Kotlin's reflected default-argument
 * constructor, which it caches in constructorRef. Only "cur" is required, and toJson writes all
 * five keys in the same order.
 */
package com.brivirel.weatherlive.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class LocationWeatherDataNetworkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationWeatherDataNetwork>() {

    /**
     * Index n is constructor parameter n and mask bit n, from "frst" at bit 1 to "tz" at bit 4;
     * "cur" at index 0 has no default and clears no bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cur", "frst", "wrng", "rpt", "tz"
    )
    private val hourWeatherDataNetworkAdapter: JsonAdapter<HourWeatherDataNetwork> = moshi.adapter(
        HourWeatherDataNetwork::class.java, emptySet(), "nowHourWeatherData"
    )

    /**
     * Types.newParameterizedType makes Moshi choose its collection adapter for the element type;
     * MutableList::class.java is java.util.List, the same raw type used in the constructor lookup
     * below.
     */
    private val listOfDayWeatherDataNetworkAdapter:
            JsonAdapter<List<DayWeatherDataNetwork>>
            = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, DayWeatherDataNetwork::class.java),
        emptySet(), "dayWeatherData"
    )

    private val listOfAlertWeatherDataNetworkAdapter:
            JsonAdapter<List<AlertWeatherDataNetwork>>
            = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, AlertWeatherDataNetwork::class.java),
        emptySet(), "alerts"
    )

    private val nullableReportWeatherDataNetworkAdapter: JsonAdapter<ReportWeatherDataNetwork?> =
        moshi.adapter(ReportWeatherDataNetwork::class.java, emptySet(), "report")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "gmtOffset"
    )

    override fun toString(): String = "GeneratedJsonAdapter(" + "LocationWeatherDataNetwork" + ')'

    /**
     * Fails when "cur" is absent or null or when "tz" is null; keys may appear in any order and
     * unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): LocationWeatherDataNetwork {
        // Placeholder only: if "tz" never appears, bit 4 stays set and the class default replaces
        // this 0.
        var gmtOffset: Long = 0L
        reader.beginObject()

        // A cleared bit marks a parameter read from JSON; set bits take their defaults.
        var mask = -1
        var nowHourWeatherData: HourWeatherDataNetwork? = null
        var dayWeatherData: List<DayWeatherDataNetwork>? = null
        var alerts: List<AlertWeatherDataNetwork>? = null
        var communityReport: ReportWeatherDataNetwork? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, while an absent "cur" is caught only when the
                // constructor arguments are evaluated.
                0 -> nowHourWeatherData = hourWeatherDataNetworkAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "nowHourWeatherData", "cur",
                        reader
                    )
                1 -> {
                    dayWeatherData = listOfDayWeatherDataNetworkAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    alerts = listOfAlertWeatherDataNetworkAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    communityReport = nullableReportWeatherDataNetworkAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    gmtOffset = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull("gmtOffset", "tz", reader)
                    // Example: an object with only "cur" and "tz" takes mask from -1 to
                    // 0xffffffef, so days, alerts and report use their defaults while gmtOffset
                    // comes from the JSON.
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The parameters are the four properties, a primitive long, the int mask and a
        // DefaultConstructorMarker. The trailing null fills the marker slot, and the lookup runs
        // once before being cached.
        return (constructorRef
                ?: LocationWeatherDataNetwork::class.java.getDeclaredConstructor(
            HourWeatherDataNetwork::class.java,
            MutableList::class.java,
            MutableList::class.java,
            ReportWeatherDataNetwork::class.java,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }).newInstance(
            nowHourWeatherData
                ?: throw missingProperty("nowHourWeatherData", "cur", reader),
            dayWeatherData,
            alerts,
            communityReport,
            gmtOffset,
            mask,
            null
        )
    }

    /**
     * Volatile, so a constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<LocationWeatherDataNetwork>? =
        null

    /**
     * Nested values go through the same adapters used for reading, so "cur", "frst" and "wrng"
     * come out as nested objects and arrays. A null report is dropped with its name unless the
     * writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, network : LocationWeatherDataNetwork?) {
        if (network == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cur")
        hourWeatherDataNetworkAdapter.toJson(writer, network.nowHourWeatherData)
        writer.name("frst")
        listOfDayWeatherDataNetworkAdapter.toJson(writer, network.dayWeatherData)
        writer.name("wrng")
        listOfAlertWeatherDataNetworkAdapter.toJson(writer, network.alerts)
        writer.name("rpt")
        nullableReportWeatherDataNetworkAdapter.toJson(writer, network.report)
        writer.name("tz")
        longAdapter.toJson(writer, network.gmtOffset)
        writer.endObject()
    }
}
