/*
 * Determines whether the app was installed from somewhere other than Google Play. init runs once:
 * it loads the installer preference and fills it from the package manager only when it is empty,
 * so a value saved earlier wins. isOemBuild compares that value with the Play Store package, and
 * forceGP overrides the result.
 */
package com.brivirel.platforms.oem

import android.app.Application
import com.brivirel.android.event.prefs.BaseAnalyticsPrefs
import com.brivirel.android.ext.OemModuleApi
import com.f2prateek.rx.preferences2.Preference

private const val EMPTY_INSTALLER = "no installer"
private const val GOOGLE_APP_STORE_PACKAGENAME = "com.android.vending"

object OemDetector : OemModuleApi {

    private lateinit var app: Application
    private var forceGP = false

    private var installerPreference: Preference<String>? = null

    override fun getInstaller(): String? {
        return installerPreference?.get()
    }

    override fun isOemBuild(): Boolean {
        // This is also true before init, because getInstaller then returns null.
        return GOOGLE_APP_STORE_PACKAGENAME != getInstaller() && !forceGP
    }

    fun init(app: Application, forceGP: Boolean = false) {
        // Later calls are ignored, including ones with a different forceGP.
        if (this::app.isInitialized) {
            return
        }
        this.app = app
        this.forceGP = forceGP

        installerPreference = BaseAnalyticsPrefs.get(this.app).installerPackage()
        saveInstaller()
    }

    private fun saveInstaller() {
        val installerPackage = installerPreference?.get()
        if (installerPackage.isNullOrEmpty()) {

            val packManager = app.packageManager
            val installer = packManager.getInstallerPackageName(app.packageName)

            installerPreference?.set(if (installer.isNullOrEmpty()) EMPTY_INSTALLER else installer)
        }
    }

}
