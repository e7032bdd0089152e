/*
 * Suspends until the LiveData delivers a value, resumes with that value, then removes its
 * forever-observer so the coroutine is resumed only once.
 */
package com.brivirel.ktandroid.arch.coroutine

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun <T> LiveData<T>.await(): T =
    suspendCoroutine { continuation ->
        observeForever(object : Observer<T> {
            override fun onChanged(t: T) {
                continuation.resume(t)
                this@await.removeObserver(this)
            }
        })
    }
