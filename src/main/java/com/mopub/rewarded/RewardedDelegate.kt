/*
 * Forwards an activity's lifecycle events to MoPub's matching callbacks once this observer is
 * added to a lifecycle. Create, start, resume, pause and stop are forwarded, while destroy is not
 * observed.
 */
package com.mopub.rewarded

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.mopub.common.MoPub

/**
 * The activity is held for the observer's lifetime and passed to every callback.
 */
class RewardedDelegate(private val activity: Activity) : LifecycleObserver {

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun create() {
        MoPub.onCreate(activity)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun start() {
        MoPub.onStart(activity)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun resume() {
        MoPub.onResume(activity)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun pause() {
        MoPub.onPause(activity)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun stop() {
        MoPub.onStop(activity)
    }

}
