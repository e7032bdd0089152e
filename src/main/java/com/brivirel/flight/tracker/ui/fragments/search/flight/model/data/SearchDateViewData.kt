/*
 * Immutable view data for one date option, whose date and count may be null.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import org.threeten.bp.LocalDate

data class SearchDateViewData(
    val title: String,
    val date: LocalDate?,
    val count: Int?,
    val isPickFromCalendar: Boolean,
)
