/*
 * Turns each auth call into a BigFoot event. Each method maps the app-side system and type to
 * BigFoot model types, builds the matching event, tags it with the caller's source through
 * withSource, and passes it to BigFoot.event. Log-out events carry no auth type.
 */
package com.brivirel.android.bigfoot.auth

import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.events.auth.AuthSystem
import com.brivirel.bigfoot.model.events.auth.AuthType
import com.brivirel.bigfoot.model.events.auth.LogInAuthEvent
import com.brivirel.bigfoot.model.events.auth.LogoutAuthEvent
import com.brivirel.bigfoot.model.events.auth.RegisterAuthEvent

class BigFootAuthProxyImpl : BigFootAuthProxy {

    /**
     * The authId passed here goes into the event unchanged. For example, register(MosaicAuth,
     * Google, "u1", "login_screen") sends a RegisterAuthEvent(AuthType.Google, "u1",
     * AuthSystem.MosaicAuth) tagged "login_screen".
     */
    override fun register(system: ExternalAuthSystem, type: ExternalAuthType, authId: String, source: String) {
        BigFoot.event(RegisterAuthEvent(bigFootType(type), authId, bigFootSystem(system)).withSource(source))
    }

    override fun logIn(system: ExternalAuthSystem, type: ExternalAuthType, authId: String, source: String) {
        BigFoot.event(LogInAuthEvent(bigFootType(type), authId, bigFootSystem(system)).withSource(source))
    }

    override fun logOut(system: ExternalAuthSystem, authId: String, source: String) {
        BigFoot.event(LogoutAuthEvent(authId, bigFootSystem(system)).withSource(source))
    }

    /**
     * The when has no else branch over a sealed class. Adding a subclass to ExternalAuthSystem
     * therefore fails to compile here until it is mapped. A Custom keeps its string, so Custom()
     * becomes AuthSystem.Custom("custom").
     */
    private fun bigFootSystem(system: ExternalAuthSystem): AuthSystem = when (system) {
        is ExternalAuthSystem.MosaicAuth -> AuthSystem.MosaicAuth
        is ExternalAuthSystem.Custom -> AuthSystem.Custom(system.system)
    }

    /**
     * This when is also exhaustive without else, so a new ExternalAuthType must be mapped here.
     * Custom("sso") becomes AuthType.Custom("sso").
     */
    private fun bigFootType(type: ExternalAuthType): AuthType = when (type) {
        is ExternalAuthType.Google -> AuthType.Google
        is ExternalAuthType.Facebook -> AuthType.Facebook
        is ExternalAuthType.Email -> AuthType.Email
        is ExternalAuthType.Custom -> AuthType.Custom(type.type)
    }
}
