/*
 * Loads ThreeTenABP timezone data, then installs a global RxJava error handler that logs only each
 * error's class.
 */
package com.brivirel.flight.tracker.appcomponent

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber

/**
 * Initializes third-party libraries.
 */
internal class LibrariesAppComponent : AppComponent {
    override fun install(app: Application) {
        // Timezones
        AndroidThreeTen.init(app)

        // RxJava error handling
        registerRxErrorHandler()
    }

    /**
     * Log uncaught RxJava errors.
     */
    private fun registerRxErrorHandler() {
        val undeliverableExceptionHandler: (Throwable) -> Unit = { e ->
            Timber.w("Unhandled error %s", e.javaClass)
        }
        // Without a handler, RxJava passes undeliverable errors to the thread's uncaught-exception
        // handler, which crashes the app.
        RxJavaPlugins.setErrorHandler { undeliverableExceptionHandler(it) }
    }
}
