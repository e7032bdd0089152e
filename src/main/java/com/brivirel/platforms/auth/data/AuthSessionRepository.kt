package com.brivirel.platforms.auth.data

import com.brivirel.platforms.auth.data.local.AuthLocalService
import com.brivirel.platforms.auth.model.exception.AuthException
import com.brivirel.platforms.auth.model.exception.execute

/**
 * The signed-in session kept on the device.
 */
class AuthSessionRepository(
    private val authLocalService: AuthLocalService,
    private val repository: AuthRepository
) {

    /**
     * Ends the session by forgetting its tokens. Returns null when signed out (or when there was no
     * session), otherwise the failure.
     */
    suspend fun signOut(): AuthException? {
        if (authLocalService.getRefreshToken() == null) return null
        return try {
            execute(AuthException.ExceptionType.LOGOUT) { repository.logout() }
            null
        } catch (e: AuthException) {
            e
        }
    }
}
