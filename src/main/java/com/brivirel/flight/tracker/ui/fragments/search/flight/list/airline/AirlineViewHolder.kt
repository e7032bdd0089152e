/*
 * Fills one airline search row. The title shows the airline's codes with the search text
 * highlighted, the subtitle shows its name or a fallback string, and the icon shows a logo loaded
 * by Glide or a default drawable. The generic bindItem entry casts to Airline and delegates to
 * bindAirline.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.airline

import android.text.TextUtils
import android.view.View
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.databinding.ItemSettingsRowBinding
import com.brivirel.flight.tracker.ui.fragments.search.list.ItemViewHolder
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import com.brivirel.flight.tracker.util.ui.highlightText
import com.bumptech.glide.Glide

class AirlineViewHolder(val containerView: View) : ItemViewHolder(containerView) {

    private val binding = ItemSettingsRowBinding.bind(containerView)

    override fun bindItem(item: Any, highlight: String, listener: ListItemBinder<Any>) {
        // Throws ClassCastException if anything other than an Airline reaches this holder.
        bindAirline(item as Airline, highlight, listener)
    }

    fun bindAirline(data: Airline, highlight: String, listener: ListItemBinder<Airline>) {
        // Surrounding spaces in the query are dropped before highlighting.
        val h = highlight.trim()
        // Example: iata "BA" and icao "BAW" give "BA / BAW". Without an IATA code, only the ICAO
        // code is shown.
        binding.titleText.text = if (data.iata != null) {
            TextUtils.concat(highlightText(data.iata, h), " / ", highlightText(data.icao, h))
        } else {
            highlightText(data.icao, h)
        }
        // Falls back to the not-available text whenever highlightText yields null.
        binding.subtitleText.text = highlightText(data.name, h)
            ?: itemView.context.getText(StringRes2.name_not_available)

        data.logoUrlSmall?.let {
            Glide.with(itemView.context)
                .load(it)
                .error(TrackerDrawables.airline_logo_default)
                .into(binding.iconView)
        } ?: run {
            // Clearing cancels any logo load still pending for this recycled row, so an earlier
            // airline's logo cannot arrive after the default is set.
            Glide.with(itemView.context).clear(binding.iconView)
            binding.iconView.setImageResource(TrackerDrawables.airline_logo_default)
        }
        // Replaced on every bind so that a recycled row reports the airline it currently shows.
        itemView.setOnClickListener { onItemClick(listener, data, it) }
    }

    private fun onItemClick(listener: ListItemBinder<Airline>, airline: Airline, view: View) {
        listener.bind(airline)
    }
}
