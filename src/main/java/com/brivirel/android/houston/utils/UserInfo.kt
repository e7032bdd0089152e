/*
 * Collects app, device, locale and attribution values into one singleton. Build and SDK constants
 * are read once when the object starts. Locale, package and attribution getters read again on
 * every access. The advertising ID is looked up off the main thread.
 */
package com.brivirel.android.houston.utils

import android.os.Build
import com.adjust.sdk.Adjust
import com.brivirel.android.AppContext
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

object UserInfo {

    val sdkVersion = "2.23.2"
    val deviceOSVersion: String = Build.VERSION.RELEASE
    val deviceModel: String = Build.MODEL

    /**
     * Read from the default locale on each access, so runtime changes show up; e.g. en_US gives
     * locale "en_US", languageCode "en" and countryCode "US".
     */
    val locale: String
        get() = Locale.getDefault().toString()
    val languageCode: String
        get() = Locale.getDefault().language
    val countryCode: String
        get() = Locale.getDefault().country

    val appId: String
        get() = AppContext.get().packageName
    val appVersionName: String
        get() = AppContext.get().packageManager.getPackageInfo(appId, 0).versionName
    val appVersionCode: Long
        get() = AppContext.get().packageManager.getPackageInfo(appId, 0).versionCode.toLong()

    val adjustNetwork: String?
        get() = Adjust.getAttribution()?.network

    /**
     * Runs the blocking lookup on the IO dispatcher. Returns null if the lookup throws or the user
     * has limited ad tracking, and otherwise returns the ID.
     */
    suspend fun fetchAdvertisingId(): String? = withContext(Dispatchers.IO) {
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(AppContext.get())
        } catch (ignore: Exception) {
            null
        }?.takeIf { !it.isLimitAdTrackingEnabled }?.id
    }
}
