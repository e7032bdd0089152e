/*
 * Adapts a plain function into a lifecycle Observer that calls the function with each changed
 * value.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import androidx.lifecycle.Observer

private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = function(value)
}
