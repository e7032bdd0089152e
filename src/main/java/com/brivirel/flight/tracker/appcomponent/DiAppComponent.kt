/*
 * Starts the process-wide Koin container, bound to the Application context, with every dependency
 * module of the app. Other components resolve their objects through app.getKoin(), so this one has
 * to run before any of them.
 */
package com.brivirel.flight.tracker.appcomponent

import android.app.Application
import com.brivirel.flight.tracker.di.appModule
import com.brivirel.flight.tracker.di.debugModule
import com.brivirel.flight.tracker.di.eventLoggerModule
import com.brivirel.flight.tracker.di.platformsModule
import com.brivirel.flight.tracker.di.roomModule
import com.brivirel.flight.tracker.di.serverModule
import com.brivirel.flight.tracker.di.viewModelModule
import com.brivirel.flight.tracker.di.weatherDataModule
import com.brivirel.flight.tracker.di.weatherOverlaysModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class DiAppComponent : AppComponent {

    override fun onCreate(app: Application) {
        // startKoin sets up one global Koin context, and calling it again while that context is
        // still running throws. It must therefore run exactly once for each process.
        startKoin {
            androidContext(app)
            modules(
                listOf(
                    appModule,
                    roomModule,
                    viewModelModule,
                    serverModule,
                    weatherDataModule,
                    eventLoggerModule,
                    debugModule,
                    platformsModule,
                    weatherOverlaysModule
                )
            )
        }
    }
}
