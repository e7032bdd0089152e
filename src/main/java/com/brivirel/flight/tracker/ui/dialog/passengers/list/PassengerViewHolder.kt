/*
 * Holds one amenity row view and binds it once through TextImageBinding. Each bind call sets the
 * row's icon and resolves its title string resource.
 */
package com.brivirel.flight.tracker.ui.dialog.passengers.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.databinding.TextImageBinding
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data.AmenityItem

class PassengerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = TextImageBinding.bind(view)

    fun bind(data: AmenityItem) {
        binding.icon.setImageResource(data.iconRes)
        binding.title.text = itemView.context.getString(data.titleRes)
    }
}
