/*
 * Pairs a weakly held state flow with its fallback for null values.
 */
package com.dormevan.storage

import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow

data class _FlowWeakRefAndDefaultValue(val flowWeakRef: WeakReference<out MutableStateFlow<*>>, val defaultValue: Any?)
