/*
 * Case of ScanResultViewState that carries the flights to show; data class equality compares the
 * whole list.
 */
package com.brivirel.flight.tracker.ui.fragments.search.scan.model.data

import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData

data class ResultsState(val flights: List<SearchFlightViewData>) : ScanResultViewState()
