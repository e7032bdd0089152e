/*
 * Publishes two boolean user properties from the user manager's state: whether a user is signed in
 * and whether that user has a nickname. A coroutine launched at construction collects the state on
 * Dispatchers.Default for the life of its supervisor scope.
 */
package com.brivirel.flight.tracker.analytics

import com.brivirel.flight.tracker.user.UserManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

class UserStateSubscriber(
    private val userManager: UserManager,
    private val appEventLogger: AppEventLogger
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    init {
        launch {
            // No event or an event without a user means signed out. Both flags are rewritten on
            // every emission.
            userManager.userState.collect { event ->
                appEventLogger.setUserProperty(KEY_SIGNED_IN, event?.userData != null)
                // A null event, null userData, null nickname or empty nickname all give false; any
                // non-empty nickname gives true, even one made only of spaces, because
                // isNullOrEmpty does not trim.
                appEventLogger.setUserProperty(
                    KEY_USER_NAME_DEFINED,
                    !event?.userData?.nickname.isNullOrEmpty()
                )
            }
        }
    }

    private companion object {
        const val KEY_SIGNED_IN = "Signed In"

        const val KEY_USER_NAME_DEFINED = "User Name Defined"
    }
}
