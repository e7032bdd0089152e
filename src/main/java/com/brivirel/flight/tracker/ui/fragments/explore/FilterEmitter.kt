/*
 * FilteredFlow wraps each downstream collector in one of these, so that collector sees only the
 * true emissions.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import kotlinx.coroutines.flow.FlowCollector

// Passes on only true values.
internal class FilterEmitter(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) downstream.emit(value)
    }
}
