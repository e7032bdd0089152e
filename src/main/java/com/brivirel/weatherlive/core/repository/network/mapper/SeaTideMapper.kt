/*
 * Converts network sea tide entries into SeaTide models, dropping entries whose type code is not H
 * or L, in any case, before mapping them.
 */
package com.brivirel.weatherlive.core.repository.network.mapper

import com.brivirel.weatherlive.core.network.model.SeaTideDataNetwork
import com.brivirel.weatherlive.core.repository.base.model.SeaTide
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object SeaTideMapper {


    private fun String.isKnownTideType(): Boolean {
        return when (this.toUpperCase(Locale.ENGLISH)) {
            "H", "L" -> true
            else -> false
        }
    }


    private fun SeaTideDataNetwork.toSeaTide(): SeaTide {
        // The network time is in seconds, so 1000 becomes a Date at 1000000 ms.
        return SeaTide(
            time = Date(TimeUnit.SECONDS.toMillis(this.time)),
            height = this.tideHeight,
            type = parseTideType(tideTypeCode)
        )
    }


    private fun parseTideType(type: String): SeaTide.TideType {
        return when (type.toUpperCase(Locale.ENGLISH)) {
            "H" -> SeaTide.TideType.HIGH_TIDE
            "L" -> SeaTide.TideType.LOW_TIDE
            else -> throw IllegalArgumentException("Unknown sea tide type code $type")
        }
    }


    /**
     * Filtering runs first, so parseTideType never meets an unknown code on this path; an empty
     * input gives an empty list.
     */
    fun mapSeaTides(seaTides: Iterable<SeaTideDataNetwork>): List<SeaTide> = seaTides
        .filter { it.tideTypeCode.isKnownTideType() }
        .map { it.toSeaTide() }
        .toList()

}
