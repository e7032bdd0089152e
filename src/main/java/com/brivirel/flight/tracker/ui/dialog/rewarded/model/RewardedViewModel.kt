/*
 * Runs a rewarded-video flow on MoPub and reports its stage through stateLiveData as
 * RewardedViewEventState values. After update supplies the flight, startRewardedVideo either shows
 * an ad that is ready or waits up to a timeout for one to load. A playback listener follows the
 * shown ad, while a separate load listener lives only as long as the wait job. On Completed or
 * Error the flight is forced into favorites.
 */
package com.brivirel.flight.tracker.ui.dialog.rewarded.model

import androidx.lifecycle.LiveData
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.brivirel.ktandroid.arch.SingleLiveEvent
import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.rewarded.RewardedVideoManager
import com.mopub.rewarded.RewardedVideoManagerListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class RewardedViewModel(
    private val premiumPreferences: PremiumPreferences,
    private val flightsManager: FlightsManager,
    private val houstonConfigHolder: HoustonConfigHolder
) : ScopedViewModel() {

    private companion object {
        /**
         * Milliseconds passed to delay, so a load waits 5 seconds before it counts as failed.
         */
        const val LOAD_VIDEO_TIMEOUT = 5_000L

        const val TAG = "RewardedViewModel"
    }

    private val rewardedListener = RewardedListener()
    private val loadListener = LoadRewardedListener()

    private val _stateLiveData = SingleLiveEvent<RewardedViewEventState>()
    val stateLiveData: LiveData<RewardedViewEventState>
        get() = _stateLiveData

    /**
     * Set only while waiting for an ad to load; cancelling it ends the wait without reporting an
     * error.
     */
    private var loadJob: Job? = null

    /**
     * Filled by update; while flightData or source is null, completing never adds a favorite.
     */
    private var source: String? = null
    private var airlineIata: String? = null
    private var flightData: FlightData? = null

    val premiumStatusLiveDate: LiveData<Boolean>
        get() = premiumPreferences.premiumLiveData

    init {
        _stateLiveData.value = RewardedViewEventState.Initialized
    }

    override fun onCleared() {
        super.onCleared()
        RewardedVideoManager.removeListener(rewardedListener)
    }

    fun update(
        flightData: FlightData,
        airlineIata: String?,
        source: String
    ) {
        this.airlineIata = airlineIata
        this.flightData = flightData
        this.source = source
        _stateLiveData.value = RewardedViewEventState.Initialized
    }

    fun startRewardedVideo() {
        // Attached before showing so that the Showing and completion callbacks of this ad are
        // received.
        RewardedVideoManager.addListener(rewardedListener)
        if (RewardedVideoManager.hasVideo()) {
            RewardedVideoManager.showRewardedVideo()
        } else {
            _stateLiveData.value = RewardedViewEventState.Loading
            waitToLoadRewardedVideo()
        }
    }

    private fun waitToLoadRewardedVideo() {
        // The coroutine registers the load listener and then only sleeps, so its normal end marks
        // the timeout.
        val job = launch {
            RewardedVideoManager.addListener(loadListener)
            delay(LOAD_VIDEO_TIMEOUT)
        }

        // A job that finishes without being cancelled means the ad did not load before the timeout
        job.invokeOnCompletion {
            Timber.tag(TAG).d("$job waitToLoadRewardedVideo ended with error $it")
            // A cancelled job passes a CancellationException here, so progressClosed and both load
            // callbacks end the wait silently.
            if (it == null) {
                handleLoadError()
            }
            // Runs on every outcome, so the load listener never outlives the wait.
            RewardedVideoManager.removeListener(loadListener)
        }

        loadJob = job
    }

    fun handleLoadError() {
        // A missing config or flag counts as false and gives LoadError.
        val allowFollow = houstonConfigHolder.config?.adsData?.rewardedData?.rewardedAllowFollowOnLoadError
        if (allowFollow == true) {
            completeWithState(RewardedViewEventState.Error)
        } else {
            completeWithState(RewardedViewEventState.LoadError)
        }
    }

    fun progressClosed() {
        cancelLoadJob()
    }

    private fun cancelLoadJob() {
        loadJob?.cancel()
        loadJob = null
    }

    private fun completeWithState(state: RewardedViewEventState) {
        val flightData = flightData
        val source = source
        // Completed and Error add the favorite; LoadError does not, and neither does a missing
        // flight or source.
        if (flightData != null && source != null && state != RewardedViewEventState.LoadError) {
            flightsManager.forceAddToFavorites(flightData, airlineIata, source)
        }
        _stateLiveData.value = state
        RewardedVideoManager.removeListener(rewardedListener)
    }

    private inner class RewardedListener : RewardedVideoManagerListener() {

        override fun onRewardedAdStarted(adUnitId: String) {
            super.onRewardedAdStarted(adUnitId)
            Timber.tag(TAG).d("$this onRewardedVideoStarted")
            _stateLiveData.value = RewardedViewEventState.Showing
        }

        override fun onRewardedAdCompleted(adUnitIds: Set<String>, reward: MoPubReward) {
            super.onRewardedAdCompleted(adUnitIds, reward)
            Timber.tag(TAG).d("$this onRewardedVideoCompleted")
            completeWithState(RewardedViewEventState.Completed)
        }

        override fun onRewardedAdShowError(
            adUnitId: String,
            errorCode: MoPubErrorCode
        ) {
            super.onRewardedAdShowError(adUnitId, errorCode)
            Timber.tag(TAG).d("$this onRewardedVideoPlaybackError")
            completeWithState(RewardedViewEventState.Error)
        }
    }

    inner class LoadRewardedListener : RewardedVideoManagerListener() {

        override fun onRewardedAdLoadSuccess(adUnitId: String) {
            super.onRewardedAdLoadSuccess(adUnitId)
            // Shows the freshly loaded ad; the playback listener added in startRewardedVideo then
            // reports Showing and the result.
            RewardedVideoManager.showRewardedVideo()
            // Cancelling stops the timeout from later reporting a load error.
            cancelLoadJob()
        }

        override fun onRewardedAdLoadFailure(
            adUnitId: String,
            errorCode: MoPubErrorCode
        ) {
            super.onRewardedAdLoadFailure(adUnitId, errorCode)
            handleLoadError()
            // handleLoadError has already set the state, and cancelling keeps the completion
            // handler from setting it a second time.
            cancelLoadJob()
        }
    }
}
