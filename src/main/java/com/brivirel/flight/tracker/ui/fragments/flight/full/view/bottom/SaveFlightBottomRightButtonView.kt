/*
 * Builds the follow prompt for the bottom-right button layout. It inflates its own binding, puts
 * the flight number into the description and passes button clicks to the callback given to bind.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.ViewSaveFlightBottomRightButtonBinding

class SaveFlightBottomRightButtonView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    SaveFlightBottomView(context, attrSet, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding = ViewSaveFlightBottomRightButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )


    override fun updateFlightNumber(flightNumber: String) {
        binding.saveFlightDescription.text = context.getString(
            R.string.flight_follow_updates,
            flightNumber
        )
    }

    /**
     * Each call replaces the button's previous click listener, so only the latest callback runs.
     */
    override fun bind(onClickCallback: () -> Unit) {
        binding.saveBottomButton.setOnClickListener {
            onClickCallback()
        }
    }
}
