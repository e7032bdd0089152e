package com.brivirel.flight.tracker.appcomponent

import android.app.Application
import com.brivirel.flight.tracker.di.AppDependencyModules
import com.brivirel.flight.tracker.di.repositoryModule
import com.brivirel.flight.tracker.di.serverModule
import com.brivirel.flight.tracker.di.settingsModule
import com.brivirel.flight.tracker.platforms.offersModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level

/**
 * Configures Koin.
 */
internal class KoinAppComponent : AppComponent {
    override fun install(app: Application) {
        // Koin's global context can only be started once per process, so install must run before
        // any component that resolves dependencies; a context left by an earlier Application in
        // the same process (as under Robolectric) is stopped first.
        stopKoin()
        startKoin {
            configureKoin(app, this)
        }
    }

    private fun configureKoin(
        application: Application,
        koinApplication: KoinApplication
    ) {
        with(koinApplication) {
            // Only error-level Koin messages are logged.
            androidLogger(Level.ERROR)
            // Registers the Application so module definitions can resolve an Android Context.
            androidContext(application)
            modules(
                listOf(
                    serverModule,
                    repositoryModule,
                    AppDependencyModules.dataModule,
                    AppDependencyModules.platformModule,
                    AppDependencyModules.databaseModule,
                    AppDependencyModules.viewModelModule,
                    AppDependencyModules.weatherModule,
                    AppDependencyModules.networkModule,
                    offersModule,
                    settingsModule,
                )
            )
        }
    }
}
