package com.brivirel.platforms.oem

import android.app.Application
import com.brivirel.android.PlatformsSdk
import timber.log.Timber

/**
 * Detects once, at start, whether this is an OEM build: one not installed from Google Play, unless
 * the app forces Play behaviour through [OemExtenderApi].
 */
object OemPlatform {

    fun init(app: Application, debug: Boolean) {
        val forceGP = (PlatformsSdk.getInfrastructureConfigProvider() as? OemExtenderApi)?.forceGP() ?: false
        OemDetector.init(app, forceGP)
        if (debug) Timber.d("Installer %s, OEM build %s", OemDetector.getInstaller(), OemDetector.isOemBuild())
    }

    fun getOemName(): String? = OemDetector.getInstaller()

    fun isOem(): Boolean = OemDetector.isOemBuild()
}
