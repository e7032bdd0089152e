// Stand-in for the maker's playful paywall UI component (not available): the feature name in its
// badge, one card per product (a tap hands the product back), a close button, a progress indicator
// while the products load, and the renewal disclaimer.
package com.dormevan.uicomponent.paywall.playful

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The shape the feature name's badge is drawn in. */
enum class PlayfulPaywallBadge(val shape: Shape) {
    SPLICE(CutCornerShape(8.dp)),
}

/** What the app says about the feature the paywall sells, and the colours of its texts. */
data class PlayfulPaywallState(
    val featureName: String,
    val badge: PlayfulPaywallBadge,
    val badgeBackgroundColor: Color,
    val badgeTextColor: Color,
    val disclaimerTextColor: Color,
)

/** Colours of the product cards. */
data class PlayfulPaywallStyle(
    val cardColor: Color = Color(0xFFE8E4FF),
    val cardTextColor: Color = Color(0xFF1B1B1F),
)

/** One product as its card shows it; the periods are ISO 8601 ("P1Y"), "" for no trial. */
data class PlayfulPaywallProduct(
    val id: String,
    val price: String,
    val period: String,
    val freeTrialPeriod: String,
)

@Composable
fun PlayfulPaywallComposable(
    state: PlayfulPaywallState,
    style: PlayfulPaywallStyle,
    products: List<PlayfulPaywallProduct>,
    onCardClick: (PlayfulPaywallProduct) -> Unit,
    onCloseClick: () -> Unit,
    isLoading: Boolean,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        TextButton(onClick = onCloseClick, modifier = Modifier.align(Alignment.End)) { Text("Close") }
        Text(
            state.featureName,
            // The app hands a faint tint (10% white on black); the words are drawn in its colour, opaque, to be read.
            color = state.badgeTextColor.copy(alpha = 1f),
            modifier = Modifier.background(state.badgeBackgroundColor, state.badge.shape).padding(12.dp, 6.dp),
        )
        if (isLoading) CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
        products.forEach { product ->
            Column(
                modifier = Modifier.fillMaxWidth()
                    .background(style.cardColor, RoundedCornerShape(12.dp))
                    .clickable { onCardClick(product) }
                    .padding(16.dp),
            ) {
                Text("${product.price} / ${periodText(product.period)}", color = style.cardTextColor)
                if (product.freeTrialPeriod.isNotEmpty()) {
                    Text("${periodText(product.freeTrialPeriod)} free trial", color = style.cardTextColor)
                }
            }
        }
        Text("Subscriptions renew automatically until cancelled.", color = state.disclaimerTextColor)
    }
}

/** "P1Y" reads "1 year"; another form is shown as it is. */
private fun periodText(period: String): String {
    val match = Regex("P(\\d+)([DWMY])").matchEntire(period) ?: return period
    val unit = mapOf('D' to "day", 'W' to "week", 'M' to "month", 'Y' to "year").getValue(match.groupValues[2][0])
    return "${match.groupValues[1]} $unit"
}
