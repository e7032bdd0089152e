/*
 * Wraps an OptimizedNativeAd view, tracks its load state and passes its callbacks on to registered
 * listeners. loadAd and forceRefresh set Loading before handing off to the view. The inner
 * AdListener, installed in init, moves the state to Loaded or Error as the view reports back, then
 * notifies each listener. destroy detaches that listener before destroying the view, so no
 * callbacks arrive after teardown.
 */
package com.brivirel.flight.tracker.ads.nativead

import android.view.View
import com.applovin.nativeads.OptimizedNativeAd

class NativeAdController(private val nativeView: OptimizedNativeAd) {

    interface Listener {
        fun onAdLoaded(optimizedNativeAd: OptimizedNativeAd, adNetwork: String)
        fun onAdImpression(view: View?, adNetwork: String)
        /**
         * Has a no-op default so implementers can ignore clicks, while the other three callbacks
         * must be implemented.
         */
        fun onAdClicked(view: View?, adNetwork: String) = Unit
        fun onAdFailed(errorCode: Int)
    }

    enum class LoadState {
        Init, Loading, Loaded, Error
    }

    private val listeners: MutableList<Listener> = mutableListOf()
    var state: LoadState
        private set

    init {
        state = LoadState.Init
        nativeView.setNativeAdListener(AdListener())
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun cancelRefresh() {
        // Calls the method by reflection, so it throws NoSuchMethodException if OptimizedNativeAd
        // declares no such no-argument method; NativeAdsHelper catches exceptions around this
        // call.
        OptimizedNativeAd::class.java.getDeclaredMethod("cancelRefresh")
            .apply { isAccessible = true }.invoke(nativeView)
    }

    fun destroy() {
        nativeView.setNativeAdListener(null)
        nativeView.destroy()
    }

    fun forceRefresh() {
        state = LoadState.Loading
        nativeView.forceRefresh()
    }

    val view: View
        get() = nativeView

    fun loadAd() {
        state = LoadState.Loading
        nativeView.loadAd()
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    inner class AdListener : OptimizedNativeAd.NativeAdListener() {
        override fun onClick(view: View?, adNetwork: String) {
            super.onClick(view, adNetwork)
            // Iterates over a copy, so a listener can remove itself during dispatch without a
            // ConcurrentModificationException.
            listeners.toList().forEach { it.onAdClicked(view, adNetwork) }
        }

        override fun onImpression(view: View?, adNetwork: String) {
            super.onImpression(view, adNetwork)
            listeners.toList().forEach { it.onAdImpression(view, adNetwork) }
        }

        override fun onNativeFail(errorCode: Int) {
            super.onNativeFail(errorCode)
            state = LoadState.Error
            listeners.toList().forEach { it.onAdFailed(errorCode) }
        }

        override fun onNativeLoad(optimizedNativeAd: OptimizedNativeAd, adNetwork: String) {
            super.onNativeLoad(optimizedNativeAd, adNetwork)
            state = LoadState.Loaded
            listeners.toList().forEach { it.onAdLoaded(optimizedNativeAd, adNetwork) }
        }
    }
}
