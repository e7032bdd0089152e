package com.brivirel.platforms.auth

import com.brivirel.android.analytics.DataCollectionConsent
import com.brivirel.android.transaction.manager.TransactionManager
import com.brivirel.platforms.auth.data.AuthService
import com.brivirel.platforms.auth.model.LoginWithCredentialsResult
import com.brivirel.platforms.auth.model.MosaicUser
import com.brivirel.platforms.auth.model.credentials.Credentials
import com.brivirel.platforms.auth.model.exception.AuthException
import com.brivirel.platforms.auth.model.exception.wrapError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The login system within the Brivirel Mosaic ecosystem.
 */
object MosaicAuth {

    private val authService = AuthService()

    /**
     * Login with username and password
     * @param username Username of the user
     * @param password Password of the user
     */
    suspend fun login(username: String, password: String): MosaicUser {
        // A second login is rejected while a user exists. The caller must call logout first.
        if (currentUser() != null) {
            throw AuthException(AuthException.ExceptionType.ALREADY_LOGGED_IN, message = "Mosaic profile already exists")
        }
        // Runs outside wrapError, so its failures reach the caller as thrown. Only the payment
        // step below is wrapped as LOGIN.
        val user: MosaicUser = authService.login(username, password)
        // If this step fails, the call throws even though authService.login already returned a
        // user.
        wrapError(AuthException.ExceptionType.LOGIN) {
            withContext(Dispatchers.IO) {
                // Users without a paymentId skip this, and any payment info stored earlier is left
                // untouched.
                user.paymentId?.let { paymentId ->
                    TransactionManager.setPaymentInfo(customerId = user.id, paymentId = paymentId)
                }
            }
        }
        return user
    }

    /**
     * Login using various third-party services.
     */
    suspend fun loginWithCredentials(
        credentials: Credentials,
        dataCollectionConsent: DataCollectionConsent = DataCollectionConsent.NOT_DETERMINED,
    ): LoginWithCredentialsResult {
        if (currentUser() != null) {
            throw AuthException(AuthException.ExceptionType.ALREADY_LOGGED_IN, message = "Mosaic profile already exists")
        }
        // Has the same ordering and wrapping as login above.
        val result = authService.loginWithCredentials(credentials, dataCollectionConsent)
        wrapError(AuthException.ExceptionType.LOGIN) {
            withContext(Dispatchers.IO) {
                result.user.paymentId?.let { paymentId ->
                    TransactionManager.setPaymentInfo(customerId = result.user.id, paymentId = paymentId)
                }
            }
        }
        return result
    }

    /**
     * Register with email and password
     * @param email Email of the user
     * @param password Password of the user
     */
    suspend fun register(
        email: String,
        password: String,
        dataCollectionConsent: DataCollectionConsent = DataCollectionConsent.NOT_DETERMINED
    ) =
        authService.register(email, password, dataCollectionConsent)

    /**
     * Request forgot password link
     * @param email Email of the user
     */
    suspend fun forgotPassword(email: String) = authService.forgotPassword(email)

    /**
     * Current user or null
     */
    suspend fun currentUser() = authService.currentUser()

    /**
     * Logout the current user
     */
    suspend fun logout() {
        wrapError(AuthException.ExceptionType.LOGOUT) {
            // Runs before the payment info is cleared, so if authService.logout throws, the stored
            // payment info stays in place.
            authService.logout()
            withContext(Dispatchers.IO) {
                TransactionManager.clearPaymentInfo()
            }
        }
    }
}
