package com.brivirel.bigfoot.model.events.marketing

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType

sealed class MarketingSystem(val name: String) {
    object AppMessages4 : MarketingSystem("AppMessages4")
    class Custom(name: String) : MarketingSystem(name)
}

sealed class SessionSource(val name: String) {
    object Push : SessionSource("Push")
    object Local : SessionSource("Local")
    class Custom(name: String) : SessionSource(name)
}

/**
 * A marketing action taken inside the app.
 */
class ActionMarketingEvent(
    val actionType: String,
    val marketingContext: Map<String, String>,
    val system: MarketingSystem
) : BigFootEvent(BigFootEventType.MARKETING) {
    override fun params(): Map<String, Any?> =
        mapOf("action" to actionType, "system" to system.name, "context" to marketingContext)
}

/**
 * A marketing action that came from outside the app (a push or a link).
 */
class ExternalActionMarketingEvent(
    val sessionSource: SessionSource,
    val marketingContext: Map<String, String>,
    val system: MarketingSystem,
    val isSessionSource: Boolean = true
) : BigFootEvent(BigFootEventType.MARKETING) {
    override fun params(): Map<String, Any?> = mapOf(
        "session_source" to sessionSource.name,
        "system" to system.name,
        "context" to marketingContext,
        "is_session_source" to isSessionSource
    )
}

/**
 * The session was started from a marketing source (a push, a local notification...).
 */
class SessionSourceMarketingEvent(
    val sessionSource: SessionSource,
    val marketingContext: Map<String, String>,
    val system: MarketingSystem
) : BigFootEvent(BigFootEventType.MARKETING) {
    override fun params(): Map<String, Any?> =
        mapOf("session_source" to sessionSource.name, "system" to system.name, "context" to marketingContext)
}

/**
 * A marketing spot (a place in the app where campaigns may show) was reached.
 */
class SpotMarketingEvent(val spot: String, val system: MarketingSystem) : BigFootEvent(BigFootEventType.MARKETING) {
    override fun params(): Map<String, Any?> = mapOf("spot" to spot, "system" to system.name)
}
