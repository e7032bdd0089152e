/*
 * Throws IllegalStateException when the given thread is the main looper's thread and returns
 * quietly otherwise.
 */
package com.brivirel.weatherlive.core.utils

import android.os.Looper

fun assertNotMainThread(flushQueue: Thread) {
    val mainLooper = Looper.getMainLooper()
    if (mainLooper.thread == flushQueue) {
        throw IllegalStateException("Cannot perform operation on the main thread since, it may potentially lock the UI for a long period of time.")
    }
}
