/*
 * Renders a flight's passenger cabin classes as one FlexibleAdapter list item. The four classes
 * are filtered to those with a known, nonzero seat count and shown as tabs, or as a plain title
 * when only one remains. Each bind rebuilds the tabs. Any tab selection, whether from the user or
 * from the rebuild itself, runs handleTabChange, which fills the seats, meals and amenities rows
 * for the selected class. The chosen tab index is written back into the shared
 * FlightPassengersClassesViewData so a later bind restores it, and taps on a non-empty service
 * list go to the caller's onClickServices.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers

import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.ItemFlightPassengersClassesBinding
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data.ClassViewData
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data.PassengersViewData
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data.AmenityItem
import com.google.android.material.tabs.TabLayout

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class FlightPassengersClassesItem(
    private val data: FlightPassengersClassesViewData,
    private val onClickServices: (Int, List<AmenityItem>) -> Unit,
) : AbstractFlexibleItem<FlightPassengersClassesItem.ViewHolder>() {

    /**
     * Equality and hash use only the passengers data, not selectedTab, so two items with the same
     * classes but different tab selections compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? FlightPassengersClassesItem)?.let { this.data.data == it.data.data }
            ?: false
    }

    override fun hashCode(): Int {
        return data.data.hashCode()
    }

    /**
     * The layout resource doubles as the view type id.
     */
    override fun getLayoutRes(): Int = TYPE_ID

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        holder.bind(data, onClickServices)
    }

    /**
     * selectedTab is mutable and lives on the item's data, so the selection outlives a recycled
     * ViewHolder; null means the first tab.
     */
    data class FlightPassengersClassesViewData(
        val data: PassengersViewData,
        var selectedTab: Int? = null,
    )

    class ViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        FlexibleViewHolder(view, adapter) {

        private var data: FlightPassengersClassesViewData? = null
        /**
         * True while updateTabs rebuilds the tabs, so the selection events the rebuild triggers do
         * not overwrite the stored selectedTab.
         */
        private var isBinding = false
        private var onClickServices: ((Int, List<AmenityItem>) -> Unit)? = null
        private val binding = ItemFlightPassengersClassesBinding.bind(view)

        init {
            // The listener is added once per holder rather than per bind, so rebinding does not
            // stack listeners.
            binding.tabs.addOnTabSelectedListener(TabSelectionListener())
        }

        fun bind(
            data: FlightPassengersClassesViewData,
            onClickServices: (Int, List<AmenityItem>) -> Unit,
        ) {
            this.data = data
            this.onClickServices = onClickServices
            updateTabs(data)
            // Runs after isBinding is cleared, so the rows are filled even when no tab event
            // fired, as in the single-class case, and the current tab index is stored.
            handleTabChange()
        }

        private fun updateTabs(data: FlightPassengersClassesViewData) {
            isBinding = true
            with(binding) {
                tabs.removeAllTabs()
                // Titles use the same order and the same isAvailable filter as availableClasses,
                // so a tab position indexes the matching class; changing only one of the two lists
                // would misalign tabs and data.
                val titles = mutableListOf<Int>().apply {
                    addTitle(data.data.first, R.string.flight_passengers_classes_first)
                    addTitle(data.data.business, R.string.flight_passengers_classes_business)
                    addTitle(data.data.premium, R.string.flight_passengers_classes_premium)
                    addTitle(data.data.economy, R.string.flight_passengers_classes_economy)
                }

                // A single class is shown as a plain title instead of tabs
                if (titles.size == 1) {
                    classTitle.visibility = View.VISIBLE
                    tabs.isVisible = false
                    topDivider.visibility = View.INVISIBLE
                    classTitle.text = itemView.context.getString(titles[0])
                } else {
                    classTitle.isVisible = false
                    tabs.isVisible = true
                    topDivider.visibility = View.VISIBLE
                    for (index in titles.indices) {
                        tabs.addTab(
                            tabs.newTab().setCustomView(R.layout.view_passengers_tab)
                                .setText(titles[index]),
                        )
                    }
                    // Restores the saved tab: selectedTab = 2 with three available classes selects
                    // the third tab, while null falls back to the first.
                    tabs.selectTab(tabs.getTabAt(data.selectedTab ?: 0))
                }
            }
            isBinding = false
        }

        private fun availableClasses(
            passengers: PassengersViewData,
        ): MutableList<ClassViewData> {
            val result = mutableListOf<ClassViewData>()
            result.addClass(passengers.first)
            result.addClass(passengers.business)
            result.addClass(passengers.premium)
            result.addClass(passengers.economy)
            return result
        }

        /**
         * A class counts only when its seat count is known and nonzero; seats = 0 hides that class
         * entirely.
         */
        private fun ClassViewData.isAvailable(): Boolean = seats != null && seats != 0

        private fun MutableList<ClassViewData>.addClass(clazz: ClassViewData) {
            if (clazz.isAvailable()) add(clazz)
        }

        private fun MutableList<Int>.addTitle(clazz: ClassViewData, candidate: Int) {
            if (clazz.isAvailable()) add(candidate)
        }

        private fun updateViews(classData: ClassViewData) {
            with(binding) {
                // A null seat count is shown as a long dash.
                seatsValue.text = classData.seats?.toString()
                    ?: itemView.context.getString(R.string.long_dash)

                meals.bind(R.string.flight_passengers_classes_meal, classData.meals) {
                    handleClickServices(
                        R.string.flight_passengers_classes_meal,
                        classData.meals,
                    )
                }

                amenities.bind(R.string.flight_passengers_classes_amenities, classData.amenities) {
                    handleClickServices(
                        R.string.flight_passengers_classes_amenities,
                        classData.amenities,
                    )
                }
            }
        }

        /**
         * Null or empty service lists are ignored, so tapping a row with nothing to list does
         * nothing.
         */
        private fun handleClickServices(title: Int, list: List<AmenityItem>?) {
            if (!list.isNullOrEmpty()) {
                onClickServices?.invoke(title, list)
            }
        }

        private fun handleTabChange() {
            data?.let { item ->
                val classes = availableClasses(item.data)
                // With one class there are no tabs, so that class is taken directly instead of by
                // tab position; with no classes, no rows are updated.
                if (classes.size == 1) {
                    updateViews(classes[0])
                } else if (classes.isNotEmpty()) {
                    updateViews(classes[binding.tabs.selectedTabPosition])
                }
                // Skipped during the rebuild so the restored index is not replaced by whichever
                // tab the rebuild selects first.
                if (!isBinding) {
                    item.selectedTab = binding.tabs.selectedTabPosition
                }
            }
        }

        /**
         * Selected and reselected tabs get the main text color and unselected ones the secondary
         * color; only a fresh selection calls handleTabChange.
         */
        private inner class TabSelectionListener : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                updateTextColor(tab, R.color.mainText)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTextColor(tab, R.color.secondText)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTextColor(tab, R.color.mainText)
                handleTabChange()
            }

            private fun updateTextColor(tab: TabLayout.Tab, @ColorRes color: Int) {
                // The color is applied only when the tab's custom view is a TextView.
                val textView = tab.customView as? TextView
                textView?.setTextColor(itemView.context.getColor(color))
            }
        }
    }

    companion object {
        @JvmField
        val TYPE_ID = R.layout.item_flight_passengers_classes
    }

}
