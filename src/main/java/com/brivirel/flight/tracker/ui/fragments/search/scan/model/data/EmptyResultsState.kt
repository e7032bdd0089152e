/*
 * Singleton case of ScanResultViewState that carries no flight list.
 */
package com.brivirel.flight.tracker.ui.fragments.search.scan.model.data

object EmptyResultsState : ScanResultViewState()
