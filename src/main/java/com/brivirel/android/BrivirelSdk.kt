package com.brivirel.android

import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.AppEvent as BigFootAppEvent
import com.brivirel.android.event.AppEvent

/**
 * The older analytics entry point: its events and user properties go through BigFoot.
 */
object BrivirelSdk {

    @JvmStatic
    fun logEvent(event: AppEvent) {
        val bigFootEvent = BigFootAppEvent(event.name)
        for (key in event.data.keySet()) {
            bigFootEvent.attach(key, event.data.get(key)?.toString())
        }
        BigFoot.logEvent(bigFootEvent)
    }

    @JvmStatic
    fun setUserProperty(key: String, value: String) {
        BigFoot.setProperty(key, value)
    }
}
