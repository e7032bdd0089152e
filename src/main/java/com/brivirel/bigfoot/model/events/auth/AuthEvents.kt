/*
 * Auth events all have the AUTH type and are told apart by name: register, log_in or log_out.
 * Methods and systems are sealed classes whose common cases are fixed objects while Custom carries
 * any other string; the events send only that string value or name. Log-out events send no method.
 */
package com.brivirel.bigfoot.model.events.auth

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType

sealed class AuthType(val value: String) {
    object Email : AuthType("email")
    object Google : AuthType("google")
    object Facebook : AuthType("facebook")
    /**
     * Without an argument, the method is sent as "custom".
     */
    class Custom(type: String = "custom") : AuthType(type)
}

sealed class AuthSystem(val name: String) {
    object MosaicAuth : AuthSystem("MosaicAuth")
    class Custom(name: String) : AuthSystem(name)
}

class RegisterAuthEvent(val method: AuthType, val userId: String, val authSystem: AuthSystem) :
    BigFootEvent(BigFootEventType.AUTH, "register") {
    override fun params(): Map<String, Any?> =
        mapOf("method" to method.value, "user_id" to userId, "system" to authSystem.name)
}

class LogInAuthEvent(val method: AuthType, val userId: String, val authSystem: AuthSystem) :
    BigFootEvent(BigFootEventType.AUTH, "log_in") {
    override fun params(): Map<String, Any?> =
        mapOf("method" to method.value, "user_id" to userId, "system" to authSystem.name)
}

class LogoutAuthEvent(val userId: String, val authSystem: AuthSystem) :
    BigFootEvent(BigFootEventType.AUTH, "log_out") {
    override fun params(): Map<String, Any?> = mapOf("user_id" to userId, "system" to authSystem.name)
}
