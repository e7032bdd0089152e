/*
 * Shows a fullscreen interstitial through SessionManager.interstitialApi, with or without a host
 * activity. Both show paths end in showInternal, which turns SessionManager.enabled off and hands
 * an InterstitialStateListener to the API. The listener turns sessions back on when the
 * interstitial fails or is dismissed, and logs the impression only on dismissal.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.action.createInfo
import com.brivirel.am4.core.model.InterstitialAction
import com.brivirel.am4.core.model.InterstitialType
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.util.Am4Log
import com.brivirel.android.interstitial.InterstitialApi
import com.brivirel.android.interstitial.InterstitialListener
import com.brivirel.android.sessiontracker.SessionTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class InterstitialActionDisplay(
    override val action: InterstitialAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<InterstitialAction>, SelfHostedActionDisplay {

    /**
     * Uses the main dispatcher with a SupervisorJob, so a failure in one launched show does not
     * cancel the scope for later ones.
     */
    private val innerScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Runs on the main thread and gives up silently when SessionTracker reports no resumed
     * activity. It logs an error and stops if no interstitial API is set.
     */
    override fun show() {
        innerScope.launch {
            val sessionTracker = SessionTracker.getInstance()
            if (sessionTracker.resumedActivity == null) {
                // Unable to process fullscreen actions in inactive application
                return@launch
            }

            val interstitialApi = SessionManager.interstitialApi
            if (interstitialApi == null) {
                Am4Log.e("Trying to process interstitial action without InterstitialApi",
                    IllegalStateException("No interstitial api available"))
                return@launch
            }
            showInternal(interstitialApi)
        }
    }

    /**
     * The host is dismissed in both branches; when an API is available it is dismissed before the
     * interstitial is requested.
     */
    override fun show(host: InAppActionActivity) {
        val interstitialApi = SessionManager.interstitialApi
        if (interstitialApi == null) {
            Am4Log.e("Trying to process interstitial action without InterstitialApi",
                IllegalStateException("No interstitial api available"))
            host.dismiss()
        } else {
            host.dismiss()
            showInternal(interstitialApi)
        }
    }

    private fun showInternal(interstitialApi: InterstitialApi) {
        // Sessions stay disabled until the interstitial fails or is dismissed
        SessionManager.enabled = false
        val params = processor.context.createInfo().toParams()
        // CACHED shows an already loaded interstitial and INSTANT loads one and then shows it. Any
        // other type re-enables sessions right away, because no listener is created to do it.
        when (action.interstitialType) {
            InterstitialType.CACHED -> {
                interstitialApi.showCached(params, InterstitialStateListener(this))
            }
            InterstitialType.INSTANT -> {
                interstitialApi.loadAndShow(params, InterstitialStateListener(this))
            }
            else -> {
                SessionManager.enabled = true
            }
        }
    }

    class InterstitialStateListener(private val display: InterstitialActionDisplay) : InterstitialListener {
        override fun onInterstitialLoaded() {
            Am4Log.d("Interstitial loaded")
        }

        override fun onInterstitialFailed(cause: Throwable) {
            Am4Log.e("Interstitial failed", cause)
            SessionManager.enabled = true
        }

        override fun onInterstitialShown() {
            Am4Log.d("Interstitial shown")
        }

        override fun onInterstitialClicked() {
            Am4Log.d("Interstitial clicked")
        }

        /**
         * The impression for interstitials is logged here, after the interstitial is closed, not
         * when show is called.
         */
        override fun onInterstitialDismissed() {
            Am4Log.d("Interstitial dismissed")
            SessionManager.enabled = true
            display.impression(display.processor.context)
        }

    }
}
