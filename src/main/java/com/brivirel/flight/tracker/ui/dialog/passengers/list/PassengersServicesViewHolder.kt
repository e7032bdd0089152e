/*
 * Binds one amenity row of the passenger services list, setting the icon from the item's drawable
 * resource and the text from its string resource, resolved through the row's context.
 */
package com.brivirel.flight.tracker.ui.dialog.passengers.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.databinding.ItemPassengersServiceDescriptionBinding
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data.AmenityItem

class PassengersServicesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding: ItemPassengersServiceDescriptionBinding = ItemPassengersServiceDescriptionBinding.bind(view)

    fun bind(data: AmenityItem) {
        binding.icon.apply {
            setImageResource(data.iconRes)
        }
        binding.description.text = itemView.context.getString(data.titleRes)
    }

}
