/*
 * Serializable value holding an air quality index, the dominant pollutant type and a pollutant
 * list. Equality, hashing and toString all use exactly these three fields.
 */
package com.brivirel.weatherlive.core.repository.base.model

import java.io.Serializable

class AirQuality(
        val index: Int?, val dominantPollutantType: Pollutant.PollutantType?, val pollutants: List<Pollutant>?
) : Serializable {


    /**
     * Indexes pollutants by type while keeping list order. When two pollutants share a type, the
     * later one replaces the earlier, and a null list yields an empty map. The map is computed
     * once, on first read.
     */
    private val pollutantsByType: Map<Pollutant.PollutantType?, Pollutant> by lazy {
        val map: MutableMap<Pollutant.PollutantType?, Pollutant> = LinkedHashMap()
        for (pollutant in pollutants.orEmpty()) map[pollutant.type] = pollutant
        map
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AirQuality) return false
        return index == other.index && dominantPollutantType == other.dominantPollutantType && pollutants == other.pollutants
    }

    override fun hashCode(): Int {
        var result = index?.hashCode() ?: 0
        result = 31 * result + (dominantPollutantType?.hashCode() ?: 0)
        result = 31 * result + (pollutants?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AirQuality(index=$index, dominantPollutantType=$dominantPollutantType, pollutants=$pollutants)"
    }

}
