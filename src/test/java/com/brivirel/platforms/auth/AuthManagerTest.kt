package com.brivirel.platforms.auth

import com.brivirel.android.AppContext
import com.brivirel.platforms.auth.data.AuthRepository
import com.brivirel.platforms.auth.data.local.AuthLocalService
import com.brivirel.platforms.auth.data.local.TokenStorage
import com.brivirel.platforms.auth.model.exception.AuthException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {

    @Test
    fun signUpLogInRefreshAndLogOutAgainstTheStandIn() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AppContext.set(app)
        // The app's start has set the sign-in module up against the test JVM's stand-in (SharedSignInServer).

        // Sign-up, then log-in, as the app's UserManager does it.
        val mosaicId = AuthManager.register("navigator@example.com", "secret-1")
        assertNotNull(mosaicId)
        try {
            AuthManager.register("navigator@example.com", "secret-1")
            fail("a second sign-up must be refused")
        } catch (e: AuthException) {
            assertEquals(AuthException.ExceptionType.REGISTER, e.exceptionType)
            assertEquals("User with such email exist in application", e.errorResponse?.message)
        }
        val user = AuthManager.login("navigator@example.com", "secret-1")
        assertEquals(user, AuthManager.getProfile())

        try {
            AuthManager.login("navigator@example.com", "secret-1")
            fail("a second log-in must be refused")
        } catch (e: AuthException) {
            assertEquals(AuthException.ExceptionType.ALREADY_LOGGED_IN, e.exceptionType)
        }

        // AuthManager's store stays bound to the first Application of the test JVM, so the refresh runs on a
        // repository logged in on this test's Application.
        val repository = AuthRepository(AuthLocalService())
        repository.login("navigator@example.com", "secret-1")
        val oldRefreshToken = TokenStorage(app).getRefreshToken()
        val newRefreshToken = repository.refreshToken()
        assertNotNull(newRefreshToken)
        assertNotEquals(oldRefreshToken, newRefreshToken)
        assertEquals(newRefreshToken, TokenStorage(app).getRefreshToken())

        assertNull(AuthManager.signOut())
        assertNull(AuthManager.getProfile())
        AuthManager.forgotPassword("navigator@example.com")
    }
}
