/*
 * Shows one titled services section: a header with the given string resource, and either a list of
 * entries or a no-data text when the list is null or empty. The header click runs the supplied
 * action in both cases. The list adapter is created once and reused across calls.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brivirel.flight.tracker.databinding.ViewPassengersClassesServicesBinding
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data.AmenityItem
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.list.PassengerListAdapter
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show

class PassengersServicesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPassengersClassesServicesBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = PassengerListAdapter()

    init {
        binding.itemsList.adapter = adapter
    }

    fun setServices(title: Int, list: List<*>?, onClick: () -> Unit) {
        binding.secondText.text = context.getString(title)
        binding.headerFrame.setOnClickListener {
            onClick()
        }
        if (list.isNullOrEmpty()) {
            binding.itemsList.hide()
            binding.noDataText.show()
        } else {
            // Of the first six entries, only AmenityItem ones reach the adapter, so fewer than six
            // may be shown.
            binding.itemsList.show()
            binding.noDataText.hide()
            // Only the first six entries are shown
            adapter.setItems(list.take(6).filterIsInstance<AmenityItem>())
        }
    }

}
