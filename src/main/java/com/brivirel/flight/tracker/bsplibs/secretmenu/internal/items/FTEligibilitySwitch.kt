/*
 * Compose switch that starts from the given value, keeps its own checked state and passes every
 * toggle to the caller.
 */
package com.brivirel.flight.tracker.bsplibs.secretmenu.internal.items

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
fun FTEligibilitySwitch(
    enabled: Boolean,
    onCheckedChanged: (isForcedEligible: Boolean) -> Unit,
) {
    // remember keeps the first value for this composition, so later changes to enabled do not
    // reset the switch.
    var isForcedEligible by remember { mutableStateOf(enabled) }

    Switch(
        checked = isForcedEligible,
        onCheckedChange = {
            isForcedEligible = it
            onCheckedChanged(it)
        },
    )
}
