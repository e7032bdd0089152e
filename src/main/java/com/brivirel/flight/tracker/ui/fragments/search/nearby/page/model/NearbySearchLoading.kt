/*
 * Event marking a nearby search as in progress; it carries no data.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model

class NearbySearchLoading<T> : NearbySearchViewEvent<T>()
