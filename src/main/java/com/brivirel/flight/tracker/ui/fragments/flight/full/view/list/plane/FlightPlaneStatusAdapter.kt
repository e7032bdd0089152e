/*
 * Builds one status row per entry, binding each row to its own entry and to the entry after it in
 * the list, so the row can draw progress between the two. When showAll is false, the list shows at
 * most the first two entries.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view.list.plane

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightPlaneStatusInfo
import org.threeten.bp.ZoneId

class FlightPlaneStatusAdapter(
    private val currentTimeZone: ZoneId?,
    private val data: List<FlightPlaneStatusInfo>,
    private val showAll: Boolean
) : RecyclerView.Adapter<FlightPlaneStatusViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightPlaneStatusViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_flight_plane_status, parent, false)
        return FlightPlaneStatusViewHolder(view)
    }

    override fun getItemCount(): Int {
        // take(2) caps the count at two rows but returns fewer when fewer exist, so one entry
        // gives one row and an empty list gives zero.
        return if (showAll) data.size else data.take(2).size
    }

    override fun onBindViewHolder(holder: FlightPlaneStatusViewHolder, position: Int) {
        // isLast is measured against the full data list, not the row count, so with showAll false
        // and three or more entries, row 1 still receives data[2] as its next status.
        val isLast = position == data.size - 1
        with(holder) {
            bind(
                currentTimeZone = currentTimeZone,
                isFirstItem = position == 0,
                currentStatus = data[position],
                nextStatus = if (isLast) null else data[position + 1]
            )
        }
    }
}
