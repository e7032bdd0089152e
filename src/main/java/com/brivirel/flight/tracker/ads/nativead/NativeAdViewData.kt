/*
 * Wraps a native ad view, tracks its load state, and passes its ad callbacks on to any number of
 * registered listeners. On construction it installs its own inner listener on the view. loadAd and
 * forceRefresh set the state to Loading, and the fail and load callbacks move it to Error or
 * Loaded before notifying listeners. Click and impression callbacks are passed on without changing
 * state.
 */
package com.brivirel.flight.tracker.ads.nativead

import android.view.View
import com.brivirel.ads.advertiser.AdNetwork
import com.mopub.nativeads.NativeErrorCode
import com.mopub.nativeads.OptimizedMoPubNativeAd

class NativeAdViewData(private val nativeView: OptimizedMoPubNativeAd) {

    /**
     * Every callback has an empty default, so implementers override only the ones they need.
     */
    interface AdListener {
        fun onClick(view: View?, adNetwork: AdNetwork?) {}

        fun onImpression(view: View?, adNetwork: AdNetwork?) {}

        fun onNativeFail(errorCode: NativeErrorCode?) {}

        fun onNativeLoad(optimizedNativeAd: OptimizedMoPubNativeAd?, adNetwork: AdNetwork?) {}
    }

    enum class State {
        Init, Loading, Loaded, Error
    }

    private val listeners = mutableListOf<AdListener>()
    /**
     * Stays Init until loadAd or forceRefresh is first called.
     */
    private var state = State.Init

    init {
        nativeView.setNativeAdListener(NativeListener())
    }

    val adView: View
        get() = nativeView

    /**
     * Destroys only the wrapped view; registered listeners remain in the list.
     */
    fun destroy() {
        nativeView.destroy()
    }

    fun addListener(listener: AdListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: AdListener) {
        listeners.remove(listener)
    }

    fun loadAd() {
        state = State.Loading
        nativeView.loadAd()
    }

    fun forceRefresh() {
        state = State.Loading
        nativeView.forceRefresh()
    }

    fun state(): State = state

    inner class NativeListener : OptimizedMoPubNativeAd.NativeAdListener() {

        override fun onClick(view: View?, adNetwork: AdNetwork?) {
            super.onClick(view, adNetwork)
            // Iterates over a copy, so a listener that adds or removes listeners during the
            // callback cannot break the loop.
            listeners.toList().forEach {
                it.onClick(view, adNetwork)
            }
        }

        override fun onImpression(view: View?, adNetwork: AdNetwork?) {
            super.onImpression(view, adNetwork)
            listeners.toList().forEach {
                it.onImpression(view, adNetwork)
            }
        }

        override fun onNativeFail(errorCode: NativeErrorCode?) {
            super.onNativeFail(errorCode)
            // The state is set before notifying, so listeners that call state() see Error.
            state = State.Error
            listeners.toList().forEach {
                it.onNativeFail(errorCode)
            }
        }

        override fun onNativeLoad(optimizedNativeAd: OptimizedMoPubNativeAd?, adNetwork: AdNetwork?) {
            super.onNativeLoad(optimizedNativeAd, adNetwork)
            state = State.Loaded
            listeners.toList().forEach {
                it.onNativeLoad(optimizedNativeAd, adNetwork)
            }
        }
    }
}
