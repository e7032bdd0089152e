/*
 * Shows up to two entries of a flight stats list in a RecyclerView with a divider decoration, plus
 * a button shown only when the list holds more than two entries. Each bind call builds a fresh
 * adapter from the first two items and passes the caller's item click listener down to the rows.
 * It also wires the button to the caller's callback.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.stats.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brivirel.flight.tracker.databinding.ViewFlightsHistoryStatsListBinding
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.FlightsStatsViewData
import com.brivirel.flight.tracker.ui.fragments.flights.history.stats.view.list.FlightsStatsListAdapter
import com.brivirel.flight.tracker.ui.view.list.DividerDecoration
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show

class FlightsStatsFlightsListView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr) {

    private val binding = ViewFlightsHistoryStatsListBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(
        data: List<FlightsStatsViewData>, onShowAllClicked: () -> Unit,
        itemClickListener: ListItemBinder<FlightsStatsViewData>
    ) {
        val context = this.context

        // bind can run more than once on the same view, so this check stops a second divider
        // decoration being stacked on each call.
        if (binding.flightsList.itemDecorationCount == 0) {
            binding.flightsList.addItemDecoration(DividerDecoration(context, skipLast = true))
        }

        // Only the first two flights are listed here; the button opens the full list
        val visibleItems = data.take(2)
        // A new adapter replaces the previous one on every bind; with 5 entries only 2 rows are
        // created.
        binding.flightsList.adapter = FlightsStatsListAdapter(visibleItems, itemClickListener)

        // With 3 entries the button shows; with 2, 1 or 0 it is hidden, so its click listener
        // below can only fire when there is more to see.
        if (data.size > 2) {
            binding.showOnMapButton.show()
        } else {
            binding.showOnMapButton.hide()
        }

        binding.showOnMapButton.setOnClickListener {
            onShowAllClicked()
        }
    }

}
