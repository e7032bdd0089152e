/*
 * Gathers facts about the app, device, locale, advertising identifiers and Adjust attribution into
 * one object of getters. Each getter is computed again on every read, except the configuration,
 * which is cached lazily. Values come from the package manager and Build fields, from Google Play
 * services and a content provider, and from the Adjust SDK. Adjust is read either through its
 * public API or by reflection on its internal fields via getField. Most failures are caught and
 * turned into null, an empty string or false, so callers must handle those fallbacks.
 */
package com.brivirel.am4.util

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build

import androidx.annotation.Nullable

import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.ActivityState
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.Util
import com.brivirel.android.AppContext
import com.google.android.gms.ads.identifier.AdvertisingIdClient

import java.lang.reflect.Field
import java.util.Locale

import timber.log.Timber

object UserEnvironmentInfo {

    /**
     * Read once, when the object is first initialized, and shared by every getter below.
     */
    internal val context: Application = AppContext.app

    /**
     * Fetched on first use and then reused by deviceType and locale.
     */
    private val configuration: Configuration by lazy {
        context.resources.configuration
    }

    val osName: String
        get() = OS_NAME

    val sdkVersion: String
        get() = "2.23.2"

    val packageName: String
        get() = context.packageName

    val appName: String
        get() {
            // Stays empty if the package lookup fails, so this getter never returns null.
            var result = ""
            try {
                val pm = context.packageManager
                val packageInfo = pm.getApplicationInfo(context.packageName, 0)
                result = packageInfo.loadLabel(pm).toString()
            } catch (ignored: PackageManager.NameNotFoundException) {
            }

            return result
        }

    val appVersion: String?
        get() {
            try {
                // Gives null both when the lookup fails and when the manifest declares no
                // versionName.
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                return packageInfo.versionName
            } catch (ignored: PackageManager.NameNotFoundException) {
            }

            return null
        }

    val appVersionCode: Int?
        @SuppressWarnings("deprecation")
        get() {
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // This is the deprecated int form of the version code.
                return packageInfo.versionCode
            } catch (ignored: PackageManager.NameNotFoundException) {
            }

            return null
        }

    @get:Nullable
    val deviceType: String?
        get() {
            val screenLayout = configuration.screenLayout
            // Only the size bits of screenLayout are compared: small and normal map to phone,
            // large and xlarge to tablet, and an undefined size gives null.
            return when (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
                Configuration.SCREENLAYOUT_SIZE_SMALL, Configuration.SCREENLAYOUT_SIZE_NORMAL -> DEVICE_TYPE_PHONE
                Configuration.SCREENLAYOUT_SIZE_LARGE, Configuration.SCREENLAYOUT_SIZE_XLARGE -> DEVICE_TYPE_TABLET
                else -> null
            }
        }

    val deviceName: String
        get() = Build.MODEL

    val osVersion: String
        get() = Build.VERSION.RELEASE

    val osSdkVersion: Int
        get() = Build.VERSION.SDK_INT

    /* API level for android is SDK version
     **/
    val apiLevel: String
        get() = Build.VERSION.SDK_INT.toString()

    val deviceManufacturer: String
        get() = Build.MANUFACTURER

    val country: String?
        get() = locale?.country

    val language: String?
        get() = locale?.language

    private val locale: Locale?
        get() {
            var locale: Locale? = null

            // On API 24 and above, the first entry of the locale list is preferred; an empty list
            // or an older device falls back to the deprecated single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val localeList = configuration.locales
                if (localeList.size() > 0) {
                    locale = localeList.get(0)
                }
            }

            return locale ?: configuration.locale
        }

    val hardwareName: String
        get() = Build.DISPLAY

    /* CPU ABI list is supported since API-21, old deprecated API provides only one value, e.g. armeabi-v7a
     **/
    val cpuType: String?
        get() {
            // Before API 21, the empty array sends the check below to the deprecated CPU_ABI; from
            // 21 on, the first and most preferred supported ABI is returned.
            val abis = if (Build.VERSION.SDK_INT >= 21) Build.SUPPORTED_ABIS else arrayOf()

            return if (!abis.isNullOrEmpty()) {
                abis[0]
            } else Build.CPU_ABI
        }

    /* Use Google Play services to read advertising id and "limit ad tracking enabled" state.
     **/
    @get:Nullable
    val advertisingId: String?
        get() {
            var id: String? = null
            try {
                // This call blocks and is rejected on the main thread; that failure and any other
                // is logged and yields null.
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                id = info.id
            } catch (e: Exception) {
                Timber.e(e)
            }

            return id
        }

    /* Use Google Play services to read advertising id and "limit ad tracking enabled" state.
     **/
    val isLimitAdTrackingEnabled: Boolean
        get() {
            var enabled = false
            try {
                // This is a separate Play services lookup from advertisingId, so reading both
                // costs two calls; any failure reports false.
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                enabled = info.isLimitAdTrackingEnabled
            } catch (e: Exception) {
                Timber.e(e)
            }

            return enabled
        }

    @get:Nullable
    val facebookAttributionId: String?
        get() {
            return try {
                val contentProviderUri =
                    Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider")
                // A null cursor from the resolver returns null from the whole getter.
                val cursor = context.contentResolver.query(
                    contentProviderUri,
                    arrayOf("aid"),
                    null,
                    null,
                    null
                ) ?: return null

                // An empty result means there is no value; the cursor is closed before returning.
                if (!cursor.moveToFirst()) {
                    cursor.close()
                    return null
                }
                // getColumnIndex gives -1 for a missing column, which makes getString throw, and
                // the catch then returns null.
                val aid = cursor.getString(cursor.getColumnIndex("aid"))
                cursor.close()

                aid
            } catch (ex: Exception) {
                null
            }
        }

    @get:Nullable
    val adjustAndroidUuid: String?
        get() = adjustAndroidUuid1 ?: adjustAndroidUuid2

    @get:Nullable
    private val adjustAndroidUuid1: String?
        get() {
            try {
                // read 'activityHandler' field from AdjustInstance
                @SuppressWarnings("deprecation")
                val instance: AdjustInstance = Adjust.getDefaultInstance()
                // getField also searches superclasses, and isAccessible is set so that non-public
                // fields can be read. If any link in the chain is null, field.get throws and the
                // catch returns null.
                var field: Field = getField(AdjustInstance::class.java, "activityHandler")
                field.isAccessible = true
                val activityHandler = field.get(instance)

                // read 'activityState' field from ActivityHandler
                field = getField(ActivityHandler::class.java, "activityState")
                field.isAccessible = true
                val activityState = field.get(activityHandler)

                // read 'uuid' field from ActivityState
                field = getField(ActivityState::class.java, "uuid")
                field.isAccessible = true
                // A null uuid makes this cast throw, so it also ends in the catch and yields null.
                return field.get(activityState) as String
            } catch (e: Exception) {
                Timber.e(e)
                return null
            }
        }

    @get:Nullable
    private val adjustAndroidUuid2: String?
        get() {
            try {
                // Loads the activity state the SDK persisted under this name; if nothing was
                // saved, it is null and the getter returns null.
                @SuppressWarnings("deprecation") val activityState = Util.readObject(
                    context,
                    "AdjustIoActivityState",
                    "Activity state",
                    ActivityState::class.java
                )

                if (activityState != null) {
                    val field = getField(ActivityState::class.java, "uuid")
                    field.isAccessible = true
                    return field.get(activityState) as String
                }
            } catch (e: Exception) {
                Timber.e(e)
            }

            return null
        }

    val adjustSdkVersion: String?
        get() {
            try {
                return "android4.28.1"
            } catch (e: Exception) {
                Timber.e(e)
            }

            return null
        }

    /**
     * These getters delegate to the Adjust public API. Each attribution getter fetches the
     * attribution again and gives null while none is available.
     */
    val adjustId: String?
        get() = Adjust.getAdid()

    val adjustCampaign: String?
        get() = Adjust.getAttribution()?.campaign

    val adjustAdGroup: String?
        get() = Adjust.getAttribution()?.adgroup

    val adjustCreative: String?
        get() = Adjust.getAttribution()?.creative

    val adjustClickLabel: String?
        get() = Adjust.getAttribution()?.clickLabel

    val adjustTrackerToken: String?
        get() = Adjust.getAttribution()?.trackerToken

    val adjustTrackerName: String?
        get() = Adjust.getAttribution()?.trackerName

    val adjustNetwork: String?
        get() = Adjust.getAttribution()?.network

    val carrierName: String?
        get() {
            // Both carrier getters query the telephony service on every read and return what it
            // reports for the current network.
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return manager.networkOperatorName

        }

    val carrierIso: String?
        get() {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return manager.networkCountryIso
        }

    @Throws(NoSuchFieldException::class)
    private fun getField(clazz: Class<*>, fieldName: String): Field {
        try {
            return clazz.getDeclaredField(fieldName)
        } catch (e: NoSuchFieldException) {
            val superClass = clazz.superclass
            return if (superClass == null) {
                throw e
            } else {
                getField(superClass, fieldName)
            }
        }

    }

    private const val DEVICE_TYPE_PHONE = "phone"
    private const val DEVICE_TYPE_TABLET = "tablet"
    private const val OS_NAME = "android"
}
