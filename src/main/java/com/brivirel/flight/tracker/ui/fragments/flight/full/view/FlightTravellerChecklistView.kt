/*
 * A compound view that inflates the checklist item layout into itself and shows either a
 * completion label or a checked-of-total count. The count is bold only while the checklist is
 * incomplete. Call bind again whenever the data changes; it points both click targets at the same
 * callback.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.ViewFlightTravellerChecklistItemBinding

class FlightTravellerChecklistView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr) {

    private val binding = ViewFlightTravellerChecklistItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun bind(data: FlightTravellerChecklistViewData, onClick: () -> Unit) {
        // Completion means exact equality, so 3 of 3 shows the complete text and 2 of 3 shows the
        // count; 0 of 0 also counts as complete.
        if (data.checkedCount == data.allItems) {
            binding.checkIcon.setImageResource(R.drawable.ic_traveller_check_complete)
            binding.count.text = getContext().getString(R.string.flight_traveller_checklist_complete)
            // Each branch sets the style itself, so a view bound again after being incomplete does
            // not stay bold.
            binding.count.setTypeface(binding.count.typeface, Typeface.NORMAL)
        } else {
            binding.checkIcon.setImageResource(R.drawable.ic_traveller_check_checked)
            binding.count.text = getContext().getString(
                R.string.flight_traveller_checklist_count,
                data.checkedCount,
                data.allItems
            )
            binding.count.setTypeface(binding.count.typeface, Typeface.BOLD)
        }

        // The listeners are replaced on every bind, so only the latest callback fires.
        binding.content.setOnClickListener { onClick() }
        binding.button.setOnClickListener { onClick() }
    }

    data class FlightTravellerChecklistViewData(
        var checkedCount: Int,
        var allItems: Int
    )

}
