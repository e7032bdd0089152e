/*
 * Builds a delegate that throws on rejected writes, and a lazy value computed without locking,
 * meant for use from one thread.
 */
package com.brivirel.ktandroid

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T> throwable(initialValue: T, onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Boolean): ReadWriteProperty<Any?, T> =
        ThrowableDelegate(initialValue, onChange)

fun <T : Any> lazyUnsafe(initializer: () -> T): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE, initializer)
}
