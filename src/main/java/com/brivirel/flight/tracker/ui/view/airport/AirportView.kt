/*
 * Fills a status card with one airport's code, name, location and its current local time and
 * offset, using the no-data string for any missing value. Callers must call bind; the time is
 * worked out once per bind from Instant.now() in the airport's zone and is not refreshed
 * afterwards. Tapping the inner card hands the bound airport back to the caller's lambda.
 */
package com.brivirel.flight.tracker.ui.view.airport

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brivirel.flight.tracker.StringRes
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.CardStatusBinding
import com.brivirel.flight.tracker.util.date.formatOffset
import com.brivirel.flight.tracker.util.date.formatTime
import com.brivirel.flight.tracker.util.ui.airportLocation
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class AirportView @JvmOverloads constructor(context: Context, attrSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrSet, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the card layout becomes this FrameLayout's child.
     */
    private val binding: CardStatusBinding =
        CardStatusBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(airport: Airport, listener: (airport: Airport) -> Unit) {


        val defaultText = context.getString(StringRes.no_data)
        binding.run {
            // The card's origin, destination and title fields are reused here for the code, the
            // name and the location.
            originText.text = airport.airportCode
            destinationText.text = airport.name ?: defaultText
            titleText.text = airport.airportLocation ?: defaultText

            bindTimes(airport, defaultText)
            innerCard.setOnClickListener {
                listener(airport)
            }
        }
    }

    private fun bindTimes(airport: Airport, defaultValue: String) {
        binding.run {
            // A non-null timezoneName must be a valid zone ID, because ZoneId.of throws for an
            // unknown one.
            if (airport.timezoneName != null) {
                val zoneId = ZoneId.of(airport.timezoneName)
                val zonedDateTime = ZonedDateTime.ofInstant(Instant.now(), zoneId)
                departureText.text = zonedDateTime.formatTime(context)
                arrivalText.text = zonedDateTime.formatOffset()
            } else {
                departureText.text = defaultValue
                arrivalText.text = defaultValue
            }


        }
    }

}
