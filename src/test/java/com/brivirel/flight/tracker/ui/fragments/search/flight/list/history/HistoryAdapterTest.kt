/*
 * Puts HistoryAdapter as the only section of a SectionedRecyclerViewAdapter with two past flight
 * searches, and drives it by creating and binding holders by hand. The section adds one header to
 * its rows. The header's close button calls the clear listener, and tapping a row hands its
 * history item to the ListItemBinder.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.history

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.history.search.FlightHistory
import com.brivirel.flight.tracker.history.search.SearchHistoryItem
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryAdapterTest {

    /**
     * Two entries give a section of one header and two rows; the airlines' other fields do not
     * matter here.
     */
    private val history = listOf(
        FlightHistory("123", Airline(icao = "BAW", iata = "BA", updated = 0L)),
        FlightHistory("9", Airline(icao = "DLH", iata = "LH", updated = 0L))
    )

    @Test
    fun pastSearchesListUnderOneHeaderAndHandBackTheTappedOne() {
        val picked = mutableListOf<SearchHistoryItem>()
        var cleared = 0
        val adapter = SectionedRecyclerViewAdapter()
        adapter.addSection(HistoryAdapter(
            object : ListItemBinder<SearchHistoryItem> {
                override fun bind(data: SearchHistoryItem) {
                    picked += data
                }
            },
            object : HistoryAdapter.ClearListener {
                override fun onClear() {
                    cleared++
                }
            },
            history
        ))
        // One header plus two history rows.
        assertEquals(3, adapter.itemCount)

        // The parent is only needed to inflate holders, since no RecyclerView lays them out.
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val header = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(header, 0)
        assertTrue(header is HistoryHeaderViewHolder)
        assertTrue(header.itemView.findViewById<android.widget.TextView>(R.id.label)!!.text.isNotBlank())
        header.itemView.findViewById<android.view.View>(R.id.closeButton)!!.performClick()
        assertEquals(1, cleared)

        // Position 2 is the second history entry, because the header takes position 0.
        val row: RecyclerView.ViewHolder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2))
        adapter.onBindViewHolder(row, 2)
        row.itemView.performClick()
        // The binder gets exactly the tapped entry, once, and nothing for the header's bind or
        // click.
        assertEquals(listOf<SearchHistoryItem>(history[1]), picked)
    }
}
