/*
 * Wires up analytics when an instance is constructed. It registers five event loggers with BigFoot
 * and pairs the Amplitude registery flavor with a type filter. It then subscribes to config
 * delivery and permission tracking. A config sets the LDtrackID property. Permission callbacks
 * keep one property per permission in step with the state event from BrivirelSdk, and each change
 * is also logged as a PermissionChangeEvent.
 */
package com.brivirel.android.logger

import android.content.Context
import com.brivirel.android.BrivirelSdk
import com.brivirel.android.AppContext
import com.brivirel.android.Config
import com.brivirel.android.event.permission.PermissionChangeEvent
import com.brivirel.android.logger.consumer.AdjustEventLogger
import com.brivirel.android.logger.consumer.AmplitudeEventLogger
import com.brivirel.android.logger.consumer.DefaultAmplitudeEventsFilter
import com.brivirel.android.logger.consumer.FacebookEventLogger
import com.brivirel.android.logger.consumer.FirebaseEventLogger
import com.brivirel.android.logger.consumer.StateManagerEventLogger
import com.brivirel.android.logger.registery.RegisteryFlavor
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.permission.Permission
import com.brivirel.bigfoot.permission.PermissionListener
import com.brivirel.bigfoot.permission.PermissionTracker

class AnalyticsInitializer {
    init {
        val context: Context = AppContext.app
        BigFoot.addLogger(FirebaseEventLogger(context))
        BigFoot.addLogger(AmplitudeEventLogger())
        // The filter is attached after the Amplitude logger is added, and it is keyed by the
        // flavor string that RegisteryFlavor.AMPLITUDE provides.
        BigFoot.updateEventRegistery(RegisteryFlavor.AMPLITUDE.value, DefaultAmplitudeEventsFilter())
        BigFoot.addLogger(FacebookEventLogger(context))
        BigFoot.addLogger(AdjustEventLogger())
        BigFoot.addLogger(StateManagerEventLogger())

        BrivirelSdk.addConfigListener { onConfigAvailable(it) }
        PermissionTracker.addListener(PermissionStateListener(context))
    }

    private fun onConfigAvailable(config: Config) {
        // A null ldTrackId leaves the property untouched, so a later config without a track id
        // never clears an earlier one.
        config.ldTrackId?.let { BigFoot.setProperty("LDtrackID", it) }
    }

    private class PermissionStateListener(private val context: Context) : PermissionListener {

        /**
         * This only sets properties and logs no event, so an empty initial list changes nothing.
         */
        override fun onReady(permissions: List<Permission>) {
            for (permission in permissions) {
                defineProperty(permission)
            }
        }

        /**
         * The property is refreshed first; then the event records the grant state read from the
         * context, together with the source and count passed in.
         */
        override fun onChanged(permission: Permission, count: Int, source: Int) {
            defineProperty(permission)
            BigFoot.logEvent(
                PermissionChangeEvent(
                    permission.name,
                    permission.isGranted(context),
                    source,
                    count
                )
            )
        }

        private fun defineProperty(permission: Permission) {
            // The state is a pair: its first element is the property key and its second element is
            // the value.
            val state = BrivirelSdk.getStateEvent(permission.name).state
            BigFoot.setProperty(state.first, state.second)
        }
    }
}
