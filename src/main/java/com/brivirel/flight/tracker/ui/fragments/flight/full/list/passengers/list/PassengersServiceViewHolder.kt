/*
 * Shows one AmenityItem in a recycled list row by putting its drawable into the row's icon view.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.databinding.ItemPassengersServiceIconBinding
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data.AmenityItem

class PassengersServiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The binding is made once for each holder, so later bind calls on reuse only swap the
     * drawable.
     */
    private val binding = ItemPassengersServiceIconBinding.bind(view)

    fun bind(data: AmenityItem) {
        binding.icon.setImageResource(data.iconRes)
    }
}
