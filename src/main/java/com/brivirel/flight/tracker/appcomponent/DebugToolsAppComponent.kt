/*
 * A startup step whose onCreate does nothing.
 */
package com.brivirel.flight.tracker.appcomponent

import android.app.Application

class DebugToolsAppComponent : AppComponent {

    override fun onCreate(app: Application) {
    }
}
