/*
 * A second data-free singleton case of ScanResultViewState, told apart from EmptyResultsState by
 * identity.
 */
package com.brivirel.flight.tracker.ui.fragments.search.scan.model.data

object NoResultsState : ScanResultViewState()
