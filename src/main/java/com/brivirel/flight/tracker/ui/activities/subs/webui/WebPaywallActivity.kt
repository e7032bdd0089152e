/*
 * Shows a paywall screen driven by PaywallWebViewModel. onCreate first subscribes to one-off
 * events. It then asks the view model to load the paywall for the intent's trigger and the device
 * language, and renders whatever state paywallUi holds. User actions are forwarded to the view
 * model, and its events either finish the activity or show an error toast.
 */
package com.brivirel.flight.tracker.ui.activities.subs.webui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.brivirel.flight.tracker.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class WebPaywallActivity : AppCompatActivity() {

    val viewModel by viewModel<PaywallWebViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before loadPaywall so the collector is already subscribed when loading begins,
        // since lifecycleScope starts on the main dispatcher immediately.
        observeEvents()

        val trigger = intent.getStringExtra(EXTRA_TRIGGER)
        viewModel.loadPaywall(trigger, resources.getLanguageTag())

        val composeView = ComposeView(this)
        setContentView(composeView)
        composeView.setContent {

            // collectAsState recomposes this block whenever paywallUi emits, switching between the
            // full loading overlay and the paywall.
            when (val state = viewModel.paywallUi.collectAsState().value) {
                PaywallContentState.Loading -> {
                    LoadingOverlay()
                }

                is PaywallContentState.Paywall -> {
                    WebPaywall(
                        state = state,
                        onPurchaseClicked = { productId ->
                            viewModel.purchaseProduct(
                                this,
                                productId
                            )
                        },
                        onBackPressed = {
                            viewModel.trackPaywallClose()
                        },
                        restoreSubscription = {
                            viewModel.trackPaywallClose()
                        },
                        onError = {
                            viewModel.reportError(it)
                        },
                        onClose = {
                            viewModel.trackPaywallClose()
                        }
                    )

                    // While the paywall reports loading, a 30% opacity overlay is drawn over it,
                    // so the paywall stays visible underneath.
                    if (state.isLoading) {
                        LoadingOverlay(
                            Modifier.alpha(0.3f)
                        )
                    }
                }
            }
        }
    }

    private fun observeEvents() {
        lifecycleScope.launch {
            // collectLatest cancels handling of a previous event when a new one arrives, and
            // collection ends when the lifecycle scope is cancelled on destroy.
            viewModel.paywallEvents.collectLatest { event ->
                when (event) {
                    PaywallEvent.ClosePaywall -> this@WebPaywallActivity.finish()
                    is PaywallEvent.ShowDefaultErrorToast -> {
                        // The text is paywall_error followed by the error code in parentheses.
                        Toast.makeText(
                            this@WebPaywallActivity,
                            this@WebPaywallActivity.getString(R.string.paywall_error) +
                                    ": (${event.errorCode})",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }
        }
    }

    companion object {
        const val EXTRA_TRIGGER = "EXTRA_TRIGGER"

        /**
         * Callers open the paywall through this method, which stores the trigger under
         * EXTRA_TRIGGER for onCreate to read.
         */
        fun start(context: Context, trigger: String) {
            val intent = Intent(context, WebPaywallActivity::class.java)
            intent.putExtra(EXTRA_TRIGGER, trigger)
            context.startActivity(intent)
        }
    }
}
