package com.brivirel.sos

import android.content.Context
import android.os.Bundle

/**
 * Entry point of the offer screens: set up once at the app's start with with(app)...init(), then
 * show(spot) opens the variant the app's chooser picks for that spot.
 */
class Sos private constructor() {

    /**
     * The app context given to with(), null before init().
     */
    val context: Context?
        get() = SosManager.getContext()

    companion object {
        @JvmStatic
        val instance = Sos()

        @JvmStatic
        fun with(context: Context): ModuleConfig<Any> = ModuleConfig(context.applicationContext)

        @JvmStatic
        @JvmOverloads
        fun show(spot: String, payload: Bundle? = null) = SosManager.show(spot, payload)

        /**
         * A new config for the chooser, e.g. a newly loaded remote config.
         */
        @JvmStatic
        fun <T : Any> update(config: T) = SosManager.update(config)

        suspend fun sendClosed(spot: String) = SosManager.sendClosed(spot)
    }
}
