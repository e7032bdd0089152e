/*
 * Initializes OemPlatform during module start-up and reports whether the device is OEM, asking
 * OemPlatform only once, on first read.
 */
package com.brivirel.platforms.oem

import android.app.Application
import com.brivirel.android.InitHolder
import com.brivirel.android.config.Config
import com.brivirel.android.ext.ModuleInfoX
import com.brivirel.android.module.ModuleInitializer

class OemModuleInitializer() : ModuleInitializer, ModuleInfoX {

    private val oemNameLazy = lazy { OemPlatform.getOemName() }
    private val isOemLazy = lazy { OemPlatform.isOem() }

    override val isOemDevice: Boolean
        get() = isOemLazy.value

    override fun initModule(app: Application, conf: Config) {
        // Any environment other than EnvironmentInfo yields false rather than failing the cast.
        val debugFlag = (InitHolder.CTX.env as? EnvironmentInfo)?.isDebug ?: false
        OemPlatform.init(app, debugFlag)
    }

}
