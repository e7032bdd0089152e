/*
 * Holds three observable boolean flags; each setter notifies observers only when the value
 * actually changes.
 */
package com.brivirel.ads.advertiser.interhelper

import java.util.Observable

class State : Observable() {

    var premium: Boolean = false
        set(premium) {
            // Writing the current value again returns early, so observers see no notification.
            if (field == premium) return
            field = premium
            setChanged()
            notifyObservers()
        }
    var paused: Boolean = false
        set(paused) {
            if (field == paused) return
            field = paused
            setChanged()
            notifyObservers()
        }
    var activeUserSession: Boolean = false
        set(activeUserSession) {
            if (field == activeUserSession) return
            field = activeUserSession
            setChanged()
            notifyObservers()
        }

    /**
     * Clears only paused and always notifies; if paused was true, observers are notified twice,
     * once by the setter and once here.
     */
    fun reset() {
        paused = false
        setChanged()
        notifyObservers()
    }

    override fun toString(): String {
        return "State(" +
                "premium=$premium, " +
                "paused=$paused, " +
                "activeUserSession=$activeUserSession" +
                ")"
    }
}
