/*
 * Adapts a nullable boarding-pass row flow into a flow of boarding-pass models, converting each
 * emission one to one.
 */
package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.data.model.FlightBoardingPass
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightBoardingPassDbo
import com.brivirel.flight.tracker.util.toBordingPass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FlightBoardingPassMappedFlow(
    private val source: Flow<FlightBoardingPassDbo?>
) : Flow<FlightBoardingPass?> {
    override suspend fun collect(collector: FlowCollector<FlightBoardingPass?>) {
        source.collect {
            // A null row is passed on as null rather than skipped, so collectors see when the pass
            // is absent.
            collector.emit(it?.toBordingPass())
        }
    }
}
