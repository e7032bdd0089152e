/*
 * Draws the standard Material close icon, with "Close" as its accessibility description.
 */
package com.brivirel.flight.tracker.priceincrease

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object CloseIconComposable {

    @Composable
    fun renderCloseIcon() {
        Icon(Icons.Default.Close, "Close")
    }

}
