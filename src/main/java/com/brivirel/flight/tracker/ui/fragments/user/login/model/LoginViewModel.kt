/*
 * Drives the login screen. login() runs in a coroutine, pushes LoginEvent states into a LiveData
 * the screen observes, and logs each outcome through EventLogger. Each call runs a fixed order of
 * checks: local field validation, then connectivity, then the remote login through UserManager. It
 * stops at the first failure. Success ends in LoginSuccessEvent, while validation, connectivity
 * and UserManagerException failures end in a LoginErrorEvent, each after a LoginLoadingEvent.
 */
package com.brivirel.flight.tracker.ui.fragments.user.login.model

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.connectivity.isConnected
import com.brivirel.flight.tracker.logging.Event
import com.brivirel.flight.tracker.logging.EventLogger
import com.brivirel.flight.tracker.ui.fragments.user.login.data.LoginErrorEvent
import com.brivirel.flight.tracker.ui.fragments.user.login.data.LoginEvent
import com.brivirel.flight.tracker.ui.fragments.user.login.data.LoginFieldError
import com.brivirel.flight.tracker.ui.fragments.user.login.data.LoginFieldErrors
import com.brivirel.flight.tracker.ui.fragments.user.login.data.LoginInitEvent
import com.brivirel.flight.tracker.ui.fragments.user.login.data.LoginLoadingEvent
import com.brivirel.flight.tracker.ui.fragments.user.login.data.LoginOtherError
import com.brivirel.flight.tracker.ui.fragments.user.login.data.LoginSuccessEvent
import com.brivirel.flight.tracker.user.UserManager
import com.brivirel.flight.tracker.user.UserManagerException
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class LoginViewModel(
    private val userManager: UserManager,
    private val connectivityProvider: ConnectivityMonitor,
    private val eventLogger: EventLogger
) : ScopedViewModel() {

    /**
     * Starts as LoginInitEvent, so the first observer gets a state before any login call.
     */
    private val mutableState = MutableLiveData<LoginEvent>(LoginInitEvent)
    /**
     * Read-only view of mutableState for observers; only this class writes new states.
     */
    val state: LiveData<LoginEvent> = mutableState

    /**
     * Collects errors for both inputs together so both fields can be flagged in one event, and
     * returns null when neither has an error. Example: email "user" with password "" gives email =
     * EmailNotValid and password = EmptyField in a single LoginErrorEvent.
     */
    private fun validate(email: String, password: String): LoginErrorEvent? {
        var errors = LoginFieldErrors()

        if (email.isEmpty()) {
            errors = errors.copy(email = LoginFieldError.EmptyField)
        }

        if (password.isEmpty()) {
            errors = errors.copy(password = LoginFieldError.EmptyField)
        }

        // Runs after the empty check and replaces the email entry whenever the pattern fails, so
        // when both checks fail the pattern result is the one kept.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            errors = errors.copy(email = LoginFieldError.EmailNotValid)
        }

        // Only field errors are set here; otherError stays null.
        return if (errors.email != null || errors.password != null) LoginErrorEvent(
            errors
        ) else null
    }

    fun login(email: String, password: String) {
        launch {
            // Loading is published first, so observers see it even when validation fails right
            // after.
            mutableState.value = LoginLoadingEvent

            validate(email, password)?.let {
                mutableState.value = it
                // Every local failure is logged under the same tag, whichever field failed.
                eventLogger.log(Event.SignInFailed("LocalError"))
                return@launch
            }

            // Checked only after the input is valid, so offline input with bad fields gets field
            // errors rather than the network error.
            if (!connectivityProvider.state.isConnected()) {
                mutableState.value = LoginErrorEvent(otherError = LoginOtherError.NetworkConnection)
                eventLogger.log(Event.SignInFailed("NetworkConnection"))
                return@launch
            }
            try {
                // Suspends until the remote login finishes; a UserManagerException lands in the
                // catch below, while other exception types are not caught here.
                userManager.login(email, password).await()
                mutableState.value = LoginSuccessEvent
                eventLogger.log(Event.SignInCompleted)
            } catch (exception: UserManagerException) {
                // Logged by type name before mapping, so every caught failure reaches the event
                // log, including types that fall to else.
                eventLogger.log(Event.SignInFailed(exception.type.name))
                when (exception.type) {
                    // Bad credentials mark both inputs together: email with
                    // ErrorWithoutDescription and password with InvalidCredentials.
                    UserManagerException.ExceptionType.Login -> mutableState.value = LoginErrorEvent(
                        LoginFieldErrors(
                            email = LoginFieldError.ErrorWithoutDescription,
                            password = LoginFieldError.InvalidCredentials
                        )
                    )
                    UserManagerException.ExceptionType.Other -> {
                        // Unexpected failures are recorded to Crashlytics; credential and
                        // attempt-limit failures are not.
                        FirebaseCrashlytics.getInstance().recordException(exception)
                        mutableState.value = LoginErrorEvent(otherError = LoginOtherError.OtherError)
                    }
                    UserManagerException.ExceptionType.ExceedAttempts -> mutableState.value = LoginErrorEvent(otherError = LoginOtherError.ExceedAttempts)
                    else -> {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                        mutableState.value = LoginErrorEvent(otherError = LoginOtherError.OtherError)
                    }
                }
            }
        }
    }

}
