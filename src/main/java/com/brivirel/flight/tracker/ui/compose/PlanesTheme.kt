/*
 * Wraps composable content in a Material 3 theme with a fixed light color scheme and rounded
 * shapes, so all content passed to PlanesTheme shares the same colors and corner radii.
 */
package com.brivirel.flight.tracker.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private val colorScheme = lightColorScheme(
    primary = Color(0xFF0A97F8),
    surface = Color.White,
    onSurface = Color.Black
)

/**
 * Small and medium components share a 16dp corner radius, and large ones use 32dp.
 */
private val shapes = Shapes(
    small = RoundedCornerShape(16.dp),
    medium = RoundedCornerShape(16.dp),
    large = RoundedCornerShape(32.dp)
)

@Composable
fun PlanesTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = colorScheme,
        shapes = shapes,
        content = content
    )
}
