/*
 * Gathers attribution identifiers for reporting: a value from an external content provider, the
 * Adjust ID and attribution fields, and the Adjust device UUID. The UUID is read by reflection
 * from the running Adjust instance's activity state. If that fails, it is read from the state
 * Adjust serialized to its "AdjustIoActivityState" file. Each getter recomputes its value on every
 * access, and failures become null instead of exceptions.
 */
package com.brivirel.device.info

import android.app.Application
import android.net.Uri
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.ActivityState
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.Util
import com.brivirel.android.AppContext
import java.lang.reflect.Field
import timber.log.Timber

object AnalyticsInfo {
    private val context: Application = AppContext.app

    val facebookAttributionId: String?
        get() {
            try {
                val contentResolver = context.contentResolver
                val projection = arrayOf("aid")
                val attributionIdUri = Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider")
                // A null cursor means the provider could not be resolved, so there is no value to
                // read.
                val cursor = contentResolver.query(attributionIdUri, projection, null, null, null)
                    ?: return null

                // An empty cursor gives null. A missing column makes getColumnIndex return -1, so
                // getString throws and the catch returns null.
                val attributionId = if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndex("aid")) else null
                cursor.close()
                return attributionId
            } catch (exception: Exception) {
                return null
            }

        }

    val adjustAndroidUuid: String?
        get() {
            // The live value wins. The stored file is read only when the reflective lookup fails,
            // for example before Adjust has created its activity handler.
            return liveAdjustAndroidUuid ?: storedAdjustAndroidUuid
        }

    val adjustSdkVersion: String?
        get() {
            return try {
                "android4.28.8"
            } catch (e: Exception) {
                Timber.e(e)
                null
            }

        }

    val adjustId: String?
        get() = Adjust.getAdid()

    val adjustCampaign: String?
        get() {
            // Each attribution getter fetches the attribution again and yields null when none
            // exists yet. Reading several fields in a row can therefore mix values if the
            // attribution changes in between.
            val attribution = Adjust.getAttribution() ?: return null
            return attribution.campaign
        }

    val adjustAdGroup: String?
        get() {
            val attribution = Adjust.getAttribution() ?: return null
            return attribution.adgroup
        }

    val adjustCreative: String?
        get() {
            val attribution = Adjust.getAttribution() ?: return null
            return attribution.creative
        }

    val adjustClickLabel: String?
        get() {
            val attribution = Adjust.getAttribution() ?: return null
            return attribution.clickLabel
        }

    val adjustTrackerToken: String?
        get() {
            val attribution = Adjust.getAttribution() ?: return null
            return attribution.trackerToken
        }

    val adjustTrackerName: String?
        get() {
            val attribution = Adjust.getAttribution() ?: return null
            return attribution.trackerName
        }

    val adjustNetwork: String?
        get() {
            val attribution = Adjust.getAttribution() ?: return null
            return attribution.network
        }

    private val liveAdjustAndroidUuid: String?
        get() {
            // Follows three private fields in turn: AdjustInstance.activityHandler,
            // ActivityHandler.activityState, then ActivityState.uuid. A renamed field, a null link
            // in the chain or a null uuid throws, and each such failure is logged and turned into
            // null.
            try {
                val instance = Adjust.getDefaultInstance()
                val activityHandlerField = getField(AdjustInstance::class.java, "activityHandler")
                activityHandlerField.isAccessible = true
                val activityHandler = activityHandlerField.get(instance)

                val activityStateField = getField(ActivityHandler::class.java, "activityState")
                activityStateField.isAccessible = true
                val activityState = activityStateField.get(activityHandler)

                val uuidField = getField(ActivityState::class.java, "uuid")
                uuidField.isAccessible = true
                return uuidField.get(activityState) as String
            } catch (e: Exception) {
                Timber.e(e)
                return null
            }

        }

    private val storedAdjustAndroidUuid: String?
        get() {
            try {
                // Deserializes the persisted state. Null means nothing was saved, which returns
                // null without logging.
                val activityState = Util.readObject(
                    context, "AdjustIoActivityState",
                    "Activity state", ActivityState::class.java
                )
                if (activityState != null) {
                    val uuidField = getField(ActivityState::class.java, "uuid")
                    uuidField.isAccessible = true
                    return uuidField.get(activityState) as String
                }
            } catch (e: Exception) {
                Timber.e(e)
            }

            return null
        }

    private fun getField(clazz: Class<*>, fieldName: String): Field {
        try {
            // getDeclaredField sees only fields declared on this exact class, so the search climbs
            // the superclasses. For example, a field declared on a parent P of C fails on C and is
            // found on P. Past Object, the NoSuchFieldException is rethrown.
            return clazz.getDeclaredField(fieldName)
        } catch (nsfe: NoSuchFieldException) {
            val superClass = clazz.superclass ?: throw nsfe
            return getField(superClass, fieldName)
        }

    }
}
