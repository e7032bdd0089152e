/*
 * Event marking that location access was denied; it carries no data.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model

class NearbySearchDenyLocationState<T> : NearbySearchViewEvent<T>()
