package com.brivirel.android

import android.app.Application
import com.brivirel.android.init.PlatformsInfrastructureConfigProvider
import com.brivirel.android.module.ModuleType
import com.brivirel.android.verification.VerificationListener

/**
 * Starts the ads module alone, with the app's provider (which also carries the advertiser settings).
 */
object AdsManager {

    @JvmStatic
    fun init(
        app: Application,
        verificationListener: VerificationListener?,
        provider: PlatformsInfrastructureConfigProvider
    ) {
        PlatformsSdk.attach(app, verificationListener, provider)
        ModuleType.Advertiser.getModuleInitializer()?.initModule(app, ConfigKeys.config)
    }
}
