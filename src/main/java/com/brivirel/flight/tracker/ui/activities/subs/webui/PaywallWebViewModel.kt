/*
 * Backs a web-rendered paywall by picking a page and product list from remote settings, feeding
 * product details to the page, running purchases and sending one-shot screen events. `loadPaywall`
 * stores the source and product map that `trackPaywallClose` and `refreshFreeTrialEligibility`
 * later reuse, so it is meant to run first. `isLoading` and `paywallUiState` are combined into
 * `paywallUi`. `productsFlow` feeds the message flow handed to the page. Close and error events go
 * out through one channel and are consumed once.
 */
package com.brivirel.flight.tracker.ui.activities.subs.webui

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.flight.tracker.bsplibs.oracle.OracleSettingsEntity
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.dormevan.experiments.remote.RemoteExperiments
import com.dormevan.experiments.remote.extensions.oracleResponse
import com.dormevan.monopoly.Monopoly
import com.dormevan.monopoly.PurchaseStatus
import com.dormevan.pico.Pico
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.ext.paywallClosed
import com.dormevan.pico.ext.paywallShown
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.LogEvent
import com.dormevan.webui.entities.WebUIError
import com.dormevan.webui.entities.WebUIEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * From construction until `onCleared`, `subsScreenVisible` in the preferences is true.
 */
class PaywallWebViewModel(
    private val monopoly: Monopoly,
    private val appSettings: RemoteExperiments,
    private val isFirstPaywallInfoProvider: FirstPaywallInfoProvider,
    private val spiderSense: SpiderSense,
    private val pico: Pico,
    private val premiumPreferences: AppStatePreferences,
) : ViewModel() {
    /**
     * Set by `loadPaywall` and read by `trackPaywallClose`; a null value is logged as an empty
     * string.
     */
    private var source: String? = null

    /**
     * A `Channel()` with default capacity is rendezvous, so each `send` suspends until the screen
     * receives it, and `receiveAsFlow` hands every event to a single collector.
     */
    private val paywallEventChannel = Channel<PaywallEvent>()
    val paywallEvents: Flow<PaywallEvent> = paywallEventChannel.receiveAsFlow()

    private val isLoading = MutableStateFlow(false)
    private val paywallUiState = MutableStateFlow<WebPaywallSettings?>(null)
    /**
     * Empty until `loadPaywall` finds a paywall, so an earlier refresh sends only
     * `isEligibleToFreeTrial` false.
     */
    private var products: Map<String, String> = emptyMap()

    /**
     * Shared eagerly from construction, so its value is current even before the screen starts
     * collecting.
     */
    val paywallUi: StateFlow<PaywallContentState> =
        combine(
            isLoading,
            paywallUiState,
        ) { isLoading, paywallUiState ->
            when (paywallUiState) {
                // Stays here until `loadPaywall` sets the settings; `isLoading` only matters once
                // a paywall exists.
                null -> PaywallContentState.Loading
                else ->
                    PaywallContentState.Paywall(
                        url = paywallUiState.url,
                        queryParams = paywallUiState.queryParams,
                        messageFlow = paywallUiState.messageFlow,
                        isLoading = isLoading,
                    )
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            PaywallContentState.Loading,
        )
    private val productsFlow = MutableStateFlow<JSONObject?>(null)
    /**
     * Cold flow: each collector subscribes to `productsFlow` on its own and first gets its current
     * value. A null value becomes an empty object with the flag true, so the page gets a state
     * before product details arrive.
     */
    private val productDetailsFlow: Flow<WebUIEvent.State> =
        flow {
            productsFlow.collect {
                val e = it ?: JSONObject()
                val event = WebUIEvent.State(e, it == null)
                emit(event)
            }
        }

    /**
     * A `true` value means the user is premium, and the observer below then closes the paywall.
     */
    private val isPaywallEligible = monopoly.isPremium()

    private fun observePaywallEligibility() {
        viewModelScope.launch {
            // Any true value dismisses the paywall.
            // collectLatest cancels a still-suspended dismiss send if a newer eligibility value
            // arrives.
            isPaywallEligible.collectLatest {
                if (it) {
                    paywallEventChannel.send(PaywallEvent.ClosePaywall)
                }
            }
        }
    }

    init {
        // Set before observation starts, so the flag is already true if a premium value closes the
        // screen at once.
        with(premiumPreferences) {
            subsScreenVisible = true
        }
        observePaywallEligibility()
    }

    override fun onCleared() {
        premiumPreferences.subsScreenVisible = false
    }

    /**
     * Keeps the paywall shown with `isLoading` true while the purchase runs.
     */
    fun purchaseProduct(
        activity: Activity,
        productId: String,
    ) {
        viewModelScope.launch {
            isLoading.value = true
            when (val purchaseResult = monopoly.purchaseSubscription(activity, productId, null)) {
                PurchaseStatus.PENDING -> {
                    paywallEventChannel.send(PaywallEvent.ClosePaywall)
                }

                // Cancelling leaves the paywall open and only clears the loading flag.
                PurchaseStatus.USER_CANCELLED -> {
                }

                PurchaseStatus.PURCHASED -> {
                    paywallEventChannel.send(PaywallEvent.ClosePaywall)
                }

                PurchaseStatus.ERROR, PurchaseStatus.UNDEFINED -> {
                    // Sent before ClosePaywall, so the collector receives it first.
                    paywallEventChannel.send(
                        PaywallEvent.ShowDefaultErrorToast(purchaseResult.name),
                    )
                    // A failed purchase also closes the paywall
                    paywallEventChannel.send(PaywallEvent.ClosePaywall)
                }
            }
            // Reached only after the screen has received every event sent above, because each
            // rendezvous `send` waits for it.
            isLoading.value = false
        }
    }

    fun refreshFreeTrialEligibility() {
        // The products are read again, with their free-trial offers.
        updateProducts(products)
    }

    /**
     * Products are stored before `updateProducts` runs, so a later refresh reuses the same map.
     */
    fun loadPaywall(
        source: String?,
        locale: String,
    ) {
        this.source = source

        viewModelScope.launch {
            val webPaywall = findWebPaywall(source)
            if (webPaywall == null) {
                paywallEventChannel.send(PaywallEvent.ClosePaywall)
                return@launch
            }
            products = webPaywall.products

            updateProducts(webPaywall.products)
            paywallUiState.value =
                WebPaywallSettings(
                    url = webPaywall.link,
                    queryParams = WebPaywallParams.createParams(locale) as Map<String, String>,
                    messageFlow = productDetailsFlow,
                )
            // Read before the count is raised, so the shown event reports the state as it was
            // before this display.
            val isFirstPaywall = isFirstPaywallInfoProvider.shouldShowIntroOffer()
            isFirstPaywallInfoProvider.incrementDisplayedCount()
            pico.log(
                PicoEvent.paywallShown(
                    source.orEmpty(),
                    isFirstPaywall,
                ),
            )
        }
    }

    /**
     * Logging waits until the close event is received. The intro-offer flag is read after
     * `loadPaywall` incremented the count, so it can differ from the flag on the shown event.
     */
    fun trackPaywallClose() {
        viewModelScope.launch {
            paywallEventChannel.send(PaywallEvent.ClosePaywall)
            val isFirstPaywall = isFirstPaywallInfoProvider.shouldShowIntroOffer()
            pico.log(
                PicoEvent.paywallClosed(
                    source.orEmpty(),
                    isFirstPaywall,
                ),
            )
        }
    }

    /**
     * Any page error closes the paywall and logs the error code name at critical severity; the
     * message is null when there is no code.
     */
    fun reportError(error: WebUIError) {
        viewModelScope.launch {
            paywallEventChannel.send(PaywallEvent.ClosePaywall)
            spiderSense.log(
                keywords = listOf("web_paywall", "web_ui_error"),
                threshold = LogEvent.Severity.CRITICAL,
                message = error.errorCode?.name,
                info = error.info,
            )
        }
    }

    // Falls back to the "DEFAULT" entry, then to the built-in paywall
    private suspend fun findWebPaywall(key: String?): OracleSettingsEntity.WebPaywallEntity? {
        // Example: a source "search" missing from the map falls to the "DEFAULT" entry. No
        // settings, no `webPaywalls` map, or no "DEFAULT" entry all end at the built-in paywall.
        return appSettings.oracleResponse<OracleSettingsEntity>()?.webPaywalls?.let { paywalls ->
            val webPaywall = paywalls[key]
            if (webPaywall != null) {
                return webPaywall
            }
            paywalls["DEFAULT"]
        } ?: DEFAULT_WEB_PAYWALL
    }

    /**
     * Each product id is queried on its own. The first id with no details closes the paywall and
     * abandons the whole update without emitting. The flag turns true if any product has
     * free-trial offers. Example: four products, one with offers, give four keyed entries plus
     * `isEligibleToFreeTrial` true. Each call launches its own coroutine, so overlapping calls can
     * emit in either order.
     */
    private fun updateProducts(products: Map<String, String>) {
        viewModelScope.launch {
            var isEligibleToFreeTrial = false
            val productsJson =
                products
                    .map { (productKey, productId) ->
                        val subsProductDetails = monopoly.subscriptionProducts(listOf(productId)).firstOrNull()
                        if (subsProductDetails == null) {
                            paywallEventChannel.send(PaywallEvent.ClosePaywall)
                            return@launch
                        }
                        if (subsProductDetails.freeTrialOffers.isNotEmpty()) {
                            isEligibleToFreeTrial = true
                        }
                        productKey to subsProductDetails.productToJson()
                    }.toMap() + ("isEligibleToFreeTrial" to isEligibleToFreeTrial)
            productsFlow.emit(JSONObject(productsJson))
        }
    }

    /**
     * `DEFAULT_WEB_PAYWALL` has a getter, so a new entity is built and the property is read on
     * each access. Its product keys become the field names in the JSON sent to the page.
     */
    companion object {
        /** The page's address: the "web.paywall.url" system property when set (the start's stand-in server). */
        private val DEFAULT_WEB_PAYWALL get() =
            OracleSettingsEntity.WebPaywallEntity(
                link = System.getProperty("web.paywall.url") ?:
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
