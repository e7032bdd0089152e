/*
 * Shows a bottom sheet telling the user that a subscription price is going up, with a link to the
 * Play Store subscription page. A caller builds the dialog through Factory.create, which packs
 * sku, title, price and date into the arguments bundle. The fragment reads them back lazily,
 * tracks analytics events carrying the sku, and renders PriceIncreasePopupContent inside a Compose
 * view. The content composable builds its message from string resources and bolds the date and
 * price with addSpanStyleToSubstring. It hands the brace-marked link text to
 * ReviewSubscriptionText, whose tap opens subscription management through
 * openSubscriptionsInPlayStore.
 */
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
import com.dormevan.core.serialization.JsonPayload
import com.dormevan.pico.Pico
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.brivirel.flight.tracker.R
import java.time.format.DateTimeFormatter

/**
 * The arguments must be set before the first lazy property is read, because requireArguments
 * throws when the bundle is null; Factory.create sets them.
 */
class PriceIncreasePopupDialog : BottomSheetDialogFragment() {
    /**
     * Each argument is read on first access and then cached; a key missing from the bundle becomes
     * an empty string rather than an error.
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
    /**
     * Resolved from Koin on first use; each event sent through it carries the sku.
     */
    val analytics: Pico by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs for every new fragment instance, so a fragment recreated after a configuration
        // change reports the shown event again.
        analytics.track("price_increase_popup_shown", JsonPayload().put("sku", sku))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Called on every onCreateView before any content is composed, so it runs again
            // whenever the view is rebuilt, not only on the first showing.
            PriceIncreasePreferences.markPriceIncreaseShown(requireContext())
            setContent {
                PlanesTheme {
                    Surface(
                        modifier = Modifier.clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
                    ) {
                        // The close icon and the OK button both call dismiss(), which leads to
                        // onDismiss and its dismissed event. The review link tracks its own event
                        // and opens the store but leaves the sheet open.
                        PriceIncreasePopupContent(
                            state = PopupContentState(
                                appName = getString(StringRes.app_name),
                                subscriptionName = subscriptionTitle,
                                priceIncreaseDate = increaseDate,
                                newPrice = subscriptionPrice
                            ),
                            onDismissClicked = { dismiss() },
                            onReviewSubscriptionClicked = {
                                analytics.track("price_increase_popup_open_subscriptions_management", JsonPayload().put("sku", sku))
                                requireContext().openSubscriptionsInPlayStore(sku)
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Reached for every way the sheet closes, including swipe-down and outside taps as well as the
     * two buttons, so the dismissed event is tracked for each of them.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        analytics.track("price_increase_popup_dismissed", JsonPayload().put("sku", sku))
    }

    /**
     * Putting all four values in the arguments bundle under the Arguments keys lets them survive
     * fragment recreation, where the system uses only the no-argument constructor.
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
     * These keys are shared by create and the lazy readers; renaming one side alone makes the
     * matching property fall back to an empty string.
     */
    object Arguments {
        const val SUBSCRIPTION_TITLE_ARGUMENT = "subscriptionTitle"
        const val SUBSCRIPTION_PRICE_ARGUMENT = "subscriptionPrice"
        const val SUBSCRIPTION_INCREASE_DATE_ARGUMENT = "subscriptionIncreaseDate"
        const val SKU_ARGUMENT = "sku"
    }
}

/**
 * Holds no state of its own: all text comes from state, and both actions go back to the caller
 * through the two lambdas.
 */
@Composable
internal fun PriceIncreasePopupContent(
    modifier: Modifier = Modifier,
    state: PopupContentState,
    onDismissClicked: () -> Unit,
    onReviewSubscriptionClicked: () -> Unit,
) {
    Box(
        modifier = modifier
            .wrapContentSize()
    ) {
        // Aligned to the top end of the outer box, so the close icon sits in the corner over the
        // padding of the inner box.
        IconButton(
            modifier = Modifier.align(Alignment.TopEnd),
            onClick = onDismissClicked,
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
        Box(
            modifier = modifier.padding(
                start = 32.dp,
                top = 32.dp,
                end = 32.dp,
                bottom = 48.dp
            )
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The app name is inserted into the title resource as its format argument.
                Text(
                    text = stringResource(R.string.price_increase_title, state.appName),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontWeight = FontWeight.Bold
                    )
                )

                Text(
                    text = state.subscriptionName,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )

                val dateString = state.priceIncreaseDate.format(
                    DateTimeFormatter.ofPattern("dd MMMM yyyy")
                )
                // The message resource receives the app name, date and price as format arguments;
                // the same date and price strings are then searched for in the result so they can
                // be bolded.
                val fullString = stringResource(
                    R.string.price_increase_message,
                    state.appName,
                    dateString,
                    state.newPrice,
                )
                val annotatedString = buildAnnotatedString {
                    append(fullString)
                    // Only the first exact match of each value is bolded; if the formatted text
                    // does not contain it, nothing is styled.
                    addSpanStyleToSubstring(
                        fullString,
                        dateString,
                        SpanStyle(fontWeight = FontWeight.Bold)
                    )
                    addSpanStyleToSubstring(
                        fullString,
                        state.newPrice,
                        SpanStyle(fontWeight = FontWeight.Bold)
                    )
                }

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    style = MaterialTheme.typography.bodyLarge,
                    text = annotatedString,
                )

                ReviewSubscriptionText(
                    onReviewSubscriptionClicked = onReviewSubscriptionClicked
                )

                // Calls the same onDismissClicked as the close icon, so both close the sheet the
                // same way.
                Button(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(32.dp),
                    onClick = onDismissClicked,
                ) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        }
    }
}

@Composable
internal fun ReviewSubscriptionText(
    modifier: Modifier = Modifier,
    onReviewSubscriptionClicked: () -> Unit
) {
    // ClickableText takes its colour only from the style, so the current content colour is copied
    // in to match the surrounding Text elements.
    val style = MaterialTheme.typography.bodyLarge.copy(color = LocalContentColor.current)
    val reviewModifier = modifier
        .fillMaxWidth()
        .padding(top = 16.dp)
    val fullString = stringResource(R.string.price_increase_review_subscription)
    // Braces in the resource mark the clickable part; they are left out of the shown text.
    val annotatedString = buildAnnotatedString {
        append(fullString.filterNot { it == '{' || it == '}' })
        // Example: for "Tap {here} now", '{' is at 4 and '}' at 9. The shown text is "Tap here
        // now", and the range 4 to 8 (end exclusive) covers "here", because removing the opening
        // brace shifts the closing index down by one.
        val startIndex = fullString.indexOf('{')
        val endIndex = fullString.indexOf('}') - 1
        addStyle(
            SpanStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            ),
            startIndex,
            endIndex
        )
        addStringAnnotation("URL", "", startIndex, endIndex)
    }

    // The click lambda does not look at the offset it receives, so a tap anywhere on the text
    // calls onReviewSubscriptionClicked, not only a tap on the marked part.
    ClickableText(
        modifier = reviewModifier,
        text = annotatedString,
        style = style
    ) {
        onReviewSubscriptionClicked()
    }
}

fun AnnotatedString.Builder.addSpanStyleToSubstring(
    fullString: String,
    substring: String,
    spanStyle: SpanStyle
) {
    // With ignoreCase false, only the first exact occurrence is found. Example: in "Pay 4.99 now"
    // the substring "4.99" starts at 4, so the style covers 4 up to 8.
    val startIndex = fullString.indexOf(substring, 0, false)
    // A value the text does not contain is skipped, so no style is ever added with a negative
    // start.
    if (startIndex == -1) return
    addStyle(
        spanStyle, startIndex, startIndex + substring.length
    )
}

/**
 * Builds an ACTION_VIEW intent for the Play Store subscription management page, filled with the
 * given sku and this app's fixed package name; whichever app handles that URL opens it.
 */
fun Context.openSubscriptionsInPlayStore(sku: String) {
    startActivity(
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(
                "https://play.google.com/store/account/subscriptions" +
                        "?sku=$sku" +
                        "&package=com.brivirel.flight.tracker"
            )
        }
    )
}
