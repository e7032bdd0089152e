/*
 * Rejects a property write by throwing IllegalStateException when onChange returns false; the
 * stored value stays unchanged because beforeChange never returns false.
 */
package com.brivirel.ktandroid

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ThrowableDelegate<T>(initialValue: T, private val onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Boolean) : ObservableProperty<T>(initialValue) {

    override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
        check(onChange(property, oldValue, newValue)) { "Value '$newValue' is not valid" }
        return true
    }
}
