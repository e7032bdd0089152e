/*
 * Routes submitted SuspendTask objects through one shared flow to two collectors, one running
 * UpdateFlightsTask instances and one running ExclusiveFlightsTask instances. Within each kind, a
 * newer task cancels the unfinished one. startUpdates must run before submitTask, because tasks
 * emitted while nothing collects are lost.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model

import com.brivirel.flight.tracker.ui.fragments.map.flights.model.tasks.ExclusiveFlightsTask
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.tasks.SuspendTask
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.tasks.UpdateFlightsTask
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class FlightTaskDispatcher : CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    /**
     * With no replay and one buffer slot that drops the oldest value, tryEmit never fails, and a
     * slow collector sees only the newest pending task.
     */
    private val taskFlow = MutableSharedFlow<SuspendTask>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    fun submitTask(task: SuspendTask) {
        // Runs on the scope's SupervisorJob, so one failing child does not cancel its siblings.
        launch {
            taskFlow.tryEmit(task)
        }
    }

    fun startUpdates() {
        launch(CoroutineName("UpdateFlightsTask")) {
            taskFlow.filter {
                it is UpdateFlightsTask
            }.collectLatest {
                it.execute()
            }
        }

        launch(CoroutineName("UpdateSelectedFlightTask")) {
            taskFlow.filter {
                it is ExclusiveFlightsTask
            }.collectLatest {
                it.execute()
            }
        }
    }

    fun cancelTasks() {
        // Only the running collectors are cancelled, so a later startUpdates starts them again.
        coroutineContext.cancelChildren()
    }
}
