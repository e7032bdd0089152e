/*
 * Everything a StatisticsView renders: delay data for both directions, a title resource, a
 * subtitle, and the button and tab settings.
 */
package com.brivirel.flight.tracker.ui.view.statistics

import androidx.annotation.StringRes
import com.brivirel.flight.tracker.ui.view.statistics.data.DelayIndexViewData

data class StatisticsViewConfig(
    val data: DelayIndexViewData,
    @StringRes val titleResId: Int,
    val subtitle: String,
    val showAllButtonConfig: ShowAllButtonConfig,
    val statisticsTabsConfig: StatisticsTabsConfig
)
