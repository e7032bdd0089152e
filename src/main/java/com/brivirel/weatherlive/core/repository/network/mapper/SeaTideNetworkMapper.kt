/*
 * Maps tide records to SeaTide models after first dropping any record whose type code is not "H"
 * or "L", ignoring case. Because of that filter, the throwing branch of valueOfServerCode is not
 * reached through the public list method. Times arrive as epoch seconds and are converted to
 * milliseconds.
 */
package com.brivirel.weatherlive.core.repository.network.mapper

import com.brivirel.weatherlive.core.network.model.SeaTideDataNetwork
import com.brivirel.weatherlive.core.repository.base.model.SeaTide
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object SeaTideNetworkMapper {

    private const val SEA_TIDE_HIGH_SERVER_CODE = "H"
    private const val SEA_LOW_HIGH_SERVER_CODE = "L"

    /**
     * A null tideTypeCode is not dropped: the !! in the filter throws NullPointerException for the
     * whole list.
     */
    fun networkToModel(sources: Iterable<SeaTideDataNetwork>): List<SeaTide> {
        return sources
                .filter { isValidSeaTideTypeNetworkCode(it.tideTypeCode) }
                .map(::networkToModel)
    }

    /**
     * The third SeaTide argument is always null.
     */
    private fun networkToModel(source: SeaTideDataNetwork): SeaTide {
        return SeaTide(
                Date(TimeUnit.SECONDS.toMillis(source.time)),
                source.tideHeight,
                null,
                valueOfServerCode(source.tideTypeCode)
        )
    }

    /**
     * Codes are uppercased in Locale.ENGLISH, so "h" and "H" both give HIGH_TIDE.
     */
    private fun valueOfServerCode(networkCode: String?) : SeaTide.TideType {
        return when (networkCode!!.uppercase(Locale.ENGLISH)) {
            SEA_TIDE_HIGH_SERVER_CODE -> SeaTide.TideType.HIGH_TIDE
            SEA_LOW_HIGH_SERVER_CODE -> SeaTide.TideType.LOW_TIDE
            else -> throw IllegalArgumentException("Unknown sea tide type code $networkCode")
        }
    }

    /**
     * This must accept exactly the codes that valueOfServerCode handles; otherwise a filtered
     * record could still throw.
     */
    private fun isValidSeaTideTypeNetworkCode(networkCode: String?) : Boolean {
        return when (networkCode!!.uppercase(Locale.ENGLISH)) {
            SEA_TIDE_HIGH_SERVER_CODE -> true
            SEA_LOW_HIGH_SERVER_CODE -> true
            else -> false
        }
    }

}
