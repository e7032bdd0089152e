/*
 * Frame layout that inflates the airport name layout into itself and fills code, name and location
 * texts from an Airport, showing the dash string for missing values.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.util.ui.airportLocation

class AirportCommonInfoView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr) {

    init {
        // Using this view as root attaches the inflated children, so the lookups in bindData find
        // them.
        inflate(context, R.layout.view_airport_airport_name_info, this)
    }

    fun bindData(airport: Airport) {
        // A null field falls back to the dash resource; for example, a null iata shows a dash.
        findViewById<TextView>(R.id.airportCode)!!.text = airport.iata ?: context.getText(R.string.dash)
        findViewById<TextView>(R.id.airportName)!!.text = airport.name ?: context.getText(R.string.dash)
        findViewById<TextView>(R.id.airportAddress)!!.text = airport.airportLocation ?: context.getText(R.string.dash)
    }
}
