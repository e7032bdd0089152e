/*
 * Pairs the departure and arrival delay indexes for one statistics view.
 */
package com.brivirel.flight.tracker.ui.view.statistics.data

import com.brivirel.flight.tracker.data.model.DelayIndexData

data class DelayIndexViewData(
    val departures: DelayIndexData,
    val arrivals: DelayIndexData
)
