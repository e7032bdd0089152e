/*
 * Base adapter that places flight rows between a header at position 0 and a footer at the last
 * position. Subclasses supply the rows and decide how each holder is bound. updateItems diffs the
 * current rows against new ones by flight code and by equality, replaces the list and sends the
 * changes shifted past the header. onCreateViewHolder picks the holder for each view type, and
 * FlightActionListener collects the callbacks that holders and subclasses call.
 */
package com.brivirel.flight.tracker.ui.fragments.search.list.flight

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData

internal abstract class FlightListAdapter(
    protected val listener: FlightActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only the flight rows. Adapter positions 1..size map to items[position - 1].
     */
    protected val items = mutableListOf<SearchFlightViewData>()

    /**
     * An empty list still gives two rows: the header at 0 and the footer at 1.
     */
    override fun getItemCount(): Int = items.size + 2 // header and footer

    /**
     * Example: 3 items give a count of 5, with the header at 0, rows 1 to 3, and the footer at 4.
     * With no items, position 0 matches the header first and position 1 is the footer.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> TYPE_HEADER
        itemCount - 1 -> TYPE_FOOTER
        else -> TYPE_ITEM
    }

    protected fun updateItems(data: List<SearchFlightViewData>) {
        // The diff compares the current contents with the new data, so it must be computed before
        // the list is replaced. It runs on the calling thread.
        val result = DiffUtil.calculateDiff(FlightDiffCallback(items, data))
        items.apply {
            clear()
            addAll(data)
        }
        // Dispatched after the swap, so rebinds read the new data; positions move past the header.
        result.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + 1, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + 1, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + 1, toPosition + 1)
            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + 1, count, payload)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            TYPE_HEADER -> return CodeshareViewHolder(
                inflater.inflate(
                    R.layout.pair_button_label,
                    parent,
                    false
                )
            )

            TYPE_FOOTER -> return ResetButtonViewHolder(
                inflater.inflate(
                    R.layout.button_layout,
                    parent,
                    false
                )
            )

            TYPE_ITEM -> return FlightActionHolder(
                inflater.inflate(
                    R.layout.search_flight_item,
                    parent,
                    false
                )
            )
        }

        // Reached only for a viewType that getItemViewType never returns.
        throw IllegalStateException()
    }

    private class FlightDiffCallback(
        private val oldList: List<SearchFlightViewData>,
        private val newList: List<SearchFlightViewData>
    ) : DiffUtil.Callback() {

        /**
         * Rows are matched by flight code alone, so rows with the same code are treated as one
         * item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].flight.flight.flightCode == newList[newItemPosition].flight.flight.flightCode

        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size

        /**
         * Contents are compared with SearchFlightViewData's equals.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

    }

    /**
     * shouldAnimateFlight picks the path for each click. onFlightAction is called on the direct
     * path, while onAnimationStarted and onFlightActionDone mark the start and end of the animated
     * path. onFooterClicked comes from the footer's reset button.
     */
    interface FlightActionListener {
        fun onFlightAction(data: SearchFlightViewData)

        fun shouldAnimateFlight(data: SearchFlightViewData): Boolean
        fun onAnimationStarted()
        fun onFlightActionDone(data: SearchFlightViewData)
        fun onFooterClicked()
    }

    companion object {
        /**
         * These values only need to be distinct from each other.
         */
        private const val TYPE_HEADER = 100
        private const val TYPE_ITEM = 101
        private const val TYPE_FOOTER = 102
    }
}
