/*
 * An empty install, for slots that need no startup work.
 */
package com.brivirel.flight.tracker.appcomponent

import android.app.Application

/**
 * [AppComponent] that does nothing.
 */
internal class NoOpAppComponent : AppComponent {
    override fun install(app: Application) {
    }
}
