package com.brivirel.bigfoot.model.events.marketing

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType

enum class MarketingSystem { AppMessages4, Braze, Adjust }

enum class SessionSource { Push, DeepLink, Organic }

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
