/*
 * When the module starts, it subscribes to the session tracker's state stream and turns the two
 * session codes into START and END session events, logged through BigFoot with this library's
 * source. Every other state is dropped by the filter.
 */
package com.brivirel.bigfoot

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.Config
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.bigfoot.model.events.SessionEvent
import com.brivirel.bigfoot.model.events.SessionFlow
import com.brivirel.bigfoot.model.events.withSource

/**
 * Logs a session event each time the session tracker reports a session begin (101) or end (202).
 */
@Keep
class BigFootModuleInitializer : ModuleInitializer {

    override fun initModule(app: Application, config: Config) {
        SessionTracker.getInstance().observeSessionState()
            .filter { it == 101 || it == 202 }
            .subscribe {
                // Only 101 and 202 pass the filter, so any value other than 101 here is 202, an
                // end.
                val flow = if (it == 101) SessionFlow.START else SessionFlow.END
                BigFoot.logEvent(SessionEvent(flow).withSource(SOURCE))
            }
    }

    private companion object {
        const val SOURCE = "com.brivirel.bigfoot"
    }
}
