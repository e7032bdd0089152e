package com.brivirel.flight.tracker.ui.activities.subs.webui

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.flight.tracker.bsplibs.oracle.OracleSettingsEntity
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.dormevan.core.functional.d
import com.dormevan.monopoly.h
import com.dormevan.monopoly.q
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.ext.d
import com.dormevan.pico.ext.f
import com.dormevan.spidersense.b
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.json.JSONObject

class PaywallWebViewModel(
    private val monopoly: com.dormevan.monopoly.f,
    private val appSettings: com.dormevan.experiments.remote.a,
    private val isFirstPaywallInfoProvider: FirstPaywallInfoProvider,
    private val spiderSense: com.dormevan.spidersense.d,
    private val pico: com.dormevan.pico.e,
    premiumPreferences: AppStatePreferences,
) : ViewModel() {
    private var source: String? = null

    /**
     * Rendezvous channel: each send suspends until a collector takes the event, and receiveAsFlow
     * hands each event to only one collector.
     */
    private val paywallEventChannel = Channel<PaywallEvent>()
    val paywallEvents: Flow<PaywallEvent> = paywallEventChannel.receiveAsFlow()

    private val isLoading = MutableStateFlow(false)
    private val paywallUiState = MutableStateFlow<PaywallUiState?>(null)

    /**
     * Stays EmptyState until loadPaywall sets a UI state; after that, every isLoading change emits
     * a new LoadedState.
     */
    val paywallUi: StateFlow<PaywallContentState> =
        combine(
            isLoading,
            paywallUiState,
        ) { isLoading, paywallUiState ->
            when (paywallUiState) {
                null -> PaywallContentState.EmptyState
                else ->
                    PaywallContentState.LoadedState(
                        paywallLink = paywallUiState.link,
                        params = paywallUiState.params,
                        products = paywallUiState.products,
                        isLoading = isLoading,
                    )
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            PaywallContentState.EmptyState,
        )
    private val productsFlow = MutableStateFlow<JSONObject?>(null)
    private val productDetailsFlow: Flow<com.dormevan.webui.entities.b.a> =
        flow {
            // Cold flow: each collector runs its own collection of productsFlow, starting from its
            // current value.
            productsFlow.collect {
                // Before updateProducts emits, collectors get an empty object, and the second
                // argument is true only in that case.
                val e = it ?: JSONObject()
                val event = com.dormevan.webui.entities.b.a(e, it == null)
                emit(event)
            }
        }

    private val isPaywallEligible =
        combine(
            monopoly.c(),
            monopoly.b(),
        ) { isFreeTrialEligible, freeTrialProducts ->
            isFreeTrialEligible || freeTrialProducts.isNotEmpty()
        }

    private fun observePaywallEligibility() {
        viewModelScope.launch {
            // Eligibility is ignored until the first start; after that, any true value dismisses
            // the paywall.
            isFirstPaywallInfoProvider.awaitFirstStart()
            // collectLatest cancels a still-suspended dismiss send if a newer eligibility value
            // arrives.
            isPaywallEligible.collectLatest {
                if (it) {
                    paywallEventChannel.send(PaywallEvent.DismissedEvent)
                }
            }
        }
    }

    init {
        with(premiumPreferences) {
            setSubsScreenVisible(true)
        }
        observePaywallEligibility()
    }

    fun purchaseProduct(
        activity: Activity,
        productId: String,
    ) {
        viewModelScope.launch {
            isLoading.value = true
            val isFirstPaywall = isFirstPaywallInfoProvider.isFirstPaywall()
            val purchaseParams = q(source.orEmpty(), isFirstPaywall)
            when (
                val purchaseResult =
                    monopoly.a(
                        activity = activity,
                        productId = productId,
                        storeProductId = null,
                        purchaseParams = purchaseParams,
                    )
            ) {
                is com.dormevan.core.functional.a.c -> {
                    when (purchaseResult.a()) {
                        h.PENDING -> {
                            paywallEventChannel.send(PaywallEvent.DismissedEvent)
                        }

                        // A user cancel leaves the paywall open.
                        h.USER_CANCELLED -> {
                        }

                        h.PURCHASED -> {
                            paywallEventChannel.send(PaywallEvent.DismissedEvent)
                        }
                    }
                }

                is com.dormevan.core.functional.a.b -> {
                    // Sent before DismissedEvent, so the collector receives it first.
                    paywallEventChannel.send(
                        PaywallEvent.PurchasedEvent(purchaseResult.a().a()),
                    )
                    // A failed purchase also closes the paywall
                    paywallEventChannel.send(PaywallEvent.DismissedEvent)
                }
            }
            isLoading.value = false
        }
    }

    fun refreshFreeTrialEligibility() {
        viewModelScope.launch {
            monopoly.k(isFirstPaywallInfoProvider.isFirstPaywall())
        }
    }

    fun loadPaywall(
        source: String?,
        locale: String,
    ) {
        // Stored before the launch so purchase and close events report this source.
        this.source = source

        viewModelScope.launch {
            val webPaywall = findWebPaywall(source)
            if (webPaywall == null) {
                paywallEventChannel.send(PaywallEvent.DismissedEvent)
                return@launch
            }

            // Runs in its own coroutine, so the UI state below is set before product details
            // resolve.
            updateProducts(webPaywall.products)
            paywallUiState.value =
                PaywallUiState(
                    link = webPaywall.link,
                    params = WebPaywallParams.createParams(locale),
                    products = productDetailsFlow,
                )
            val isFirstPaywall = isFirstPaywallInfoProvider.isFirstPaywall()
            pico.b(
                PicoEvent.f(
                    source.orEmpty(),
                    isFirstPaywall,
                ),
            )
        }
    }

    fun trackPaywallClose() {
        viewModelScope.launch {
            // Because the send suspends until the event is collected, the close is tracked only
            // after the UI receives it.
            paywallEventChannel.send(PaywallEvent.DismissedEvent)
            val isFirstPaywall = isFirstPaywallInfoProvider.isFirstPaywall()
            pico.b(
                PicoEvent.d(
                    source.orEmpty(),
                    isFirstPaywall,
                ),
            )
        }
    }

    fun reportError(error: com.dormevan.webui.entities.a) {
        viewModelScope.launch {
            paywallEventChannel.send(PaywallEvent.DismissedEvent)
            spiderSense.b(
                keywords = listOf("web_paywall", "web_ui_error"),
                threshold = com.dormevan.spidersense.logger.a.a.CRITICAL,
                message = error.a()?.name,
                info = error.b(),
            )
        }
    }

    // Falls back to the "DEFAULT" entry, then to the built-in paywall
    private suspend fun findWebPaywall(key: String?): OracleSettingsEntity.WebPaywallEntity? {
        val oracleSettingsFlow = appSettings.a()
        return oracleSettingsFlow.first().d()?.webPaywalls?.let { paywalls ->
            val webPaywall = paywalls[key]
            if (webPaywall != null) {
                return webPaywall
            }
            // Also reached when the map lacks both keys; the let then yields null and the built-in
            // paywall is used.
            paywalls["DEFAULT"]
        } ?: DEFAULT_WEB_PAYWALL
    }

    private fun updateProducts(products: Map<String, String>) {
        viewModelScope.launch {
            var isEligibleToFreeTrial = false
            val productsJson =
                products
                    .map { (productKey, productId) ->
                        val subsProductDetails = monopoly.d(productId).d()
                        if (subsProductDetails == null) {
                            paywallEventChannel.send(PaywallEvent.DismissedEvent)
                            // Leaves the whole coroutine, not just the map lambda, so no products
                            // are emitted and productsFlow keeps its previous value.
                            return@launch
                        }
                        // One product with a free-trial offer is enough to set the flag for the
                        // whole payload.
                        if (subsProductDetails.freeTrialOffers.isNotEmpty()) {
                            isEligibleToFreeTrial = true
                        }
                        productKey to ProductJsonMapper.toJson(subsProductDetails)
                    }.toMap() + ("isEligibleToFreeTrial" to isEligibleToFreeTrial)
            productsFlow.emit(JSONObject(productsJson))
        }
    }

    companion object {
        private val DEFAULT_WEB_PAYWALL =
            OracleSettingsEntity.WebPaywallEntity(
                link =
                    "https://web-paywall" +
                        ".example/v0-experiment/segment-1/index.html",
                products =
                    mapOf(
                        "weeklySkuDetails" to "flight_tracker_android.1w_t8",
                        "weeklySkuDetailsWithFreeTrial" to "flight_tracker_android.1w_t8_1w",
                        "yearlySkuDetails" to "flight_tracker_android.1y_t60",
                        "yearlySkuDetailsWithFreeTrial" to "flight_tracker_android.1y_t60_1w",
                    ),
            )
    }
}
