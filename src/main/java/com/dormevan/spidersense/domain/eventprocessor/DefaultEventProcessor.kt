package com.dormevan.spidersense.domain.eventprocessor

import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.internal.Config
import com.dormevan.spidersense.logger.LogEvent

/**
 * Stamps each event with an id and the time, files it under its logger's categories and keywords,
 * and takes its error code out of the details. Detail values the backend's JSON can't carry as
 * they are (anything but text, numbers, booleans, lists and maps) are sent as text; empty ones
 * are left out.
 */
internal class DefaultEventProcessor(private val config: Config) : EventProcessor {

    @Volatile
    private var listener: ((CompleteDebugEvent, Boolean) -> Unit)? = null

    override fun setListener(listener: (CompleteDebugEvent, Boolean) -> Unit) {
        this.listener = listener
    }

    override suspend fun process(event: LogEvent, isSendingAllowed: Boolean, flush: Boolean, categories: List<String>) {
        if (!isSendingAllowed) return
        val details = event.details.toMap()
        val completed = CompleteDebugEvent(
            id = config.newId(),
            severity = event.severity.name.lowercase(),
            categories = (categories + event.keywords).distinct(),
            description = event.message,
            errorCode = details[ERROR_CODE]?.toString(),
            info = details.filterKeys { it != ERROR_CODE }.toJsonValues(),
            createdAt = config.clock() / 1000.0,
        )
        listener?.invoke(completed, flush)
    }

    private fun Map<*, *>.toJsonValues(): Map<String, Any> =
        entries.mapNotNull { (key, value) -> value?.let { key.toString() to it.toJsonValue() } }.toMap()

    private fun Any.toJsonValue(): Any = when (this) {
        is String, is Number, is Boolean -> this
        is Map<*, *> -> toJsonValues()
        is Iterable<*> -> mapNotNull { it?.toJsonValue() }
        else -> toString()
    }

    companion object {
        const val ERROR_CODE = "error_code"
    }
}

/**
 * Builds the processor SpiderSense uses.
 */
internal object DefaultProcessorFactory : ProcessorFactory {
    override fun create(config: Config): EventProcessor = DefaultEventProcessor(config)
}
