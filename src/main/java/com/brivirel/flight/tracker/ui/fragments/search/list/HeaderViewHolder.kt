/*
 * Binds a section header showing a title string and a pluralised result count.
 */
package com.brivirel.flight.tracker.ui.fragments.search.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.PluralResourceIds
import com.brivirel.flight.tracker.databinding.ConstraintTwoTextBinding

class HeaderViewHolder(val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    private val binding = ConstraintTwoTextBinding.bind(containerView)

    fun bindHeader(res: Int, count: Int) {
        binding.apply {
            firstText.text = itemView.context.getText(res)
            // count both picks the plural form and fills its placeholder, so count 1 picks the
            // singular form and count 3 the plural form with 3 in it.
            secondText.text = itemView.context.resources.getQuantityString(PluralResourceIds.searchResults, count, count)
        }
    }
}
