package com.brivirel.android

import android.app.Application
import android.content.Context

/**
 * Gives the application set in AppContext to the callers that read it through this class.
 */
class AppContextProvider private constructor() {

    fun getApplication(): Application = AppContext.app

    companion object {
        /**
         * The application context, null until AppContext is set.
         */
        @JvmField
        var context: Context? = null

        @JvmField
        val instance = AppContextProvider()

        @JvmStatic
        fun get(): Context = AppContext.app

        @JvmStatic
        fun getAppContext(): Context = AppContext.app
    }
}
