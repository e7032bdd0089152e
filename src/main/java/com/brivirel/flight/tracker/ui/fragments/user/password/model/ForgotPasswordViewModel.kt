package com.brivirel.flight.tracker.ui.fragments.user.password.model

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.connectivity.isConnected
import com.brivirel.flight.tracker.ui.fragments.user.password.data.ErrorReason
import com.brivirel.flight.tracker.ui.fragments.user.password.data.ForgotPasswordErrorEvent
import com.brivirel.flight.tracker.ui.fragments.user.password.data.ForgotPasswordEvent
import com.brivirel.flight.tracker.ui.fragments.user.password.data.ForgotPasswordLoadingEvent
import com.brivirel.flight.tracker.ui.fragments.user.password.data.ResetPasswordSuccessEvent
import com.brivirel.flight.tracker.ui.fragments.user.password.data.ValidationErrorType
import com.brivirel.flight.tracker.user.UserManager
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import kotlinx.coroutines.launch

/**
 * [ViewModel] implementation responsible for forgot password feature.
 *
 * By using [ScopedViewModel] has a couroutine scope for async operations.
 * */
class ForgotPasswordViewModel(
    private val userManager: UserManager,
    private val connectivityProvider: ConnectivityMonitor
) : ScopedViewModel() {
    /**
     * Private mutable source; observers only get the read-only state below.
     */
    private val mutableState = MutableLiveData<ForgotPasswordEvent>()
    val state: LiveData<ForgotPasswordEvent> = mutableState

    /**
     * This call is responsible for sending password reset email.
     *
     * Firstly this method checks if email is valid and there is an Internet connection,
     * after this it calls [UserManager] to perform reset operation.
     *
     * @param email users email
     */
    fun sendPasswordReset(email: String) {
        // Runs in the ScopedViewModel scope. Each validation failure emits one error event and
        // stops before any network work.
        launch {
            // Empty input gets its own error type, separate from a malformed address.
            if (email.isEmpty()) {
                mutableState.value = ForgotPasswordErrorEvent(
                    email = ValidationErrorType.EmptyField
                )
                return@launch
            }

            // Uses the platform email pattern. It is reached only for non-empty input, because the
            // empty check returns early.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                mutableState.value = ForgotPasswordErrorEvent(
                    email = ValidationErrorType.EmailNotValid
                )
                return@launch
            }

            // Connectivity is read once, before the request. No reset call is made while offline.
            val isNetworkAvailable = connectivityProvider.state.isConnected()

            if (!isNetworkAvailable) {
                mutableState.value = ForgotPasswordErrorEvent(
                    otherError = ErrorReason.NetworkConnection
                )
                return@launch
            }

            mutableState.value = ForgotPasswordLoadingEvent
            // Suspends this coroutine until the reset call completes; its Boolean result picks the
            // final event.
            val isSent = userManager.resetPassword(email).await()
            if (isSent) {
                mutableState.value = ResetPasswordSuccessEvent
            } else {
                mutableState.value = ForgotPasswordErrorEvent(otherError = ErrorReason.Other)
            }
        }
    }
}
