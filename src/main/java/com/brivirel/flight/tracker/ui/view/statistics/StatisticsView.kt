/*
 * A card that renders delay statistics for one of two directions, chosen by a tab bar. It shows a
 * pie chart of on-time, early, delayed and cancelled shares, their percentages, average times,
 * titles and an optional show-all button. setConfig stores the config, moves the tabs to its
 * current tab and then renders. The tab listener asks the config's callback before it accepts a
 * change and reverts the selection if the callback refuses. The selected tab position, not the
 * config's currentTab, decides which direction renderContent shows, so the tab must be selected
 * before rendering.
 */
package com.brivirel.flight.tracker.ui.view.statistics

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.brivirel.flight.tracker.ColorIds
import com.brivirel.flight.tracker.StringIds
import com.brivirel.flight.tracker.data.model.DelayCount
import com.brivirel.flight.tracker.data.model.DelayIndexData
import com.brivirel.flight.tracker.databinding.ViewStatisticsBinding
import com.brivirel.flight.tracker.ui.view.statistics.representation.buildIndexLabel
import com.brivirel.flight.tracker.ui.view.statistics.representation.getIndexLabelRes
import com.brivirel.flight.tracker.util.ui.formatDuration
import com.brivirel.flight.tracker.util.ui.getColorCompat
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.tabs.TabLayout
import java.text.DecimalFormat

class StatisticsView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr) {

    /**
     * Inflating with attachToRoot set to true adds the layout as this frame's child.
     */
    private val binding = ViewStatisticsBinding.inflate(LayoutInflater.from(context), this, true)

    private var config: StatisticsViewConfig? = null

    init {
        with(binding) {
            tabs.addOnTabSelectedListener(TabSelectionListener())
        }
    }

    private fun updateTabSelection() {
        // Departures map to tab index 0 and Arrivals to 1. With no config, the first tab is used.
        val tabIndex = when (config?.statisticsTabsConfig?.currentTab) {
            null, DelayDirection.Departures -> 0
            DelayDirection.Arrivals -> 1
        }
        with(binding) {
            // When this changes the selected tab, the listener runs and consults onTabSelected. If
            // the callback refuses, the listener reselects the previously accepted tab, or the
            // first tab if there is none.
            tabs.selectTab(tabs.getTabAt(tabIndex))
        }
    }

    private fun renderDelayIndex(data: DelayIndexData) {
        renderPieChart(data.count)
        renderAverageTimes(data)
        renderPercentages(data.count)
    }

    private fun renderPieChart(data: DelayCount) {
        with(binding) {
            chart.clear()
            // The total is clamped to at least 1, so with all=0 every entry is 0 rather than the
            // result of dividing by zero.
            val totalDuration = data.all.toFloat().coerceAtLeast(1f)
            // The on-time count is what remains after early, delayed and cancelled. For example,
            // all=20, early=3, delayed=5 and cancelled=2 give 10, so the slices are 0.5, 0.15,
            // 0.25 and 0.1.
            val usbDuration = (data.all - data.early - data.delayed - data.cancelled).toFloat()
            val lieFlatDuration = data.early.toFloat()
            val powerDuration = data.delayed.toFloat()
            val legendDuration = data.cancelled.toFloat()
            val pieEntries = ArrayList<PieEntry>()
            pieEntries.add(PieEntry(usbDuration / totalDuration))
            pieEntries.add(PieEntry(lieFlatDuration / totalDuration))
            pieEntries.add(PieEntry(powerDuration / totalDuration))
            pieEntries.add(PieEntry(legendDuration / totalDuration))

            val dataSet = PieDataSet(pieEntries, null)
            dataSet.setDrawValues(false)
            val usbColor = context.getColorCompat(ColorIds.stats_on_time)
            val lieFlatColor = context.getColorCompat(ColorIds.stats_early)
            val powerColor = context.getColorCompat(ColorIds.stats_delayed)
            val legendColor = context.getColorCompat(ColorIds.stats_cancelled)
            // The color order must match the entry order above: on time, early, delayed,
            // cancelled.
            val colors = listOf(usbColor, lieFlatColor, powerColor, legendColor)
            dataSet.setColors(colors)
            val pieData = PieData(dataSet)
            chart.setData(pieData)

            chart.setTransparentCircleRadius(0f)
            chart.description.isEnabled = false
            chart.legend.isEnabled = false
            chart.setHighlightPerTapEnabled(false)

            chart.setCenterText(context.buildIndexLabel(data.all))
            chart.setHoleRadius(73f)
            chart.setDrawEntryLabels(false)
            chart.setTouchEnabled(false)
            chart.animateXY(600, 600, Easing.EaseInOutQuad)
        }
    }

    private fun renderPercentages(data: DelayCount) {
        with(data) {
            val totalCount = all
            with(binding) {
                setPercentText(onTimePercent, totalCount, totalCount - early - delayed - cancelled)
                setPercentText(early10MinPercent, totalCount, early)
                setPercentText(delayedPercent, totalCount, delayed)
                setPercentText(canceledPercent, totalCount, cancelled)
            }
        }
    }

    private fun setPercentText(view: TextView, totalCount: Int, count: Int) {
        view.text = context.getString(
            StringIds.percent_value,
            DecimalFormat("#").format(count.toFloat() / totalCount.coerceAtLeast(1) * 100)
        )
    }

    private fun renderShowAllButton(config: StatisticsViewConfig) {
        val showButtonConfig = config.showAllButtonConfig
        if (showButtonConfig.isShowButton) {
            with(binding) {
                showAllButton.show()
                bottomDivider.show()
                showAllButton.setOnClickListener { config.showAllButtonConfig.onClickButton?.invoke() }
            }
        } else {
            with(binding) {
                showAllButton.hide()
                bottomDivider.hide()
                // Hiding also clears the click listener, so a hidden button keeps no callback from
                // an earlier config.
                showAllButton.setOnClickListener(null)
            }
        }
    }

    private fun renderTitles(config: StatisticsViewConfig) {
        with(binding) {
            title.text = context.getString(config.titleResId)
            subtitle.text = config.subtitle
        }
    }

    private fun renderAverageTimes(data: DelayIndexData) {
        with(binding) {
            chanceDelayValue.setText(data.getIndexLabelRes())
            avgDelayValue.text = formatDuration(data.time.averageDelayed, context)
            avgEarlyValue.text = formatDuration(data.time.averageEarly, context)
        }
    }

    private fun renderContent(config: StatisticsViewConfig) {
        with(binding) {
            // Position 0 shows departures; any other position shows arrivals.
            if (tabs.selectedTabPosition == 0) {
                renderDelayIndex(config.data.departures)
            } else {
                renderDelayIndex(config.data.arrivals)
            }
        }
        renderShowAllButton(config)
        renderTitles(config)
    }


    fun setConfig(config: StatisticsViewConfig) {
        this.config = config
        updateTabSelection()
        renderContent(config)
    }

    private inner class TabSelectionListener : TabLayout.OnTabSelectedListener {

        private var selectedTab: TabLayout.Tab? = null

        override fun onTabSelected(tab: TabLayout.Tab) {
            val selectedTabIndex = binding.tabs.selectedTabPosition
            val selectedDelayDirection = if (selectedTabIndex == 0) {
                DelayDirection.Departures
            } else {
                DelayDirection.Arrivals
            }
            // Goes back to the previous tab unless the change is accepted by the callback
            if (selectedTab == tab || config?.statisticsTabsConfig?.onTabSelected(selectedDelayDirection) != true) {
                // With no previously accepted tab, the first tab is selected. If that is a
                // different tab, this listener runs again for it and asks the callback about
                // departures.
                binding.tabs.selectTab(selectedTab ?: binding.tabs.getTabAt(0), true)
                return
            }

            config?.let {
                // Content is rendered before currentTab is updated. renderContent reads the tab
                // position, so currentTab only matters to a later setConfig.
                renderContent(it)
                it.statisticsTabsConfig.currentTab = selectedDelayDirection
            }
            // This is remembered as the last accepted tab, so a later refused change can revert to
            // it.
            selectedTab = tab
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }
}
