package com.brivirel.flight.tracker.priceincrease

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.brivirel.flight.tracker.StringRes
import com.brivirel.flight.tracker.ui.compose.PlanesTheme
import com.dormevan.core.serialization.b
import com.dormevan.core.serialization.e
import com.dormevan.pico.ext.g
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

/**
 * Bottom sheet telling the user about a subscription price increase. Build it through
 * Factory.create so the argument bundle is set.
 */
class PriceIncreasePopupDialog : BottomSheetDialogFragment() {
    /**
     * A missing key gives an empty string. requireArguments still throws if no bundle was set at
     * all.
     */
    private val subscriptionTitle: String by lazy {
        requireArguments().getString(Arguments.SUBSCRIPTION_TITLE_ARGUMENT) ?: ""
    }
    private val subscriptionPrice: String by lazy {
        requireArguments().getString(Arguments.SUBSCRIPTION_PRICE_ARGUMENT) ?: ""
    }
    private val increaseDate: String by lazy {
        requireArguments().getString(Arguments.SUBSCRIPTION_INCREASE_DATE_ARGUMENT) ?: ""
    }
    private val sku: String by lazy {
        requireArguments().getString(Arguments.SKU_ARGUMENT) ?: ""
    }
    val analytics: com.dormevan.pico.e by inject()

    /**
     * This runs in onCreate, so the shown event is logged again each time the fragment is
     * recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        g.A(
            analytics,
            "price_increase_popup_shown", e.a(
                b.c(
                    "sku",
                    sku,
                )
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The popup is marked as shown when its view is built, and again on every view
            // recreation.
            PriceIncreasePreferences.markPriceIncreaseShown(requireContext())
            setContent {
                PlanesTheme {
                    Surface(
                        modifier = Modifier.clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
                    ) {
                        // Opening subscriptions logs an event and leaves the sheet open.
                        PriceIncreasePopupContent(
                            popupContentState = PopupContentState(
                                appName = getString(StringRes.app_name),
                                subscriptionName = subscriptionTitle,
                                priceIncreaseDate = increaseDate,
                                newPrice = subscriptionPrice
                            ),
                            onDismiss = { dismiss() },
                            onOpenSubscriptions = {
                                g.A(
                                    analytics,
                                    "price_increase_popup_open_subscriptions_management", e.a(
                                        b.c(
                                            "sku",
                                            sku,
                                        )
                                    )
                                )
                                openSubscriptionsInPlayStore(
                                    requireContext(),
                                    sku
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * This runs however the sheet closes, whether by the close action, back, or swipe.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        g.A(
            analytics,
            "price_increase_popup_dismissed", e.a(
                b.c(
                    "sku",
                    sku,
                )
            )
        )
    }

    /**
     * Values go through the argument bundle so they survive fragment recreation.
     */
    companion object Factory {
        fun create(
            sku: String,
            subscriptionTitle: String,
            subscriptionPrice: String,
            priceIncreaseDate: String,
        ): PriceIncreasePopupDialog {
            return PriceIncreasePopupDialog().apply {
                arguments = bundleOf(
                    Arguments.SUBSCRIPTION_TITLE_ARGUMENT to subscriptionTitle,
                    Arguments.SUBSCRIPTION_PRICE_ARGUMENT to subscriptionPrice,
                    Arguments.SUBSCRIPTION_INCREASE_DATE_ARGUMENT to priceIncreaseDate,
                    Arguments.SKU_ARGUMENT to sku,
                )
            }
        }
    }

    /**
     * These keys are shared by create and the lazy getters. Changing one side alone makes the
     * getters return an empty string.
     */
    object Arguments {
        const val SUBSCRIPTION_TITLE_ARGUMENT = "subscriptionTitle"
        const val SUBSCRIPTION_PRICE_ARGUMENT = "subscriptionPrice"
        const val SUBSCRIPTION_INCREASE_DATE_ARGUMENT = "subscriptionIncreaseDate"
        const val SKU_ARGUMENT = "sku"
    }
}
