/*
 * Roots a sealed hierarchy, so its subclasses must stay in this package and module.
 */
package com.brivirel.flight.tracker.history.search

sealed class SearchHistoryData {
}
