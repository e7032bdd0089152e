/*
 * Event that carries the exception that ended a nearby search.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model

data class NearbySearchErrorEvent<T>(
    val e: Exception
) : NearbySearchViewEvent<T>()
