/*
 * Event that carries the loaded list of nearby results.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model

data class NearbySearchDataEvent<T>(
    val data: List<T>
) : NearbySearchViewEvent<T>()
