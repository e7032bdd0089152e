/*
 * Wraps a Kotlin lambda as a LiveData Observer and passes each value to it.
 */
package com.brivirel.flight.tracker.ui.activities.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hash follow the wrapped lambda, so a new wrapper around the same lambda
        // matches a registered one.
        return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
    }

    override fun hashCode() = functionDelegate.hashCode()
}
