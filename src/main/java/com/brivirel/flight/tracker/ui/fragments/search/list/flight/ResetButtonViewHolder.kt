/*
 * Row with a single button whose clicks run the reset action supplied by the list.
 */
package com.brivirel.flight.tracker.ui.fragments.search.list.flight

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.databinding.ButtonLayoutBinding

class ResetButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ButtonLayoutBinding.bind(itemView)

    fun bindResetAction(resetAction: () -> Unit) {
        // Each bind replaces the previous listener, so a recycled row runs only the latest action.
        binding.buttonLayoutButton.setOnClickListener { resetAction() }
    }
}
