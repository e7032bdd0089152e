/*
 * Sealed root of every state and event the nearby live data carries.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model

sealed class NearbySearchViewEvent<T>
