/*
 * One startup step that receives the Application in its onCreate.
 */
package com.brivirel.flight.tracker.appcomponent

import android.app.Application

interface AppComponent {

    fun onCreate(app: Application)
}
