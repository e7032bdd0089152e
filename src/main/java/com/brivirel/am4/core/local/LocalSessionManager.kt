/*
 * Keeps the local state for analytics: user properties and module properties in two separate
 * preference stores, and session, version and event data in a session store that it delegates to.
 * Callers use it to drive the session lifecycle and, through the query interface it implements, to
 * read events by type across all data, per version or for the current session. startSession
 * refreshes device, app and attribution properties before the storage opens a session, so the
 * properties are current when the session begins. A property is written only when its value is
 * non-null, so an earlier stored value stays in place otherwise.
 */
package com.brivirel.am4.core.local

import android.content.SharedPreferences
import android.os.Build
import com.brivirel.am4.core.UserPropertiesKeys
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventType
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.local.db.session.VersionEntity
import com.brivirel.am4.core.local.db.session.VersionedFullSessionEntity
import com.brivirel.am4.core.local.session.SessionStorage
import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.push.FirebaseInfoService
import com.brivirel.am4.util.Am4Log
import com.brivirel.am4.util.Prefs
import com.brivirel.am4.util.io
import com.brivirel.am4.util.lowerCased
import com.brivirel.android.AppContext
import com.brivirel.android.analytics.DataCollectionConsent
import com.brivirel.android.event.prefs.BaseAnalyticsPrefs
import com.brivirel.device.info.AnalyticsInfo
import com.brivirel.device.info.ApplicationInfo
import com.brivirel.device.info.DeviceInfo
import com.brivirel.device.info.OSInfo
import com.brivirel.device.info.UserInfo
import java.util.Date
import java.util.Locale

class LocalSessionManager : EventQueries {

    companion object {
        private const val DEFAULT_AM_SUBSCRIPTION_STATUS = "free"
        private const val DEFAULT_SUBSCRIPTION_STATUS = "Free"
        private const val PROPERTIES_STORAGE_KEY = "user_properties_storage"
        private const val MODULE_STORAGE_KEY = "module_properties_storage"
    }

    /**
     * This store is internal so other code in the module can read it directly, and update reads
     * existing values from it to keep them.
     */
    internal val propertiesStorage = Prefs(PROPERTIES_STORAGE_KEY)
    private val modulePropertiesStorage = Prefs(MODULE_STORAGE_KEY)
    private val sessionStorage = SessionStorage()

    private val analyticsPref = BaseAnalyticsPrefs.get(AppContext.app)

    val firstVersion: VersionEntity
        get() = sessionStorage.firstVersion

    val currentSession: UserSessionEntity?
        get() = sessionStorage.currentSession

    val currentSessionId: String?
        get() = sessionStorage.currentSessionId

    val notReportedSessions: List<VersionedFullSessionEntity>
        get() = sessionStorage.notReportedSessions

    val notReportedEventsInSession: List<EventEntity>
        get() = sessionStorage.notReportedEventsInSession

    val versionStartTime: Date
        get() = sessionStorage.currentAppVersionLaunchDate

    /**
     * The order matters here: properties are refreshed before the storage session opens.
     */
    suspend fun startSession() {
        update()
        sessionStorage.startSession()
    }

    fun stopSession() {
        sessionStorage.stopSession()
    }

    fun submitSessionStopping() {
        sessionStorage.submitSessionStopping()
    }

    fun submitNotReportedEvents() {
        sessionStorage.submitNotReportedEvents()
    }

    /**
     * This overload marks only the events with the given ids.
     */
    fun submitNotReportedEvents(ids: List<String>) {
        sessionStorage.submitNotReportedEvents(ids)
    }

    fun stopAllNotReportedSessions() {
        sessionStorage.stopAllNotReportedSessions()
    }

    fun getProperty(key: String): String? {
        return propertiesStorage[key]
    }

    /**
     * Only the key is logged, never the value.
     */
    fun setProperty(key: String, value: String) {
        Am4Log.d("User property [$key] defined")
        propertiesStorage[key] = value
    }

    val allProperties: Map<String, String>
        get() = propertiesStorage.all()

    override fun events(type: AmEventType): List<EventEntity> {
        return sessionStorage.eventsByType(type)
    }

    override fun session(): UserSessionEntity? = currentSession

    /**
     * runCatching turns any exception thrown while reading the first version into null, so the
     * query returns null instead of throwing.
     */
    override fun version(): VersionEntity? = runCatching { firstVersion }.getOrNull()

    /**
     * Any exception thrown while reading the launch date becomes null in the same way.
     */
    override fun versionDate(): Date? = runCatching { versionStartTime }.getOrNull()

    override fun globalEvents(type: EventType): List<EventEntity> = sessionStorage.eventsByType(type)

    /**
     * When no session is active, this returns an empty list without asking storage.
     */
    override fun sessionEvents(type: EventType): List<EventEntity> =
        if (currentSessionId == null) emptyList() else sessionStorage.eventsByTypeInSession(type)

    override fun versionEvents(type: EventType): List<EventEntity> = sessionStorage.eventsByTypeInVersion(type)

    override fun userPropertyValue(key: String): String? = getProperty(key)

    fun eventsInVersion(type: AmEventType): List<EventEntity> {
        return sessionStorage.eventsByTypeInVersion(type)
    }


    fun eventsInSession(type: AmEventType): List<EventEntity> {
        return sessionStorage.eventsByTypeInSession(type)
    }

    /**
     * Only the count is logged, and the write runs inside the io helper.
     */
    suspend fun addMissedProperties(properties: Map<String, String>) {
        Am4Log.d("Adding missed user properties: Size = " + properties.size)
        io { propertiesStorage.setAll(properties) }
    }

    fun saveEvent(event: AmEvent): EventEntity {
        return sessionStorage.saveEvent(event)
    }

    /**
     * Module properties live in their own store, so they never appear among the user properties
     * returned by allProperties.
     */
    fun setModuleProperty(key: String, value: String) {
        modulePropertiesStorage[key] = value
    }

    fun getModuleProperty(key: String): String? {
        return modulePropertiesStorage[key]
    }

    suspend fun update() {
        // refresh all global properties
        Am4Log.d("Collecting user properties")
        // Both identifiers are read before the edit block starts, so the block only writes values
        // that are already in hand.
        val firebaseToken = FirebaseInfoService.getFireBaseToken()
        val instanceId = FirebaseInfoService.getFireBaseInstanceId()
        // Inside process the receiver is a SharedPreferences.Editor, which is why putSafe can be
        // called without a qualifier.
        propertiesStorage.process {
            putSafe(UserPropertiesKeys.idfa, DeviceInfo.idfa)
            putSafe(UserPropertiesKeys.idfv, DeviceInfo.idfv)
            putSafe(
                UserPropertiesKeys.isAdvertisingTrackingEnabled,
                (!DeviceInfo.isLimitAdTrackingEnabled).toString()
            )
            putSafe(UserPropertiesKeys.bundleId, ApplicationInfo.packageName)
            putSafe(UserPropertiesKeys.appVersion, ApplicationInfo.appVersion?.toString())
            putSafe(UserPropertiesKeys.deviceType, DeviceInfo.deviceType)
            putSafe(UserPropertiesKeys.deviceName, DeviceInfo.deviceName)
            putSafe(UserPropertiesKeys.deviceModel, DeviceInfo.deviceManufacturer)
            putSafe(UserPropertiesKeys.osName, OSInfo.getOsName())
            putSafe(UserPropertiesKeys.osVersion, OSInfo.getOsVersion())
            // osBuild stores the numeric API level as text.
            putSafe(UserPropertiesKeys.osBuild, Build.VERSION.SDK_INT.toString())
            putSafe(UserPropertiesKeys.languageCode, UserInfo.language)
            // The country code is uppercased with an English locale, and a null country is
            // skipped.
            putSafe(UserPropertiesKeys.countryCode, UserInfo.country?.uppercase(Locale.ENGLISH))
            putSafe(UserPropertiesKeys.hardwareName, DeviceInfo.hardwareName)
            putSafe(UserPropertiesKeys.sdkVersion, "2.30.6")
            putSafe(UserPropertiesKeys.timeZone, UserInfo.timezone)
            putSafe(UserPropertiesKeys.timeZoneId, UserInfo.timezoneId)
            // localeId comes from the default locale, separately from UserInfo.language above.
            putSafe(UserPropertiesKeys.localeId, Locale.getDefault().language)

            putSafe(UserPropertiesKeys.carrierName, UserInfo.carrierName)
            putSafe(UserPropertiesKeys.carrierIso, UserInfo.carrierIso)

            putSafe(UserPropertiesKeys.adjustAdid, AnalyticsInfo.adjustId)
            putSafe(UserPropertiesKeys.adjustTrackerToken, AnalyticsInfo.adjustTrackerToken)
            putSafe(UserPropertiesKeys.adjustTrackerName, AnalyticsInfo.adjustTrackerName)
            putSafe(UserPropertiesKeys.adjustNetwork, AnalyticsInfo.adjustNetwork)
            putSafe(UserPropertiesKeys.adjustCampaign, AnalyticsInfo.adjustCampaign)
            putSafe(UserPropertiesKeys.adjustAdgroup, AnalyticsInfo.adjustAdGroup)
            putSafe(UserPropertiesKeys.adjustCreative, AnalyticsInfo.adjustCreative)
            putSafe(UserPropertiesKeys.adjustClickLabel, AnalyticsInfo.adjustClickLabel)
            // The stored value is read first and written back unchanged, so only a missing key
            // gets the "free" default.
            putSafe(UserPropertiesKeys.amClientSubscriptionStatus, propertiesStorage[UserPropertiesKeys.amClientSubscriptionStatus] ?: DEFAULT_AM_SUBSCRIPTION_STATUS)
            // The default is passed to the shared analytics preferences rather than applied here.
            putSafe(UserPropertiesKeys.subscriptionStatus, analyticsPref.subscriptionStatus(DEFAULT_SUBSCRIPTION_STATUS).get())
            // Both consent values keep any stored answer and fall back to the lowercased
            // not-determined value only when the key is absent.
            putSafe(UserPropertiesKeys.promotionalPushConsent, propertiesStorage[UserPropertiesKeys.promotionalPushConsent] ?: DataCollectionConsent.NOT_DETERMINED.lowerCased())
            putSafe(UserPropertiesKeys.promotionalEmailConsent, propertiesStorage[UserPropertiesKeys.promotionalEmailConsent] ?: DataCollectionConsent.NOT_DETERMINED.lowerCased())
            putSafe(UserPropertiesKeys.fcmToken, firebaseToken)
            putSafe(UserPropertiesKeys.firebaseInstanceId, instanceId)
        }

        // The count covers every stored key, including keys set outside this method.
        Am4Log.d("Collected user properties, size=" + propertiesStorage.all().size)
    }

    /**
     * A null value is dropped instead of removing the key, so a value missing on this refresh
     * keeps the one saved before.
     */
    internal fun SharedPreferences.Editor.putSafe(key: String, value: String?) {
        value?.let { putString(key, it) }
    }
}
