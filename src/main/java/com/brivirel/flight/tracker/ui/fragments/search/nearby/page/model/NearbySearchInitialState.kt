/*
 * State the nearby view model publishes first, before any search runs.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model

class NearbySearchInitialState<T> : NearbySearchViewEvent<T>()
