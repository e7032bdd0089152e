/*
 * Feeds a RecyclerView with one historyFlightProgress row per FlightPlaneStatusInfo. Each row's
 * PlaneViewHolder gets the entry at its position plus the entry after it, so the row can draw
 * progress from one status to the next. The zone, the list and the expanded flag are all fixed
 * when the adapter is built.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view.list.plane

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightPlaneStatusInfo

import org.threeten.bp.ZoneId

class PlaneAdapter(
    private val zone: ZoneId?,
    private val items: List<FlightPlaneStatusInfo>,
    private val expanded: Boolean
) : RecyclerView.Adapter<PlaneViewHolder>() {

    // When collapsed, only the first two entries are shown
    override fun getItemCount() = if (expanded) items.size else items.take(2).size

    override fun onBindViewHolder(holder: PlaneViewHolder, position: Int) {
        // nextStatus is null only for the last entry of the whole list, not for the last row
        // shown. So when collapsed, row 1 of a five-entry list still receives items[2].
        holder.bind(
            zone = zone,
            isFirst = position == 0,
            currentStatus = items[position],
            nextStatus = if (position == items.lastIndex) {
                null
            } else {
                items[position + 1]
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaneViewHolder {
        return PlaneViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.historyFlightProgress, parent, false)
        )
    }

}
