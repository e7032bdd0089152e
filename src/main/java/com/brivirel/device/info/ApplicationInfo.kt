/*
 * Reports the host app's label, package, version name and version code from the package manager,
 * plus a fixed SDK version string. Each lookup runs on every access. A missing package yields ""
 * for the name and null for both versions.
 */
package com.brivirel.device.info

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import com.brivirel.android.AppContext

object ApplicationInfo {
    private val context: Application = AppContext.app

    val appName: String
        get() {
            try {
                val packageManager = context.packageManager
                val appInfo = packageManager.getApplicationInfo(context.packageName, 0)
                return appInfo.loadLabel(packageManager).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                return ""
            }

        }

    val packageName: String
        get() = context.packageName

    val appVersion: String?
        get() {
            try {
                val packageManager = context.packageManager
                val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
                return packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                return null
            }

        }

    val buildVersion: Long?
        get() {
            try {
                val packageManager = context.packageManager
                val pInfo = packageManager.getPackageInfo(context.packageName, 0)
                // longVersionCode exists only from API 28 (P). Earlier releases only have the int
                // versionCode, which is widened to Long.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    pInfo.longVersionCode
                else
                    pInfo.versionCode.toLong()
            } catch (e: PackageManager.NameNotFoundException) {
                return null
            }

        }

    /**
     * Hard-coded, independent of the app's own version.
     */
    val sdkVersion: String
        get() = "2.30.6"
}
