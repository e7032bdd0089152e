/*
 * Turns Oracle failures into analytics errors and builds the events marking Oracle setup starting,
 * completing or failing.
 */
package com.dormevan.pico.ext

import com.dormevan.oracle.OracleError
import com.dormevan.pico.domain.entities.PicoEvent

/**
 * An error as analytics events carry it.
 */
data class PicoError(val kind: String, val message: String?, val code: Int?) {
    fun toMap(): Map<String, Any?> = mapOf("kind" to kind, "message" to message, "code" to code)
}

/**
 * A backend error reports errorCode, falling back to httpCode (httpCode 503 with errorCode null
 * gives code 503); an unreachable one reports only the exception's message.
 */
fun OracleError.toPicoError(): PicoError = when (this) {
    is OracleError.Backend -> PicoError("backend", response.message, response.errorCode ?: response.httpCode)
    is OracleError.Unreachable -> PicoError("unreachable", cause.message, null)
}

fun PicoEvent.Companion.oracleSetupStarted(): PicoEvent = PicoEvent("oracle_setup_started")

fun PicoEvent.Companion.oracleSetupCompleted(): PicoEvent = PicoEvent("oracle_setup_completed")

fun PicoEvent.Companion.oracleSetupFailed(error: PicoError): PicoEvent =
    PicoEvent("oracle_setup_failed", mapOf("error" to error.toMap()))
