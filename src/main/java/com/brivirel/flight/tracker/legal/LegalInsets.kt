package com.brivirel.flight.tracker.legal

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

/**
 * The status bar height in dp, read during composition. The int conversion drops any fraction, so
 * 24.75 becomes 24.
 */
@Composable
fun getStatusBarHeight(): Int {
    val density = LocalDensity.current
    return with(density) { WindowInsets.statusBars.getTop(density).toDp().value.toInt() }
}
