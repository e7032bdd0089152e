/*
 * Ignores the emitted Boolean itself, so every emission, true or false, leads to a refresh of the
 * fragment's legend.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import kotlinx.coroutines.flow.FlowCollector

private class VisibilityEmitter(private val fragment: ExploreMapFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.refreshLegend()
    }
}
