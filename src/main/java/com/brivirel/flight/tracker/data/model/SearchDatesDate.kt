/*
 * Immutable pairing of a calendar date with an integer count.
 */
package com.brivirel.flight.tracker.data.model

import org.threeten.bp.LocalDate

data class SearchDatesDate(val date: LocalDate, val count: Int)
