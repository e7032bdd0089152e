package com.dormevan.spidersense.domain.eventprocessor

import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.logger.LogEvent

/**
 * Processes one LogEvent into the event queued for the backend and hands it to the listener.
 */
interface EventProcessor {
    /** [listener] gets each processed event and whether it should go out at once. */
    fun setListener(listener: (CompleteDebugEvent, Boolean) -> Unit)

    /**
     * @param isSendingAllowed whether events may leave the device now; when not, the event is dropped
     * @param flush whether the event should go out at once instead of waiting for the next batch
     * @param categories the categories of the logger the event was logged through
     */
    suspend fun process(event: LogEvent, isSendingAllowed: Boolean, flush: Boolean, categories: List<String>)
}
