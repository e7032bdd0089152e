/*
 * Renders one list row for a flight's passenger cabins: one tab per cabin that has seats, and
 * below it the seat count, meals and amenities of the chosen cabin. The item holds the view data
 * and the click callback, and bindViewHolder hands both to the holder. The holder rebuilds the
 * tabs and then shows the selected cabin. Tab changes go through the listener back into
 * applySelection, which writes the chosen position into the shared view data so the next bind can
 * restore it.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ResourceIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerStrings
import com.brivirel.flight.tracker.databinding.ItemFlightPassengersClassesBinding
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data.ClassViewData
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data.PassengersViewData
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.makeInvisible
import com.brivirel.flight.tracker.util.ui.show
import com.google.android.material.tabs.TabLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class PassengerServicesItem(
    private val data: FlightPassengersClassesViewData,
    private val onClickServices: (resId: Int, list: List<*>) -> Unit
) : AbstractFlexibleItem<PassengerServicesItem.PassengerServicesViewHolder>() {

    override fun getLayoutRes() = layoutResId()

    /**
     * The id is also reachable without an instance through layoutResId, and getLayoutRes returns
     * the same value.
     */
    companion object {
        private val layoutId = R.layout.item_flight_passengers_classes
        fun layoutResId() = layoutId
    }

    /**
     * selectedTab is mutable and lives in the item's data, not in the holder, so the chosen cabin
     * survives view recycling. Null means the first tab.
     */
    data class FlightPassengersClassesViewData(
        val data: PassengersViewData,
        var selectedTab: Int? = null
    )

    class PassengerServicesViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        private val binding = ItemFlightPassengersClassesBinding.bind(view)
        /**
         * Both are replaced on each bindData and stay null until the first bind, and until then
         * applySelection and dispatchSelection do nothing.
         */
        private var classesData: FlightPassengersClassesViewData? = null
        private var onClickServices: ((Int, List<*>) -> Unit)? = null
        // Set while the tabs are rebuilt so the selection is not stored back into the data
        private var isUpdatingTabs: Boolean = false

        init {
            // The listener is registered once per holder, not once per bind, so rebinding does not
            // add more listeners.
            binding.tabs.addOnTabSelectedListener(TabSelectedListener())
        }

        /**
         * Null or empty lists are dropped here, so a tap on a header with no entries never reaches
         * the callback.
         */
        private fun dispatchSelection(resId: Int, list: List<*>?) {
            if (list.isNullOrEmpty().not()) {
                onClickServices?.invoke(resId, list!!)
            }
        }

        /**
         * Cabin index and tab index line up because collectClasses and rebuildTabs walk the cabins
         * in the same order: first, business, premium, economy. With one cabin the tabs are
         * hidden, so index 0 is used directly.
         */
        private fun applySelection() {
            val data = classesData ?: return
            if (data.data.collectClasses().size == 1) {
                bindClassDetails(data.data.collectClasses()[0])
            } else {
                bindClassDetails(
                    data.data.collectClasses()[
                        binding.tabs.selectedTabPosition
                    ]
                )
            }
            if (!isUpdatingTabs) {
                data.selectedTab = binding.tabs.selectedTabPosition
            }
        }

        /**
         * A cabin counts only if seats is non-null and not zero, so a cabin with 0 seats and a
         * cabin with null seats are both skipped.
         */
        private fun ClassViewData.hasSeats(): Boolean {
            return (seats != null && seats != 0)
        }

        private fun MutableList<ClassViewData>.addIfHasClass(
            classViewData: ClassViewData
        ) {
            if (classViewData.hasSeats()) add(classViewData)
        }

        private fun MutableList<Int>.addIfHasSeats(
            classViewData: ClassViewData,
            cls: Int
        ) {
            if (classViewData.hasSeats()) add(cls)
        }

        /**
         * Example: first 0, business 20, premium null, economy 150 gives [business, economy], so
         * tab 1 shows economy.
         */
        private fun PassengersViewData.collectClasses(): MutableList<ClassViewData> {
            val additionalCabins = mutableListOf<ClassViewData>()
            additionalCabins.addIfHasClass(this@collectClasses.first)
            additionalCabins.addIfHasClass(this@collectClasses.business)
            additionalCabins.addIfHasClass(this@collectClasses.premium)
            additionalCabins.addIfHasClass(this@collectClasses.economy)
            return additionalCabins
        }

        /**
         * Adding and selecting tabs here can fire the tab listener, and the flag keeps those calls
         * from overwriting data.selectedTab.
         */
        private fun rebuildTabs(data: FlightPassengersClassesViewData) {
            this.isUpdatingTabs = true
            binding.tabs.removeAllTabs()
            val additionalTabs = mutableListOf<Int>()
            additionalTabs.addIfHasSeats(
                data.data.first,
                StringRes2.firstClassTitle
            )
            additionalTabs.addIfHasSeats(
                data.data.business,
                StringRes2.businessClassTitle
            )
            additionalTabs.addIfHasSeats(
                data.data.premium,
                StringRes2.premiumClassTitle
            )
            additionalTabs.addIfHasSeats(
                data.data.economy,
                StringRes2.economyClassTitle
            )
            // A single cabin is shown as a plain title instead of a strip with one tab.
            if (additionalTabs.size == 1) {
                binding.classTitle.show()
                binding.tabs.hide()
                binding.topDivider.makeInvisible()
                binding.classTitle.text = itemView.context.getString(additionalTabs[0])
            } else {
                binding.classTitle.hide()
                binding.tabs.show()
                binding.topDivider.show()
                for (i in additionalTabs.indices) {
                    val tab = binding.tabs.newTab().setCustomView(LayoutIds.passengerClassTab)
                    tab.customView?.findViewById<TextView>(ResourceIds.tabTitle).let {
                        it?.text = itemView.context.getText(additionalTabs[i])
                    }
                    binding.tabs.addTab(tab)
                }
                // Restores the stored tab, or the first tab when none was stored.
                binding.tabs.selectTab(
                    binding.tabs.getTabAt(data.selectedTab ?: 0)
                )
            }
            this.isUpdatingTabs = false
        }

        private fun bindClassDetails(classData: ClassViewData) {
            // A null seat count shows the unknown-seats text.
            binding.seatsValue.text =
                classData.seats?.toString() ?: itemView.context.getString(StringRes2.seatsUnknown)
            // Each header click passes the list captured at this bind, and the next bind replaces
            // the handler with the new cabin's list.
            binding.meals.setServices(
                StringRes2.mealsTitle,
                classData.meals
            ) {
                dispatchSelection(
                    StringRes2.mealsTitle,
                    classData.meals
                )
            }
            binding.amenities.setServices(
                StringRes2.amenitiesTitle,
                classData.amenities
            ) {
                dispatchSelection(
                    StringRes2.amenitiesTitle,
                    classData.amenities
                )
            }
        }

        /**
         * Data and callback are stored before the rebuild because the listener fired during
         * rebuildTabs reads them. The explicit applySelection also covers the single-cabin case,
         * where no tab exists.
         */
        fun bindData(data: FlightPassengersClassesViewData, onClickServices: (Int, List<*>) -> Unit) {
            this.classesData = data
            this.onClickServices = onClickServices
            rebuildTabs(data)
            applySelection()
        }

        private inner class TabSelectedListener : TabLayout.OnTabSelectedListener {
            private fun applyTabColor(tab: TabLayout.Tab, colorRes: Int) {
                val textView = tab.customView as? TextView
                textView?.setTextColor(itemView.context.getColor(colorRes))
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                applyTabColor(
                    tab,
                    TrackerStrings.selectedTabColor
                )
                applySelection()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                applyTabColor(
                    tab,
                    TrackerStrings.unselectedTabColor
                )
            }

            /**
             * Reselecting keeps the selected color but does not rebind the cabin details.
             */
            override fun onTabReselected(tab: TabLayout.Tab) {
                applyTabColor(
                    tab,
                    TrackerStrings.selectedTabColor
                )
            }
        }

    }

    /**
     * Two items are equal when their PassengersViewData are equal. The stored tab choice and the
     * callback play no part.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PassengerServicesItem) {
            this.data.data == other.data.data
        } else false
    }

    override fun hashCode(): Int {
        return this.data.data.hashCode()
    }

    /**
     * position and payloads are ignored, so every bind rebuilds the whole row.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: PassengerServicesViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.bindData(
            data,
            onClickServices
        )
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): PassengerServicesViewHolder {
        return PassengerServicesViewHolder(view, adapter)
    }

}
