/*
 * Sealed base for the scan result states, so a when over it can be exhaustive.
 */
package com.brivirel.flight.tracker.ui.fragments.search.scan.model.data

sealed class ScanResultViewState
