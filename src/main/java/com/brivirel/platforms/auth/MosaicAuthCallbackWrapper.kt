package com.brivirel.platforms.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Wraps [MosaicAuth] with callback-style methods.
 */
fun MosaicAuth.callbackBased(
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) = MosaicAuthCallbackWrapper(scope)
