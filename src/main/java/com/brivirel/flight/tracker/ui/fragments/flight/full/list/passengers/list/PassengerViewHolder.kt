/*
 * Holds one amenity row: it binds the row view to ImageFrameBinding once, at construction, and
 * each bindData call puts the item's icon resource into the icon view.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.databinding.ImageFrameBinding
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data.AmenityItem

class PassengerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    
    private val binding = ImageFrameBinding.bind(view)
    
    fun bindData(data: AmenityItem) {
        binding.icon.setImageResource(data.iconRes)
    }
}
