/*
 * Binds one date choice row, showing its title, an optional formatted date, an optional plural
 * flight count and colours that depend on whether the entry opens a calendar.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.date

import android.graphics.PorterDuff
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchDateViewData
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener
import com.brivirel.ktandroid.support.v4.content.getColorCompat

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_search_date.view.*

import org.threeten.bp.format.DateTimeFormatter

class SearchDateViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    private companion object {
        @Deprecated("Other pattern is required") private const val DATE_PATTERN = "EEE, MMM d"
    }

    fun bind(data: SearchDateViewData, listener: ItemClickListener<SearchDateViewData>) {
        containerView.title.text = data.title
        // With no date the subtitle is hidden, so a recycled row never shows a stale date.
        data.date?.run {
            containerView.subtitle.visibility = View.VISIBLE
            // Formats in the default locale, so in English a date of the 5th, a Wednesday in June,
            // reads "Wed, Jun 5".
            containerView.subtitle.text = DateTimeFormatter.ofPattern(DATE_PATTERN).format(this)
        } ?: run {
            containerView.subtitle.visibility = View.GONE
        }
        val iconColor: Int
        val titleColor: Int
        // The calendar-pick entry uses the accent colour for both the icon and the title, while
        // other entries use secondary and main text colours.
        if (data.isPickFromCalendar) {
            iconColor = itemView.context.getColorCompat(R.color.accent)
            titleColor = iconColor
        } else {
            iconColor = itemView.context.getColorCompat(R.color.secondText)
            titleColor = itemView.context.getColorCompat(R.color.mainText)
        }
        // SRC_IN keeps the icon's shape and replaces its colours with the tint.
        containerView.icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        containerView.title.setTextColor(titleColor)

        data.count?.run {
            containerView.flightsCount.visibility = View.VISIBLE
            // Count is passed twice, once to choose the plural form and once as the number
            // inserted into the text.
            containerView.flightsCount.text = itemView.context.resources.getQuantityString(
                R.plurals.search_dates_flights_plurals,
                this,
                this
            )
        } ?: run {
            // A null count hides the view, whereas a count of 0 still shows through the plural
            // string.
            containerView.flightsCount.visibility = View.GONE
        }

        itemView.setOnClickListener { listener.onItemClick(data) }
    }
}
