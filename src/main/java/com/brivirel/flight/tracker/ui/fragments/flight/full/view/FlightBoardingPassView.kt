/*
 * A card that shows either the "see" or the "add" set of title, subtitle and button texts,
 * depending on whether a boarding pass text is given, and reports taps to a callback. The layout
 * is inflated and attached to this view when it is built. Each call to bind replaces the texts and
 * both click listeners, so the view can be bound again.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.ViewFlightBoardingPassItemBinding

class FlightBoardingPassView @JvmOverloads constructor(
        context: Context,
        attrSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr) {

    private val binding = ViewFlightBoardingPassItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(boardingPassText: String?, onClick: (String?) -> Unit) {

        // Only null selects the "add" strings. Any other value selects the "see" strings.
        if (boardingPassText != null)
            updateViews(
                    R.string.flight_boarding_pass_see_title,
                    R.string.flight_boarding_pass_see_subtitle,
                    R.string.flight_boarding_pass_see_button
            )
        else
            updateViews(
                    R.string.flight_boarding_pass_add_title,
                    R.string.flight_boarding_pass_add_subtitle,
                    R.string.flight_boarding_pass_add_button
            )


        // The button and the content area share one callback, and both pass the original, possibly
        // null, text, so the caller decides between viewing and adding.
        binding.button.setOnClickListener {
            onClick(boardingPassText)
        }

        binding.content.setOnClickListener {
            onClick(boardingPassText)
        }
    }

    private fun updateViews(@StringRes title: Int, @StringRes subtitle: Int, @StringRes button: Int) {
        // getText keeps any styling defined in the string resources, which getString would drop.
        binding.title.text = context.getText(title)
        binding.subtitle.text = context.getText(subtitle)
        binding.button.text = context.getText(button)
    }
}
