/*
 * Keeps promotional push and email consent in step between ConsentManager and ConsentTracker. init
 * launches a background coroutine that waits for the first READY value of the SDK consent state
 * flow and copies any determined tracked consents into ConsentManager. It then registers this
 * object as a listener, so later changes are written back to ConsentTracker as AUTHORIZED or
 * DENIED. The READY filter is a hand-written Flow wrapper around the upstream flow with its own
 * FlowCollector.
 */
package com.brivirel.am4.consent

import androidx.annotation.Keep
import com.brivirel.am4.Am4Sdk
import com.brivirel.am4.ConsentState
import com.brivirel.android.analytics.AnalyticsConsent
import com.brivirel.consent.ConsentListener
import com.brivirel.consent.ConsentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take

@Keep
internal class ConsentProxyImpl : ConsentProxy, ConsentListener {

    /**
     * A Default-dispatcher scope with a SupervisorJob; none of the code shown here cancels it.
     */
    private val innerScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun init() {
        // The copy runs asynchronously, so listener callbacks may reach ConsentTracker before or
        // after the first READY state is handled.
        initCurrentState()
        ConsentManager.addListener(this)
    }

    override fun onPromotionalPushConsentChanged(promotionalPushConsent: Boolean) {
        // true maps to AUTHORIZED and false to DENIED, so a listener callback never stores
        // NOT_DETERMINED.
        ConsentTracker.setPromotionalPushConsent(promotionalPushConsent.toConsent())
    }

    override fun onPromotionalEmailConsentChanged(promotionalEmailConsent: Boolean) {
        ConsentTracker.setPromotionalEmailConsent(promotionalEmailConsent.toConsent())
    }

    // Applies the stored promotional consents once, on the first READY state.
    private fun initCurrentState() {
        innerScope.launch {
            // take(1) stops collecting once the first READY value passes the filter, so the copy
            // happens once; if READY never arrives, the coroutine stays suspended.
            ReadyStateFlow(Am4Sdk.consentStateFlow())
                .take(1)
                .collect(ConsentStateCollector)
        }
    }

    private fun Boolean.toConsent() = if (this) {
        AnalyticsConsent.AUTHORIZED
    } else {
        AnalyticsConsent.DENIED
    }

    private class ReadyStateFlow(
        private val upstream: Flow<ConsentState>
    ) : Flow<ConsentState> {
        override suspend fun collect(collector: FlowCollector<ConsentState>) {
            upstream.collect(ReadyFilter(collector))
        }

        private class ReadyFilter(
            private val collector: FlowCollector<ConsentState>
        ) : FlowCollector<ConsentState> {
            override suspend fun emit(value: ConsentState) {
                // Every other state is dropped, and READY is passed downstream unchanged.
                if (value == ConsentState.READY) {
                    collector.emit(value)
                }
            }
        }
    }

    private object ConsentStateCollector : FlowCollector<ConsentState> {
        override suspend fun emit(value: ConsentState) {
            applyConsent(value)
        }

        /**
         * The state argument is not used; only the values stored in ConsentTracker matter. Each
         * consent is copied only once it is determined. For example, email AUTHORIZED with push
         * NOT_DETERMINED sets email consent to true and leaves push untouched.
         */
        suspend fun applyConsent(state: ConsentState) {
            val emailConsent = ConsentTracker.promotionalEmailConsent()
            if (emailConsent != AnalyticsConsent.NOT_DETERMINED) {
                ConsentManager.setPromotionalEmailConsent(emailConsent == AnalyticsConsent.AUTHORIZED)
            }
            val pushConsent = ConsentTracker.promotionalPushConsent()
            if (pushConsent != AnalyticsConsent.NOT_DETERMINED) {
                ConsentManager.setPromotionalPushConsent(pushConsent == AnalyticsConsent.AUTHORIZED)
            }
        }
    }
}
