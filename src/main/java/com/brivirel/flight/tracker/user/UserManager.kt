/*
 * Keeps track of the signed-in user and runs login, sign-up, logout, password reset and name
 * changes as coroutines on a Default-dispatcher scope. Login, sign-up and name change get a token
 * from TokenRegistrar (except name change), call AuthManager, then FlightRepository, and pass the
 * returned UserData to applyUser. applyUser stores email and nickname in UserPreferences and emits
 * a UserDataEvent on userState. Auth failures are mapped to UserManagerException types by matching
 * error message text or the auth exception type.
 */
package com.brivirel.flight.tracker.user

import android.content.Context
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.UserData
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.platforms.auth.AuthManager
import com.brivirel.platforms.auth.model.exception.AuthException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class UserManager(
    private val context: Context,
    private val dataManager: FlightRepository,
    private val userPreferences: UserPreferences,
    private val registerManager: TokenRegistrar
) : CoroutineScope {

    /**
     * SupervisorJob keeps one failed async call from cancelling the scope, so later calls still
     * run.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Default + SupervisorJob()

    private val mutableUserState: MutableStateFlow<UserDataEvent?>
    val userState: StateFlow<UserDataEvent?>

    init {
        val email = userPreferences.userEmail
        // The state is rebuilt from saved preferences with NotChanged. It stays null when no email
        // is stored, which collectors read as no user.
        mutableUserState = MutableStateFlow(
            email?.let {
                UserDataEvent(UserData(it, userPreferences.userNickname), EventState.NotChanged)
            }
        )
        userState = mutableUserState
    }

    fun login(email: String, password: String): Deferred<UserData> = async {
        try {
            // A null token fails the call before AuthManager is touched.
            val token = registerManager.startTokenRequest().await()
                ?: throw UserManagerException(UserManagerException.ExceptionType.Other)
            AuthManager.login(email, password)
            dataManager.loginUserAsync(email, token).await().also { applyUser(it) }
        } catch (ex: AuthException) {
            // Rate limiting is detected from the message text, ignoring case. It is checked before
            // the exception type, so it wins over every other mapping.
            if (ex.errorResponse?.message?.contains(
                    "You exceeded the rate limit",
                    ignoreCase = true
                ) == true
            ) {
                throw UserManagerException(
                    UserManagerException.ExceptionType.ExceedAttempts,
                    cause = ex.cause,
                    message = ex.message
                )
            }
            if (ex.exceptionType != AuthException.ExceptionType.ALREADY_LOGGED_IN) {
                throw UserManagerException(
                    UserManagerException.ExceptionType.Login,
                    cause = ex.cause,
                    message = ex.message
                )
            }
            // For ALREADY_LOGGED_IN, the auth session is dropped and the whole login runs again,
            // including a fresh token request.
            AuthManager.logout()
            login(email, password).await()
        } catch (ex: Exception) {
            // Only the caught exception's cause and message are carried over, not the exception
            // itself.
            throw UserManagerException(
                UserManagerException.ExceptionType.Other,
                cause = ex.cause,
                message = ex.message
            )
        }
    }

    fun signUp(email: String, password: String): Deferred<UserData> = async {
        try {
            val token = registerManager.startTokenRequest().await()
                ?: throw UserManagerException(UserManagerException.ExceptionType.Other)
            AuthManager.register(email, password)
            // Registration is followed by an auth login. The repository's register call takes
            // token first, unlike loginUserAsync, which takes email first.
            AuthManager.login(email, password)
            val data = dataManager.registerUserAsync(token, email).await()
            Timber.tag("UserManager").d("signUpAsync $data")
            applyUser(dataManager.loginUserAsync(email, token).await())
            // The registration result is returned, while the later login result is the one applied
            // to state.
            data
        } catch (ex: AuthException) {
            // A duplicate email is recognised only by this message text. Other auth errors become
            // Other.
            if (ex.errorResponse?.message?.contains(
                    "User with such email exist in application",
                    ignoreCase = true
                ) == true
            ) {
                throw UserManagerException(
                    UserManagerException.ExceptionType.UserAlreadyExists,
                    cause = ex.cause,
                    message = ex.message
                )
            }
            throw UserManagerException(
                UserManagerException.ExceptionType.Other,
                cause = ex.cause,
                message = ex.message
            )
        } catch (ex: Exception) {
            throw UserManagerException(
                UserManagerException.ExceptionType.Other,
                cause = ex.cause,
                message = ex.message
            )
        }
    }

    fun logoutAsync() = async {
        // Without a stored email, nothing is signed out.
        val email = userPreferences.userEmail ?: return@async
        val token = registerManager.startTokenRequest().await()
            ?: throw UserManagerException(UserManagerException.ExceptionType.Other)
        dataManager.logout(email, token)
        AuthManager.logout()
        // Stored email "a@x" compared with null gives ChangedUser. The state becomes an event with
        // null user data, not a null state as logout produces.
        applyUser(null)
    }

    fun resetPassword(email: String? = null): Deferred<Boolean> = async {
        try {
            // With no argument and no current user, the !! throws. The catch turns that into
            // false, like any other failure.
            AuthManager.forgotPassword(email ?: userState.value!!.userData!!.email)
            true
        } catch (exc: Exception) {
            Timber.tag("UserManager").e(exc)
            false
        }
    }

    private suspend fun applyUser(userData: UserData?) {
        // Stored values are compared before they are overwritten, and an email difference takes
        // precedence. For example, stored "a@x"/"Al" and new "a@x"/"Bo" give ChangedName.
        val changeType = when {
            userPreferences.userEmail != userData?.email -> EventState.ChangedUser
            userPreferences.userNickname != userData?.nickname -> EventState.ChangedName
            else -> EventState.NotChanged
        }
        userPreferences.userEmail = userData?.email
        userPreferences.userNickname = userData?.nickname
        mutableUserState.emit(UserDataEvent(userData, changeType))
    }

    /**
     * Runs with launch, so the caller gets a Job and no result. It makes no repository or token
     * call, and it returns early when there is no current user.
     */
    fun logout() = launch {
        if (mutableUserState.value == null) return@launch
        // The stored user and the user state are cleared after signing out
        AuthManager.signOut()
        userPreferences.userEmail = null
        userPreferences.userNickname = null
        mutableUserState.emit(null)
    }

    fun changeName(name: String) = async {
        // Needs a current user, otherwise it throws Other. Repository failures also become Other
        // with no cause attached.
        mutableUserState.value?.userData?.let { user ->
            try {
                dataManager.updateUserProfileAsync(user.email, name).await().also { applyUser(it) }
            } catch (e: Exception) {
                throw UserManagerException(UserManagerException.ExceptionType.Other)
            }
        } ?: throw UserManagerException(UserManagerException.ExceptionType.Other)
    }

    private companion object
}
