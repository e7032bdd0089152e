package com.dormevan.injet

import android.content.Context
import android.content.Intent
import com.dormevan.core.functional.FunctionalResult
import com.dormevan.injet.assets.AssetFileManager
import com.dormevan.injet.module.ModuleContract
import java.io.File

/**
 * The web paywall: pages shown in a web view at the app's paywall spots, talking to the app through
 * the modules' native functions.
 */
class Injet internal constructor(
    private val context: Context,
    private val config: Config,
    internal val fileManager: AssetFileManager,
    internal val modules: List<ModuleContract>,
) {
    /**
     * What the app tells Injet.
     */
    interface Config {
        /** The page route shown for the spot, or null when the spot shows nothing. */
        fun routeForSpot(spot: String): String?

        /** How the paywall screen comes in. */
        fun transitionType(): TransitionType
    }

    @Volatile
    private var started = false

    /**
     * Allows spots to be presented; before this no paywall opens.
     */
    fun start() {
        started = true
        current = this
    }

    /**
     * Opens the paywall for [spot]. The result is true when a paywall opened, false when the spot
     * shows nothing now (not started, no route, or the pages are not on the device).
     */
    suspend fun presentSpot(spot: String): FunctionalResult<Throwable, Boolean> {
        if (!started) return FunctionalResult.Success(false)
        val route = config.routeForSpot(spot) ?: return FunctionalResult.Success(false)
        val url = fileManager.pageUrl(route, spot) ?: return FunctionalResult.Success(false)
        return try {
            context.startActivity(
                Intent(context, InjetActivity::class.java)
                    .putExtra(InjetActivity.EXTRA_URL, url)
                    .putExtra(InjetActivity.EXTRA_TRANSITION, config.transitionType().name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
            FunctionalResult.Success(true)
        } catch (e: RuntimeException) {
            FunctionalResult.Failure(e)
        }
    }

    /**
     * Opens the paywall for [spot] when it shows one.
     */
    suspend fun showPaywall(spot: String) {
        presentSpot(spot)
    }

    companion object {
        /** The instance the paywall screen serves; set by [start]. */
        @Volatile
        internal var current: Injet? = null
            private set

        /**
         * [pages] is the directory holding the unpacked pages; by default <app files>/injet/dist.
         */
        fun create(
            context: Context,
            config: Config,
            modules: List<ModuleContract> = emptyList(),
            pages: File = File(context.filesDir, "injet/dist"),
        ): Injet {
            val app = context.applicationContext
            return Injet(app, config, AssetFileManager(app, pages), modules)
        }
    }
}
