/*
 * Public entry point for auth: a single object that builds one local store, a repository over it
 * and a session repository over both, then forwards each call to them. Login first looks for a
 * stored profile and refuses with ALREADY_LOGGED_IN when one exists. Logout runs through
 * AuthActionExecutor under the LOGOUT type, while signOut returns its failure instead of throwing.
 */
package com.brivirel.platforms.auth

import com.brivirel.android.analytics.AnalyticsStatus
import com.brivirel.platforms.auth.data.AuthRepository
import com.brivirel.platforms.auth.data.AuthSessionRepository
import com.brivirel.platforms.auth.data.local.AuthLocalService
import com.brivirel.platforms.auth.model.AuthUser
import com.brivirel.platforms.auth.model.exception.AuthActionExecutor
import com.brivirel.platforms.auth.model.exception.AuthException
import com.brivirel.platforms.auth.model.exception.AuthException.ExceptionType

object AuthManager {

    /**
     * Initialisation order matters here: repository and sessionStore take the instances created on
     * the lines just above.
     */
    private val localStore = AuthLocalService()
    private val repository = AuthRepository(localStore)
    private val sessionStore = AuthSessionRepository(localStore, repository)

    suspend fun getProfile(): AuthUser? {
        return repository.fetchProfile()
    }

    suspend fun login(email: String, password: String): AuthUser {
        // Each login therefore costs one extra profile fetch, and any non-null profile blocks it.
        if (getProfile() != null) throw AuthException(
            ExceptionType.ALREADY_LOGGED_IN,
            message = "Mosaic profile already exists"
        )
        return repository.login(email, password)
    }

    suspend fun forgotPassword(email: String) {
        repository.forgotPassword(email)
    }

    suspend fun logout() {
        AuthActionExecutor.execute(ExceptionType.LOGOUT) { repository.logout() }
    }

    suspend fun register(
        email: String,
        password: String,
        acqType: AnalyticsStatus = AnalyticsStatus.NOT_DETERMINED
    ): String {
        return repository.register(email, password, acqType)
    }

    /**
     * Returns null once signed out, otherwise the failure.
     */
    suspend fun signOut(): AuthException? = sessionStore.signOut()
}
