package com.brivirel.android.support

/**
 * Runs the session begin and end actions once per transition: a begin is not repeated until an end
 * has run, and the reverse.
 */
class SessionHelper {
    private var sessionActive = false

    @Synchronized
    fun onSessionBegin(action: () -> Unit) {
        if (!sessionActive) {
            sessionActive = true
            action()
        }
    }

    @Synchronized
    fun onSessionEnd(action: () -> Unit) {
        if (sessionActive) {
            sessionActive = false
            action()
        }
    }
}
