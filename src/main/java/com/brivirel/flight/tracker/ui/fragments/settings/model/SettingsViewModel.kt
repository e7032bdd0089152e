/*
 * Exposes premium state and current user data as LiveData for the settings UI. The user data comes
 * from mapping each event emitted by UserManager.userState to its userData.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.model

import androidx.lifecycle.asLiveData
import com.brivirel.flight.tracker.data.model.UserData
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.user.UserDataEvent
import com.brivirel.flight.tracker.user.UserManager
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsViewModel(
    private val userManager: UserManager,
    private val premiumPreferences: AppStatePreferences
) : ScopedViewModel() {

    val premiumLiveData = premiumPreferences.premiumLiveData

    val userLiveData = UserFlowMapper(userManager.userState).asLiveData()

    /**
     * Works like a map operator: each collect subscribes to the upstream anew and forwards every
     * event's userData, emitting null when the event itself is null.
     */
    private class UserFlowMapper(private val upstream: Flow<UserDataEvent?>) : Flow<UserData?> {

        override suspend fun collect(collector: FlowCollector<UserData?>) {
            upstream.collect(UserFlowCollector(collector))
        }

        private class UserFlowCollector(private val downstream: FlowCollector<UserData?>) :
            FlowCollector<UserDataEvent?> {

            override suspend fun emit(value: UserDataEvent?) {
                downstream.emit(value?.userData)
            }
        }
    }
}
