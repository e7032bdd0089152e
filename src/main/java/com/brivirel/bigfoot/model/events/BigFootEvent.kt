package com.brivirel.bigfoot.model.events

import android.os.Bundle

/**
 * The kinds of events BigFoot records; value is the type name stored with each event.
 */
enum class BigFootEventType(val value: String) {
    SESSION("session"),
    CHANGE_CONTEXT("change_context"),
    CHANGE_PROPERTY("change_property"),
    CUSTOM("custom"),
    PURCHASE("purchase"),
    SCREEN("screen"),
    BILLING_VALIDATION("billing_validation"),
    PERMISSION("permission"),
    ATTRIBUTION("attribution"),
    GDPR_CONSENT("gdpr_consent"),
    EXPERIMENT("experiment"),
    ADS("ads"),
    AUTH("auth"),
    REACTIVATION_SCREEN("reactivation_screen"),
    MARKETING("marketing"),
    OFFER_SCREEN("offer_screen")
}

/**
 * One analytics event: its type, name, parameters, the library that sent it and when.
 */
abstract class BigFootEvent(val type: BigFootEventType, open val name: String = type.value) {

    val timestamp: Long = System.currentTimeMillis()

    var source: String? = null
        internal set

    /**
     * The name a logger reports; by default the event's name.
     */
    open val uniqueName: String get() = name

    val eventSource: String? get() = source

    /**
     * The parameters as a Bundle of strings, for loggers that pass events on as Bundles.
     */
    open val data: Bundle
        get() = Bundle().apply { params().forEach { (key, value) -> putString(key, value?.toString()) } }

    /**
     * The parameters sent with the event.
     */
    abstract fun params(): Map<String, Any?>
}

/**
 * Tags the event with the library or app part that sent it.
 */
fun <T : BigFootEvent> T.withSource(source: String): T = apply { this.source = source }

/**
 * An app-defined event: a name plus string data, logged as CUSTOM.
 */
open class AppEvent(override val name: String) : BigFootEvent(BigFootEventType.CUSTOM, name) {

    override val data: Bundle = Bundle()

    fun attach(key: String, value: String?): AppEvent = apply { data.putString(key, value) }

    /**
     * Copies the other event's data into this one, overwriting keys it already has.
     */
    fun attach(event: AppEvent): AppEvent = apply { data.putAll(event.data) }

    protected fun putNullableString(key: String, value: String?) {
        if (value != null) data.putString(key, value)
    }

    override fun params(): Map<String, Any?> = data.keySet().associateWith { data.getString(it) }
}

enum class SessionFlow { START, END }

/**
 * A session began or ended.
 */
class SessionEvent(val flow: SessionFlow) : BigFootEvent(BigFootEventType.SESSION) {
    override fun params(): Map<String, Any?> = mapOf("flow" to flow.name.lowercase())
}
