/*
 * Supplies the set-segment dialog's two button labels as RowScope composables, the receiver that
 * Material3 button content slots take.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object SetSegmentDialogLambdas {
    val setSegmentLabelLambda: @Composable RowScope.() -> Unit = {
        Text("Set segment")
    }

    val cancelLabelLambda: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }
}
