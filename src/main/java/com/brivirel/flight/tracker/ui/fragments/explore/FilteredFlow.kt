/*
 * Gives a Boolean flow that collects its upstream again for every collector and drops false values
 * through FilterEmitter, behaving like upstream.filter { it }.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FilteredFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FilterEmitter(collector))
    }
}
