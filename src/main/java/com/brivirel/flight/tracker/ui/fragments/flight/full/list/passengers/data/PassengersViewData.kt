/*
 * Groups the display data for the four cabin classes, built together by createViewData.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data

data class PassengersViewData(
    val first: ClassViewData,
    val business: ClassViewData,
    val premium: ClassViewData,
    val economy: ClassViewData
)
