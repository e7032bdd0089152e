/*
 * Runs the sign-up flow and publishes its progress as a SignupState on state. Each call to signUp
 * launches a coroutine in the ScopedViewModel scope and first posts a loading state. It then
 * passes through three gates in order: local field validation, a connectivity check and the
 * UserManager call. The first gate that fails logs an event, posts an error state and ends the
 * coroutine. Only a completed UserManager call posts the success state.
 */
package com.brivirel.flight.tracker.ui.fragments.user.signup.model

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.connectivity.isConnected
import com.brivirel.flight.tracker.logging.Event
import com.brivirel.flight.tracker.logging.EventLogger
import com.brivirel.flight.tracker.ui.fragments.user.signup.data.SignUpErrorEvent
import com.brivirel.flight.tracker.ui.fragments.user.signup.data.SignUpErrorType
import com.brivirel.flight.tracker.ui.fragments.user.signup.data.SignUpFieldError
import com.brivirel.flight.tracker.ui.fragments.user.signup.data.SignUpFieldErrors
import com.brivirel.flight.tracker.ui.fragments.user.signup.data.SignUpInitEvent
import com.brivirel.flight.tracker.ui.fragments.user.signup.data.SignUpLoadingEvent
import com.brivirel.flight.tracker.ui.fragments.user.signup.data.SignUpSuccessEvent
import com.brivirel.flight.tracker.ui.fragments.user.signup.data.SignupState
import com.brivirel.flight.tracker.user.UserManager
import com.brivirel.flight.tracker.user.UserManagerException
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import kotlinx.coroutines.launch

class SignUpViewModel(
    private val userManager: UserManager,
    private val connectivityProvider: ConnectivityMonitor,
    private val eventLogger: EventLogger
) : ScopedViewModel() {

    /**
     * Starts as SignUpInitEvent, so observers get a state before any attempt. The value is written
     * through value, which LiveData only allows on the main thread.
     */
    private val mutableState = MutableLiveData<SignupState>(SignUpInitEvent)
    val state: LiveData<SignupState> = mutableState

    /**
     * Returns nothing. Observers learn the outcome only through state, which passes through
     * loading and then ends in exactly one error or success value.
     */
    fun signUp(email: String, password: String, confirmPassword: String) {
        launch {
            mutableState.value = SignUpLoadingEvent

            // Validation runs before the connectivity check, so field errors still appear while
            // offline.
            val localError = validateFields(email, password, confirmPassword)
            if (localError != null) {
                mutableState.value = localError
                eventLogger.log(Event.SignInFailed("LocalError"))
                return@launch
            }

            if (!connectivityProvider.state.isConnected()) {
                mutableState.value = SignUpErrorEvent(otherError = SignUpErrorType.NetworkConnection)
                eventLogger.log(Event.SignInFailed("NetworkConnection"))
                return@launch
            }

            try {
                // await suspends until the sign-up finishes. Any failure is thrown into the catch
                // blocks below.
                userManager.signUp(email, password).await()
                eventLogger.log(Event.SignInCompleted)
                mutableState.value = SignUpSuccessEvent
            } catch (e: UserManagerException) {
                // This branch is matched before the general Exception branch, so a
                // UserManagerException keeps its specific type name in the log.
                eventLogger.log(Event.SignInFailed(e.type.name))

                // An existing account is reported on the email field. Every other
                // UserManagerException type falls back to the generic Other error.
                mutableState.value = if (e.type == UserManagerException.ExceptionType.UserAlreadyExists) {
                    SignUpErrorEvent(
                        fieldErrors = SignUpFieldErrors(
                            email = SignUpFieldError.UserAlreadyExists
                        )
                    )
                } else {
                    SignUpErrorEvent(otherError = SignUpErrorType.Other)
                }
            } catch (e: Exception) {
                // Any other exception is reported as the generic Other error.
                eventLogger.log(Event.SignInFailed("Other"))
                mutableState.value = SignUpErrorEvent(otherError = SignUpErrorType.Other)
            }
        }
    }

    /**
     * Returns null when every field passes. Otherwise it returns one event with all the failing
     * fields set, not just the first. For example, email "a", password "" and confirm "x" give
     * EmailNotValid and EmptyField, while confirm stays null because the mismatch check needs a
     * non-empty password.
     */
    private fun validateFields(email: String, password: String, confirmPassword: String): SignUpErrorEvent? {
        // Requires at least one uppercase letter, one lowercase letter and one digit
        val passwordPattern = "^(?=.*?\\p{Lu})(?=.*?[\\p{L}&&[^\\p{Lu}]])(?=.*?\\d).*\$".toRegex()

        // The data class is immutable, so each error is added through copy.
        var fieldErrors = SignUpFieldErrors()

        if (email.isEmpty()) {
            fieldErrors = fieldErrors.copy(email = SignUpFieldError.EmptyField)
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            fieldErrors = fieldErrors.copy(email = SignUpFieldError.EmailNotValid)
        }

        if (password.isEmpty()) {
            fieldErrors = fieldErrors.copy(password = SignUpFieldError.EmptyField)
        } else if (!password.matches(passwordPattern) || password.length < 8) {
            fieldErrors = fieldErrors.copy(password = SignUpFieldError.WrongPassword)
        }

        if (confirmPassword.isEmpty()) {
            fieldErrors = fieldErrors.copy(confirmPassword = SignUpFieldError.EmptyField)
        }

        // This check only runs when both values are non-empty, so it never overwrites EmptyField.
        // When it does apply, it sets PasswordsNotEqual.
        if (password.isNotEmpty() && confirmPassword.isNotEmpty() && password != confirmPassword) {
            fieldErrors = fieldErrors.copy(confirmPassword = SignUpFieldError.PasswordsNotEqual)
        }

        return if (fieldErrors.email != null || fieldErrors.password != null || fieldErrors.confirmPassword != null) {
            SignUpErrorEvent(fieldErrors = fieldErrors)
        } else {
            null
        }

    }
}
