/*
 * Gathers device, app, locale, advertising and attribution identifiers from a Context. Most
 * getters compute their value again on each read. The Configuration is captured lazily on first
 * use, and the advertising client is chosen once when the object is built. Failures in optional
 * sources are logged and become null or false rather than being thrown. The Adjust UUID is first
 * read by reflection from the live SDK objects, and if that fails it is read from the SDK's stored
 * activity-state file.
 */
package com.brivirel.android.transaction.manager.util

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.ActivityState
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.Util
import com.brivirel.android.billing.abstraction.init.ads.AdvertisingClient
import com.brivirel.android.billing.abstraction.init.ads.AdvertisingClientSearcher
import timber.log.Timber
import java.lang.reflect.Field
import java.util.Locale

class DeviceInfo(private val context: Context) {

    /**
     * Read once on first access and kept for the life of this instance.
     */
    private val configuration: Configuration by lazy { context.resources.configuration }

    /**
     * Resolved once per instance. Its getId and isLimitAdTrackingEnabled calls may throw, and the
     * two getters below catch that.
     */
    private val advertisingClient: AdvertisingClient = AdvertisingClientSearcher().search()

    /**
     * Any exception from the client is logged and turns into null.
     */
    val advertisingId: String?
        get() = try {
            advertisingClient.getId(context)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

    /**
     * Errors give false, so a failed lookup reads the same as tracking being allowed.
     */
    val isLimitAdTrackingEnabled: Boolean
        get() = try {
            advertisingClient.isLimitAdTrackingEnabled(context)
        } catch (e: Exception) {
            Timber.e(e)
            false
        }

    val packageName: String
        get() = context.packageName

    /**
     * Null when the package manager cannot find this app's own package.
     */
    val appVersion: String?
        get() {
            return try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }

    val deviceType: String?
        get() {
            // Keeps only the size bits of screenLayout: SMALL or NORMAL map to "phone", LARGE or
            // XLARGE map to "tablet", and UNDEFINED gives null.
            val screenLayout = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            return when (screenLayout) {
                Configuration.SCREENLAYOUT_SIZE_SMALL, Configuration.SCREENLAYOUT_SIZE_NORMAL ->
                    DEVICE_TYPE_PHONE
                Configuration.SCREENLAYOUT_SIZE_LARGE, Configuration.SCREENLAYOUT_SIZE_XLARGE ->
                    DEVICE_TYPE_TABLET
                else -> null
            }
        }

    val osName: String
        get() = OS_NAME

    val deviceName: String
        get() = Build.MODEL

    val osVersion: String
        get() = Build.VERSION.RELEASE

    val apiLevel: String
        get() = Build.VERSION.SDK_INT.toString()

    val deviceManufacturer: String
        get() = Build.MANUFACTURER

    val language: String?
        get() = locale?.language

    val country: String?
        get() = locale?.country

    /**
     * On API 24 and later this uses the first entry of the configuration's locale list. An empty
     * list, or an older API level, falls back to the single configuration.locale.
     */
    private val locale: Locale?
        @TargetApi(Build.VERSION_CODES.N)
        get() = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locales = configuration.locales
            if (locales.size() > 0) locales[0] else null
        } else {
            null
        }) ?: configuration.locale

    val sdkVersion: String
        get() = "2.23.2"

    val hardwareName: String
        get() = Build.DISPLAY

    val cpuType: String
        get() {
            // Starts empty so that pre-Lollipop devices, or an empty SUPPORTED_ABIS, fall back to
            // CPU_ABI. Otherwise the first ABI in the list is used, which is the most preferred
            // one.
            var abis = arrayOf<String>()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                abis = Build.SUPPORTED_ABIS
            }
            return if (abis.isEmpty()) Build.CPU_ABI else abis[0]
        }

    /**
     * Queries the Facebook app's attribution content provider for its "aid" column. Returns null
     * when there is no provider, the cursor has no row, or anything throws.
     */
    fun getFacebookAttributionId(): String? {
        return try {
            val contentUri = Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider")
            val projection = arrayOf("aid")
            val cursor = context.contentResolver.query(
                contentUri,
                projection,
                null,
                null,
                null
            ) ?: return null
            // The cursor is closed on both the empty path and the found path before returning.
            if (!cursor.moveToFirst()) {
                cursor.close()
                return null
            }
            val attributionId = cursor.getString(cursor.getColumnIndex("aid"))
            cursor.close()
            attributionId
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Try adjust uuid from default instance (if one) and via file within storage.
     */
    fun getAdjustAndroidUuid(): String? = adjustAndroidUuid1 ?: adjustAndroidUuid2

    /**
     * This method is hillbilly, so it may not work in future
     * @return Actual adjust uuid if it's already created. Else will return null
     */
    private val adjustAndroidUuid1: String?
        get() = try {
            // Follows private fields via reflection: AdjustInstance.activityHandler, then
            // ActivityHandler.activityState, then ActivityState.uuid. A missing field, a null
            // object along the chain or a non-String uuid throws, is logged and yields null.
            val adjustInstance = Adjust.getDefaultInstance()

            // getField also searches superclasses, so the field may be declared on a parent class.
            val activityHandlerField = getField(AdjustInstance::class.java, "activityHandler")
            activityHandlerField.isAccessible = true
            val activityHandler = activityHandlerField.get(adjustInstance)

            val activityStateField = getField(ActivityHandler::class.java, "activityState")
            activityStateField.isAccessible = true
            val activityState = activityStateField.get(activityHandler)

            val idField = getField(ActivityState::class.java, "uuid")
            idField.isAccessible = true
            val id = idField.get(activityState) as String

            id
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

    /**
     * Extract uuid from Activity state file.
     */
    private val adjustAndroidUuid2: String?
        get() = try {
            // Reads the SDK's serialized activity state from app storage and takes uuid from it
            // the same way. A null read result returns null without logging.
            val fileName = "AdjustIoActivityState"
            val loadName = "Activity state"
            val result = Util.readObject(context, fileName, loadName, ActivityState::class.java)
            if (result != null) {
                val idField = getField(ActivityState::class.java, "uuid")
                idField.isAccessible = true
                val id = idField.get(result) as String
                id
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

    /**
     * Looks for a declared field of any visibility on the class, then on each superclass in turn.
     * When no class in the chain has the field, it rethrows the NoSuchFieldException from the
     * topmost class.
     */
    @Throws(NoSuchFieldException::class)
    private fun getField(clazz: Class<*>, fieldName: String): Field {
        return try {
            clazz.getDeclaredField(fieldName)
        } catch (e: NoSuchFieldException) {
            if (clazz.superclass != null) {
                getField(
                    clazz.superclass, fieldName
                )
            } else {
                throw e
            }
        }
    }

    fun getAdjustSdkVersion(): String? {
        return try {
            return "android4.28.1"
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Passes on Adjust's own ID unchanged; the result is nullable as typed.
     */
    fun getAdjustId(): String? = Adjust.getAdid()

    /**
     * Fixed values returned by osName and deviceType.
     */
    companion object {
        private const val OS_NAME = "android"
        private const val DEVICE_TYPE_TABLET = "tablet"
        private const val DEVICE_TYPE_PHONE = "phone"
    }
}
