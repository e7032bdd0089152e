/*
 * Card that inflates the follow layout into itself, sends taps on its content frame to one
 * callback, and shows the followTitle text filled with a flight number.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brivirel.flight.tracker.TrackerStrings
import com.brivirel.flight.tracker.databinding.GuidelineLayoutBinding

class FollowCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val binding: GuidelineLayoutBinding = GuidelineLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Only one callback is kept; calling again replaces it.
     */
    fun setOnClickCallback(onClickCallback: () -> Unit) {
        binding.contentFrame.setOnClickListener { onClickCallback() }
    }


    fun setFlightNumber(flightNumber: String) {
        binding.messageText.text = context.getString(TrackerStrings.followTitle, flightNumber)
    }


}
