package com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model

/**
 * Base type for the values published through LocationPageModel.loadingLiveData.
 */
sealed class NearbyPageState
