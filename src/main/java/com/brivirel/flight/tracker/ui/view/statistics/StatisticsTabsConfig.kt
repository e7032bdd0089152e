/*
 * Tab state for the statistics view; onTabSelected returns whether a tab change is accepted.
 */
package com.brivirel.flight.tracker.ui.view.statistics

data class StatisticsTabsConfig(
    val initialSelectedTab: DelayDirection,
    var currentTab: DelayDirection = initialSelectedTab,
    val onTabSelected: (tab: DelayDirection) -> Boolean
)
