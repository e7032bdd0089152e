/*
 * Binds the history header by routing taps on its close button to the clear listener supplied by
 * HistoryAdapter.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.databinding.ImageButtonTextBinding

class HistoryHeaderViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    private val binding = ImageButtonTextBinding.bind(containerView)

    fun bind(listener: HistoryAdapter.ClearListener) {
        // Set on every bind so that a reused header calls the current listener.
        binding.closeButton.setOnClickListener { onClearClick(listener, it) }
    }

    private fun onClearClick(listener: HistoryAdapter.ClearListener, view: View) {
        listener.onClear()
    }
}
