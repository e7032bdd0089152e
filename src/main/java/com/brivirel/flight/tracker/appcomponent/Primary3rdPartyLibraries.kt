/*
 * Starts ThreeTenABP's time-zone data and installs a global RxJava error handler.
 */
package com.brivirel.flight.tracker.appcomponent

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber

class Primary3rdPartyLibraries : AppComponent {

    override fun onCreate(app: Application) {
        AndroidThreeTen.init(app)
        initRx()
    }

    private fun initRx() {
        // Undeliverable RxJava errors are logged by exception class alone instead of reaching the
        // default handling, which would crash the app.
        RxJavaPlugins.setErrorHandler { e ->
            Timber.w("Unhandled error %s", e.javaClass)
        }
    }
}
