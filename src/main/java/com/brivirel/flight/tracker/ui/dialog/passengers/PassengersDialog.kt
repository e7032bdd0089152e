/*
 * Shows a modal AlertDialog that lists amenity items, one row each with an icon and a title,
 * inside an inflated recycler card layout. show inflates the binding, shows the dialog, and then
 * sets up the close icon, caption, adapter and dividers. It caps the list height when more than
 * six items are given.
 */
package com.brivirel.flight.tracker.ui.dialog.passengers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.updateLayoutParams
import com.brivirel.flight.tracker.DialogStyles
import com.brivirel.flight.tracker.databinding.RecyclerCardBinding
import com.brivirel.flight.tracker.ui.dialog.passengers.list.PassengerAdapter
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data.AmenityItem
import com.brivirel.flight.tracker.ui.view.list.DividerDecoration
import com.brivirel.flight.tracker.util.Dimens

object PassengersDialog {

    fun show(context: Context, titleResId: Int, data: List<AmenityItem>) {
        val builder = AlertDialog.Builder(context, DialogStyles.dialogTheme)
        val binding = RecyclerCardBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding.root)

        // builder.show() returns the live dialog, which the close icon's listener needs. Views set
        // up after this call still take effect because the binding root is already the dialog's
        // view.
        val dialog = builder.show()
        binding.iconOne.setOnClickListener {
            dismiss(dialog, it)
        }
        binding.captionText.text = context.getString(titleResId)
        binding.listView.adapter = PassengerAdapter(data)
        binding.listView.addItemDecoration(DividerDecoration(context))
        // Limit the list height when there are many items
        if (data.size > 6) {
            binding.listView.updateLayoutParams<ViewGroup.LayoutParams> {
                // With seven or more items, the list is fixed at 250dp converted to pixels and
                // scrolls. Six or fewer items keep the layout's own height.
                height = Dimens.dpToPx(250)
            }
        }
    }

    private fun dismiss(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }
}
