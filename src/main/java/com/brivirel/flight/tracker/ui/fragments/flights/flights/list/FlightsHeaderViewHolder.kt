/*
 * Fills a section header row in the flights list with the hour of the given date.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.flights.list

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.util.date.formatWith12_24Pattern

import kotlinx.android.extensions.LayoutContainer

import org.threeten.bp.ZonedDateTime

internal class FlightsHeaderViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bind(date: ZonedDateTime) {
        // Passes the view's context, a 12-hour pattern ("h a", hour with AM/PM marker) and a
        // 24-hour pattern ("k", hour 1–24).
        containerView.findViewById<TextView>(R.id.header).text =
            date.formatWith12_24Pattern(itemView.context, "h a", "k")
    }
}
