/*
 * Fetches the Firebase instance ID asynchronously and stores its token in PushPreferences.
 */
package com.brivirel.flight.tracker.push

import com.brivirel.flight.tracker.storage.pref.PushPreferences
import com.google.firebase.iid.FirebaseInstanceId
import timber.log.Timber

class PushManager(private val pushPreferences: PushPreferences) {

    fun updateRegistrationToken() {
        // The listener runs later, so the token is not yet stored when this method returns.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.tag(TAG).e("getInstanceId failed ${task.exception}")
                return@addOnCompleteListener
            }

            val instanceIdResult = task.result
            // A null result overwrites any stored token with null.
            pushPreferences.pushToken = instanceIdResult?.token
        }

    }

    companion object {
        const val TAG = "PushManager"
    }
}
