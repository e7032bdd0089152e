/*
 * Wraps the popup preview in a Material Surface whose top corners are rounded by 32dp, clipping
 * the content to that shape.
 */
package com.brivirel.flight.tracker.priceincrease

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

object SurfaceComposable {

    @Composable
    fun renderSurface() {
        // The content arrives through PriceIncreaseComposables.previewLambda rather than a direct
        // call.
        Surface(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)),
            content = PriceIncreaseComposables.previewLambda
        )
    }

}
