/*
 * Holds the header row of one hour section in the flights list and writes that section's hour into
 * the bound label.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.flights.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.databinding.FrameLabelBinding
import com.brivirel.flight.tracker.util.date.formatTimeWithPatterns
import org.threeten.bp.ZonedDateTime

class DateHeaderViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    private val binding = FrameLabelBinding.bind(containerView)

    fun bindDate(date: ZonedDateTime) {
        // Only the hour is formatted; the helper gets the context along with both the "h a" and
        // "k" patterns.
        binding.label.text = date.formatTimeWithPatterns(itemView.context, "h a", "k")
    }
}
