/*
 * Holds a session's optional action processor and whether activations were enabled.
 */
package com.brivirel.am4

import com.brivirel.am4.action.InAppActionProcessor

class PreviousSessionState(
    val action: InAppActionProcessor?,
    val isActivationsEnabled: Boolean
)
