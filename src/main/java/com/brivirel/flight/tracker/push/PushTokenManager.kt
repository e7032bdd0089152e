/*
 * Requests the current Firebase Cloud Messaging registration token and stores it in
 * PushTokenPreferences. A failed task is logged under the NotificationsManager tag and leaves the
 * stored token unchanged.
 */
package com.brivirel.flight.tracker.push

import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

class PushTokenManager(private val pushPreferences: PushTokenPreferences) {

    fun fetchAndSaveToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(::onTokenTaskComplete)
    }

    private fun onTokenTaskComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Timber.tag(NotificationsManager.TAG)
                .d("getInstanceId failed ${task.exception}")
            return
        }

        val token = task.result
        with(pushPreferences){
            pushToken = token
        }
    }
}
