/*
 * Wraps the asynchronous Firebase messaging token and installation ID lookups as suspend
 * functions, each resuming its coroutine once, when the task completes.
 */
package com.brivirel.am4.push

import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal object FirebaseInfoService {

    /**
     * Returns FCM token on success, or `null` on fail.
     */
    suspend fun getFireBaseToken(): String? = suspendCoroutine { continuation ->
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task: Task<String> ->
                if (!task.isSuccessful) {
                    // A failed task resumes with null instead of throwing, so callers only need a
                    // null check.
                    continuation.resume(null)
                    return@addOnCompleteListener
                }

                val token = task.result
                continuation.resume(token)
            }
    }

    /**
     * Returns Firebase installation ID on success, or `null` on fail.
     */
    suspend fun getFireBaseInstanceId(): String? = suspendCoroutine { continuation ->
        FirebaseInstallations.getInstance().id
            .addOnCompleteListener { task: Task<String> ->
                if (!task.isSuccessful) {
                    // Same handling as the token lookup: failure yields null, and the task's
                    // exception is not rethrown.
                    continuation.resume(null)
                    return@addOnCompleteListener
                }

                val id = task.result
                continuation.resume(id)
            }
    }
}
