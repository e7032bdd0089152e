package com.brivirel.flight.tracker.ui.fragments.user.profile.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.connectivity.isConnected
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ProfileDialogError
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ProfileErrorEvent
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ProfileErrorType
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ProfileEvent
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ProfileLoaded
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ProfileLoading
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ProfileSaveFailure
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ProfileSignedOut
import com.brivirel.flight.tracker.user.UserDataEvent
import com.brivirel.flight.tracker.user.UserManager
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val userManager: UserManager,
    private val connectivityProvider: ConnectivityMonitor
) : ScopedViewModel() {

    /**
     * Seeded from the current user; the cast and !! throw at construction unless userState already
     * holds a UserDataEvent with non-null userData.
     */
    private val mutableState: MutableLiveData<ProfileEvent> =
        MutableLiveData(ProfileLoaded((userManager.userState.value as UserDataEvent).userData!!))
    val state: LiveData<ProfileEvent> get() = mutableState

    fun updateName(name: String) {
        launch {
            // When offline, the request stops here with a network error, before any loading state
            // is shown.
            if (!connectivityProvider.state.isConnected()) {
                mutableState.value = ProfileErrorEvent(ProfileErrorType.NetworkConnection)
                return@launch
            }

            // Loading is set before the await so the view can show progress while the request
            // runs.
            ProfileLoading.let { mutableState.value = it }
            try {
                val user = userManager.changeName(name).await()
                mutableState.value = ProfileLoaded(user)
            } catch (e: Exception) {
                // Any exception from the rename ends in ProfileDialogError rather than a typed
                // ProfileErrorEvent.
                mutableState.value = ProfileDialogError
            }
        }
    }

    fun logout() {
        launch {
            try {
                // ProfileSignedOut is set only after syncUser completes; if it fails, the user
                // stays on the profile with an Other error.
                userManager.syncUser().await()
                mutableState.value = ProfileSignedOut
            } catch (e: Exception) {
                mutableState.value = ProfileErrorEvent(ProfileErrorType.Other)
            }
        }
    }

    fun validateSession() {
        launch {
            if (!connectivityProvider.state.isConnected()) {
                mutableState.value = ProfileErrorEvent(ProfileErrorType.NetworkConnection)
                return@launch
            }

            ProfileLoading.let { mutableState.value = it }
            val result = userManager.checkSession().await()

            if (result) {
                ProfileSaveFailure.let { mutableState.value = it }
            } else {
                ProfileErrorEvent(ProfileErrorType.Other).let { mutableState.value = it }
            }
        }
    }
}
