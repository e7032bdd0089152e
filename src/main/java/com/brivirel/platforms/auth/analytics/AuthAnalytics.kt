/*
 * Sends register, login and logout events to BigFoot, each marked with the same source string and
 * the MosaicAuth system. Login and logout also keep one BigFoot user property in step: it holds
 * the id from the latest logIn, or the empty value after logOut. Register leaves that property
 * untouched.
 */
package com.brivirel.platforms.auth.analytics

import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.auth.AuthSystem
import com.brivirel.bigfoot.model.events.auth.AuthType
import com.brivirel.bigfoot.model.events.auth.LogInAuthEvent
import com.brivirel.bigfoot.model.events.auth.LogoutAuthEvent
import com.brivirel.bigfoot.model.events.auth.RegisterAuthEvent
import com.brivirel.bigfoot.model.events.withSource

object AuthAnalytics {

    private val source = "com.brivirel.platforms.auth:2.30.6"
    private const val KEY_MOSAIC_USER_ID = "mosaic_user_id"
    private const val MOSAIC_ID_EMPTY = ""

    fun register(authId: String, type: AuthType) {
        BigFoot.logEvent(
            RegisterAuthEvent(
                method = type,
                userId = authId,
                authSystem = AuthSystem.MosaicAuth,
            ).withSource(source)
        )
    }

    fun logIn(authId: String, type: AuthType) {
        BigFoot.logEvent(
            LogInAuthEvent(
                method = type,
                userId = authId,
                authSystem = AuthSystem.MosaicAuth,
            ).withSource(source)
        )

        // The property is set only after the login event has been logged.
        BigFoot.setProperty(
            key = KEY_MOSAIC_USER_ID,
            value = authId,
        )
    }

    fun logOut(authId: String) {
        BigFoot.logEvent(
            LogoutAuthEvent(
                userId = authId,
                authSystem = AuthSystem.MosaicAuth,
            ).withSource(source)
        )

        // The property is cleared after the logout event is logged, so while that event is sent
        // the property still holds the old id.
        BigFoot.setProperty(
            key = KEY_MOSAIC_USER_ID,
            value = MOSAIC_ID_EMPTY,
        )
    }

}
