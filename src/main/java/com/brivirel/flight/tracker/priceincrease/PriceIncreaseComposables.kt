/*
 * Wraps each popup composable in a stored lambda so it can be passed as a slot argument;
 * surfaceLambda renders the surface, whose content is previewLambda.
 */
package com.brivirel.flight.tracker.priceincrease

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object PriceIncreaseComposables {
    val closeIconLambda: @Composable () -> Unit = {
        CloseIconComposable.renderCloseIcon()
    }
    val buttonTextLambda: @Composable RowScope.() -> Unit = {
        ButtonTextComposable.run { renderButtonText() }
    }
    val previewLambda: @Composable () -> Unit = {
        PreviewComposable.renderPreview()
    }
    val surfaceLambda: @Composable () -> Unit = {
        SurfaceComposable.renderSurface()
    }

}
