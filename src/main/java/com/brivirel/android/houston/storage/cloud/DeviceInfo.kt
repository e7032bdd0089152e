/*
 * Collects app and device facts from the Context, Build and default Locale and writes them as form
 * fields into an OkHttp body. Package data and the advertising ID are read once at construction,
 * and the rest on each access.
 */
package com.brivirel.android.houston.storage.cloud

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.Locale
import okhttp3.FormBody

internal class DeviceInfo(context: Context) {

  val appId: String = context.packageName

  /**
   * A missing package leaves both version fields null.
   */
  private val packageInfo = try {
    context.packageManager.getPackageInfo(appId, 0)
  } catch (e: PackageManager.NameNotFoundException) {
    null
  }

  val appVersionName: String? = packageInfo?.versionName

  val appVersionCode: Long? = packageInfo?.versionCode?.toLong()

  // Only reported when the user has not limited ad tracking
  val advertisingId: String? =
    try {
      // This call blocks while it runs, and any failure, such as a main-thread call, leaves the ID
      // null.
      AdvertisingIdClient.getAdvertisingIdInfo(context)
    } catch (e: Exception) {
      null
    }?.takeIf { !it.isLimitAdTrackingEnabled }
      ?.id

  val sdkVersion: String
    get() {
      return "2.16.5"
    }

  val deviceOSVersion: String
    get() {
      return Build.VERSION.RELEASE
    }

  val deviceModel: String
    get() {
      return Build.MODEL
    }

  val languageCode: String
    get() {
      // Gives a value such as "en_US", while countryCode gives just "US".
      return Locale.getDefault().toString()
    }

  val countryCode: String
    get() {
      return Locale.getDefault().country
    }

  fun fillInto(body: FormBody.Builder): Unit {
    body.add("bundle_id", appId)
    body.add("sdk_version", sdkVersion)
    body.add("platform", "android")
    body.add("os_version", deviceOSVersion)
    // A null value is sent as the text "null".
    body.add("app_version", appVersionName.toString())
    body.add("build_version", appVersionCode.toString())
    body.add("store_version", appVersionName.toString())
    body.add("device_model", deviceModel)
    body.add("device_lang", languageCode)
    body.add("device_country", countryCode)
    body.add("idfa", advertisingId.toString())
  }
}
