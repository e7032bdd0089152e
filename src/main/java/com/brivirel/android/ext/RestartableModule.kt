package com.brivirel.android.ext

import android.app.Application

/**
 * A platform module that can refresh what it set up when the app asks it to.
 */
interface RestartableModule {
    fun restart(application: Application)
}
