/*
 * Posts each value after timeoutMs on the main looper and removes the pending post when a newer
 * value arrives, so only the last value of a burst is written.
 */
package com.brivirel.ktandroid.arch

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

internal class DebounceObserver<T>(private val liveData: MutableLiveData<T>, private val timeoutMs: Long) :
    Observer<T> {

    private var runnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun onChanged(value: T) {
        runnable?.let {
            synchronized(handler) {
                runnable = null
                handler.removeCallbacks(it)
            }
        }

        val runnable = Runnable {
            // The handler runs on the main looper, so this write happens on the main thread, as
            // LiveData.setValue requires.
            liveData.value = value
        }
        this.runnable = runnable
        handler.postDelayed(runnable, timeoutMs)
    }
}
