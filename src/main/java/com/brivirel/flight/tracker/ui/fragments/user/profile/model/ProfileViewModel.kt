/*
 * Holds the profile screen's state as a single LiveData, seeded from the user data UserManager
 * already has. Renaming, logging out and resetting the password each run in a coroutine from
 * ScopedViewModel's launch, call a UserManager method and await its deferred result. Each writes
 * its outcome into the same mutableState, so the latest call's value replaces whatever was there.
 * Rename and reset first check connectivity, then publish LoadingEvent before the awaited call.
 */
package com.brivirel.flight.tracker.ui.fragments.user.profile.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.connectivity.isConnected
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ProfileChangeNameErrorEvent
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ProfileErrorEvent
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ProfileErrorType
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ProfileViewEvent
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ProfileDataEvent
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.LoadingEvent
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ResetPasswordSuccessEvent
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.UserLogoutEvent
import com.brivirel.flight.tracker.user.UserDataEvent
import com.brivirel.flight.tracker.user.UserManager
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val userManager: UserManager,
    private val connectivityProvider: ConnectivityMonitor
) : ScopedViewModel() {

    /**
     * Built at construction, so UserManager's userState must already hold a UserDataEvent with
     * non-null userData. Any other value, or null, makes the cast or the !! throw and the view
     * model fails to build.
     */
    private val mutableState: MutableLiveData<ProfileViewEvent> =
        MutableLiveData(ProfileDataEvent((userManager.userState.value as UserDataEvent).userData!!))
    val state: LiveData<ProfileViewEvent> get() = mutableState

    fun updateName(name: String) {
        launch {
            // Checked before LoadingEvent is set, so an offline request shows the network error
            // without ever showing progress.
            if (!connectivityProvider.state.isConnected()) {
                mutableState.value = ProfileErrorEvent(ProfileErrorType.NetworkConnection)
                return@launch
            }

            // After this the state no longer holds ProfileDataEvent, and after a failure it stays
            // an error event, so observers can't read user data from the current state then.
            mutableState.value = LoadingEvent
            try {
                val user = userManager.changeName(name).await()
                // Replaces the startup snapshot with the user returned by changeName.
                mutableState.value = ProfileDataEvent(user)
            } catch (e: Exception) {
                // Any exception from the rename ends in ProfileChangeNameErrorEvent rather than a typed
                // ProfileErrorEvent.
                mutableState.value = ProfileChangeNameErrorEvent
            }
        }
    }

    fun logout() {
        launch {
            try {
                // UserLogoutEvent is set only after logoutAsync completes; if it fails, the user
                // stays on the profile with an Other error.
                userManager.logoutAsync().await()
                mutableState.value = UserLogoutEvent
            } catch (e: Exception) {
                mutableState.value = ProfileErrorEvent(ProfileErrorType.Other)
            }
        }
    }

    fun resetPassword() {
        launch {
            if (!connectivityProvider.state.isConnected()) {
                mutableState.value = ProfileErrorEvent(ProfileErrorType.NetworkConnection)
                return@launch
            }

            mutableState.value = LoadingEvent
            val result = userManager.resetPassword().await()

            // A false result maps to the generic Other error, the same type logout uses on
            // failure.
            if (result) {
                mutableState.value = ResetPasswordSuccessEvent
            } else {
                mutableState.value = ProfileErrorEvent(ProfileErrorType.Other)
            }
        }
    }
}
