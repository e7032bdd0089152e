/*
 * Shows a dialog with a transparent background that lists the given amenities, each as an icon and
 * a localized label, under a title read from a string resource id. The list gets a fixed height
 * only when it holds more than six items, so shorter lists keep their natural height.
 */
package com.brivirel.flight.tracker.ui.dialog.passengers

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.DialogPassengersServicesBinding
import com.brivirel.flight.tracker.ui.dialog.passengers.list.PassengersServicesAdapter
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data.AmenityItem
import com.brivirel.flight.tracker.ui.view.list.PaddingDivider
import com.brivirel.flight.tracker.util.getPx

object PassengersServicesDialog {

    fun build(context: Context, title: Int, data: List<AmenityItem>) {
        val alertDialog = AlertDialog.Builder(
            context,
            R.style.TransparentBackgroundDialog
        )

        val inflater = LayoutInflater.from(context)
        val binding = DialogPassengersServicesBinding.inflate(inflater)

        alertDialog.setView(binding.root)
        val alert = alertDialog.show()
        binding.closeButton.setOnClickListener {
            alert.dismiss()
        }
        binding.title.text = context.getString(title)


        binding.servicesList.adapter = PassengersServicesAdapter(data)
        binding.servicesList.addItemDecoration(PaddingDivider(context))

        // Seven or more items switch the list to the height from getPx(250), while six or fewer
        // keep the height the layout gives them.
        if (data.size > 6) {
            binding.servicesList.apply {
                val params = layoutParams
                params.height = getPx(250)
                layoutParams = params
            }
        }
    }
}
