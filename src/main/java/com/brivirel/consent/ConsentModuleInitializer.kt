/*
 * Starts Consent with the config's consent settings; when there are none, it only logs that the
 * module's config is absent.
 */
package com.brivirel.consent

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.Config
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.module.ModuleType

@Keep
class ConsentModuleInitializer : ModuleInitializer {
    override fun initModule(app: Application, config: Config) {
        config.consentConfig?.let { Consent.init(app, it) } ?: ModuleType.Consent.logModuleConfigAbsent()
    }
}
