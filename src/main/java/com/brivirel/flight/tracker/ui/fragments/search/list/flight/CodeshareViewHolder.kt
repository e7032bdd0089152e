/*
 * Binds a list row that holds a flight-count label and an optional toggle button. Both bind
 * methods fill the label with the same plural count string. bindQuantity hides the button, while
 * bindShareCodes shows it, sets its text from the codeshare state and passes clicks on to the
 * caller.
 */
package com.brivirel.flight.tracker.ui.fragments.search.list.flight

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.PluralResourceIds
import com.brivirel.flight.tracker.StringRes
import com.brivirel.flight.tracker.databinding.PairButtonLabelBinding

class CodeshareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = PairButtonLabelBinding.bind(itemView)

    fun bindQuantity(quantity: Int) = binding.apply {
        label.text = itemView.context.resources.getQuantityString(
            PluralResourceIds.flights_count,
            quantity,
            quantity
        )
        // Holders are recycled, so a row last bound by bindShareCodes would otherwise keep its
        // button visible.
        button.isVisible = false
    }

    fun bindShareCodes(
        quantity: Int,
        showShareCodes: Boolean,
        showSharecodesCallback: () -> Unit
    ) = binding.apply {
        label.text = itemView.context.resources.getQuantityString(
            PluralResourceIds.flights_count,
            quantity,
            quantity
        )
        button.isVisible = true
        button.setText(if (showShareCodes) StringRes.codeshares_shown_label else StringRes.codeshares_hidden_label)
        button.setOnClickListener { showSharecodesCallback() }
    }
}
