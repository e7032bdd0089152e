package com.brivirel.android

import android.app.Application

/**
 * The application the platform libraries work with; set once at start by PlatformsSdk.init.
 */
object AppContext {
    @Volatile
    private var application: Application? = null

    @JvmStatic
    val app: Application
        get() = application ?: throw IllegalStateException("AppContext is not set: call PlatformsSdk.init first")

    @JvmStatic
    fun get(): Application = app

    @JvmStatic
    fun set(app: Application) {
        application = app
        AppContextProvider.context = app.applicationContext
    }
}
