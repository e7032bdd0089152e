package com.brivirel.android.module

import android.app.Application
import com.brivirel.android.config.Config

/**
 * Starts one platform module with the platform configuration. Implementations are loaded by name
 * (see ModuleType), so they need a public no-arg constructor.
 */
interface ModuleInitializer {
    fun initModule(app: Application, config: Config)
}
