/*
 * Holds a search section header: bind takes a string resource id and sets that text, resolved
 * through the item's context, on the title view.
 */
package com.brivirel.flight.tracker.ui.fragments.search.list

import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R

import kotlinx.android.extensions.LayoutContainer

class SearchHeaderViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {
    fun bind(@StringRes titleRes: Int) {
        with(containerView.findViewById<TextView>(R.id.title)) {
            text = itemView.context.getText(titleRes)
        }
    }
}
