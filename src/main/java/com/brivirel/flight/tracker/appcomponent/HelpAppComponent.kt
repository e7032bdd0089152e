/*
 * Sets up the shared help-page manager once at startup. Its configuration holds a JavaScript
 * bridge built from the Application.
 */
package com.brivirel.flight.tracker.appcomponent

import android.app.Application
import com.brivirel.android.web.help.HelpConfig
import com.brivirel.android.web.help.HelpJsInterface
import com.brivirel.android.web.help.HelpManager

class HelpAppComponent : AppComponent {

    override fun onCreate(app: Application) {
        HelpManager.updateConfiguration(
            HelpConfig(
                jsInterface = HelpJsInterface(app)
            )
        )
    }
}
