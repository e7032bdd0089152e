package com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model

/**
 * Base type for the values published through LocationPageModel.loadingLiveData. Abstract rather
 * than sealed, because the Java states NearbyPageLoading and NearbyPageError extend it too.
 */
abstract class NearbyPageState

/**
 * A refresh is running while earlier results may still be shown.
 */
class NearbyPageRefreshing : NearbyPageState()

/**
 * The items found around the location, in the order the server gave them.
 */
data class LoadedState<T>(val items: List<T>) : NearbyPageState()

/**
 * Finding the location or loading around it failed.
 */
data class ErrorEvent(val error: Exception) : NearbyPageState()
