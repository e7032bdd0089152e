package com.brivirel.flight.tracker.history.search

/**
 * Sealed, so a `when` over the resolved history entries can be checked as exhaustive.
 */
sealed class SearchHistoryItem
