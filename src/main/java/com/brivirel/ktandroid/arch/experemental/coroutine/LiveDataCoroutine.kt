/*
 * Deprecated twin of the stable await, built on the experimental coroutines API: it suspends until
 * the LiveData emits, resumes with that value, then unregisters its observer.
 */
package com.brivirel.ktandroid.arch.experemental.coroutine

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.coroutines.experimental.suspendCoroutine

@Deprecated("use LiveDataCoroutine from stable package")
suspend fun <T> LiveData<T>.await(): T =
    suspendCoroutine { continuation ->
        observeForever(object: Observer<T> {
            override fun onChanged(t: T) {
                continuation.resume(t)
                this@await.removeObserver(this)
            }
        })
    }
