/*
 * Caches one NativeAdController per integer key and builds a NativeAdView on the first request for
 * a key. cancelAllRefresh and destroyAll act on every cached controller and swallow each
 * exception, so one failure doesn't stop the rest. destroyAll also empties the cache, so later
 * requests build new controllers.
 */
package com.brivirel.flight.tracker.ads.nativead

import android.content.Context
import android.view.ViewGroup
import org.koin.core.component.KoinComponent
import timber.log.Timber

class NativeAdsHelper : KoinComponent {
    private val nativeAds = mutableMapOf<Int, NativeAdController>()

    private fun createAndCache(key: Int, context: Context): NativeAdController {
        Timber.tag("NativeAdsHelper").d("createNativeAd key $key")

        return createNativeView(context).apply { nativeAds[key] = this }
    }

    private fun createNativeView(context: Context) = NativeAdController(
        NativeAdView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    fun cancelAllRefresh() {
        Timber.tag("NativeAdsHelper").d("cancelRefresh")

        nativeAds.forEach {
            try {
                it.value.cancelRefresh()
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    fun destroyAll() {
        Timber.tag("NativeAdsHelper").d("destroy")

        nativeAds.forEach {
            try {
                it.value.destroy()
            } catch (e: Exception) {
                // ignored
            }
        }
        nativeAds.clear()
    }

    /**
     * The context is used only when the key is new; later calls return the cached controller
     * whatever context they pass.
     */
    fun getOrCreate(key: Int, context: Context): NativeAdController =
        nativeAds[key] ?: createAndCache(key, context)

    private companion object
}
