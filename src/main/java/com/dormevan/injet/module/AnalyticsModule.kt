/*
 * Registers three native functions for the analytics module. Each takes a JSON string from the
 * page, parses it with a Moshi adapter built once in the constructor, and ignores the activity
 * argument. Only trackUserEvent reaches Pico and answers true or false. The debug and
 * failable-operation functions write to the injet log tag.
 */
package com.dormevan.injet.module

import com.dormevan.injet.webbridge.WebBridgeRegistry
import com.dormevan.pico.Pico
import com.dormevan.pico.domain.entities.PicoEvent
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import timber.log.Timber

/**
 * Lets the web paywall log analytics: user events go to Pico; debug events and failable
 * operations go to the log.
 */
class AnalyticsModule(private val pico: Pico, moshi: Moshi) : ModuleContract {

    private val userEventAdapter = moshi.adapter(UserEvent::class.java)
    private val debugEventAdapter = moshi.adapter(DebugEvent::class.java)
    private val failableOperationAdapter = moshi.adapter(FailableOperation::class.java)

    override fun getModuleName(): String = "analytics"

    override fun registerBridge(registry: WebBridgeRegistry) {
        registry.register("trackUserEvent") { json: String?, _: Any? -> trackUserEvent(json) }
        registry.register("trackDebugEvent") { json: String?, _: Any? -> json?.let(debugEventAdapter::fromJson)?.let(::logDebugEvent) }
        // The operation's id and status are logged first, then its nested debug event is logged
        // the same way trackDebugEvent logs one.
        registry.register("trackFailableOperation") { json: String?, _: Any? ->
            json?.let(failableOperationAdapter::fromJson)?.let { Timber.tag("injet").d("operation %s %s", it.id, it.status); logDebugEvent(it.event) }
        }
    }

    /**
     * Logs the user event in [json] to Pico; false when [json] holds none.
     */
    fun trackUserEvent(json: String?): Boolean {
        // Malformed JSON and a JSON null both end here as null: runCatching turns a parse
        // exception into null, so the answer is false.
        val event = json?.let { runCatching { userEventAdapter.fromJson(it) }.getOrNull() } ?: return false
        pico.log(PicoEvent(event.name, event.info))
        return true
    }

    private fun logDebugEvent(event: DebugEvent) {
        Timber.tag("injet").d("%s %s %s %s", event.severity, event.categories, event.errorCode, event.info)
    }

    @JsonClass(generateAdapter = true)
    data class UserEvent(val name: String, val info: Map<String, Any>)

    @JsonClass(generateAdapter = true)
    data class DebugEvent(
        val severity: Severity,
        val categories: List<String>,
        val info: Map<String, Any>,
        val errorCode: String?,
    ) {
        /**
         * Moshi reads enum values by their exact constant names, so the page must send, for
         * example, "WARNING".
         */
        enum class Severity { DEBUG, INFO, WARNING, ERROR, CRITICAL }
    }

    @JsonClass(generateAdapter = true)
    data class FailableOperation(
        val id: String?,
        val event: DebugEvent,
        val status: Status,
    ) {
        /**
         * A failable operation is logged once per status the page reports, for example STARTED and
         * later COMPLETED under the same id.
         */
        enum class Status { STARTED, COMPLETED, FAILED }
    }
}
