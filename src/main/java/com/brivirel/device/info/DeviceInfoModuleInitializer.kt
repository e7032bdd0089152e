/*
 * Registers as a module initializer so that, when the module is initialized with the application
 * and config, device-info setup starts.
 */
package com.brivirel.device.info

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.Config
import com.brivirel.android.module.ModuleInitializer

@Keep
internal class DeviceInfoModuleInitializer : ModuleInitializer {
    override fun initModule(app: Application, config: Config) {
        DeviceInfoSetup.start()
    }
}
