/*
 * Asks Firebase Messaging for the current push token and saves it into PushPreferences once the
 * asynchronous task succeeds; failures are only logged.
 */
package com.brivirel.flight.tracker.push

import com.brivirel.flight.tracker.storage.pref.PushPreferences
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

/**
 * Stores Firebase push tokens locally
 */
class PushTokenUpdater(
    private val pushPreferences: PushPreferences
) {

    fun updateRegistrationToken() {
        // The token arrives through a callback, so this method returns before anything is stored.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(
                OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Timber.tag(NotificationsManager.TAG).e("getInstanceId failed ${task.exception}")
                        // On failure nothing is written, so any token stored earlier stays in
                        // place.
                        return@OnCompleteListener
                    }
                    pushPreferences.pushToken = task.result
                }
            )
    }
}
