/*
 * Reads am4 push fields from a notification bundle and notification settings from the host app.
 * Payload getters return a string or null, including for a null bundle, and the boolean flags
 * default to false. Icon and color come from manifest meta-data, while channel name and
 * description come from string resources looked up by name. process and fillAdditionalInfo write
 * the processed and session flags that MarketingLifecycleCallbacks and DefaultNotificationFactory
 * rely on.
 */
package com.brivirel.am4.push.notification

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker

/**
 * Contains methods to work with notification bundle data.
 */
object NotificationUtils {

    const val ACTION_OPEN_BROADCAST = "com.brivirel.am4.NOTIFICATION_OPENED"
    const val ACTION_CLICKED_BROADCAST = "com.brivirel.am4.NOTIFICATION_CLICKED"

    internal const val KEY_TITLE = "title"
    internal const val KEY_BODY = "body"
    const val KEY_SPOT = "spot"
    internal const val KEY_DEEP_LINK = "dl"
    const val KEY_CAMPAIGN_ID = "cmpId"
    const val KEY_CAMPAIGN_NAME = "cmpName"
    const val KEY_SOURCE = "source"
    internal const val AM4_SOURCE = "am4g"
    internal const val AM4_PROCESSED_KEY = "am4_push_processed"

    // flag telling if user was on Session when push was sent
    internal const val AM4_IS_SESSION_SOURCE = "is_session_source"
    // Links to drawable resource ID for notification icon
    internal const val KEY_NOTIFICATION_ICON = "com.brivirel.am4.notification_icon"
    // Color to tint notification icon
    internal const val KEY_NOTIFICATION_COLOR = "com.brivirel.am4.notification_color"
    // Notification channel name
    internal const val KEY_NOTIFICATION_CHANNEL_NAME = "appMessagesNotificationChannelName"
    // Notification channel description
    internal const val KEY_NOTIFICATION_CHANNEL_DESCRIPTION = "appMessagesNotificationChannelDescription"

    private val context: Application get() = AppContext.app
    private val resources: Resources get() = context.resources
    /**
     * Fetched from the package manager on every access, so each icon or color call performs a
     * fresh lookup.
     */
    private val applicationInfo: ApplicationInfo get() = context.packageManager.getApplicationInfo(AppContext.app.packageName, PackageManager.GET_META_DATA)

    fun notificationIcon(): Int? {
        // Without any manifest meta-data, metaData is null and no icon is returned.
        val metaData: Bundle = applicationInfo.metaData ?: return null
        // getInt would give 0 for a missing key, so containsKey is what tells an absent value from
        // a set one.
        return if (metaData.containsKey(KEY_NOTIFICATION_ICON)) metaData.getInt(KEY_NOTIFICATION_ICON) else null
    }

    fun notificationColor(): Int? {
        val metaData: Bundle = applicationInfo.metaData ?: return null
        return if (metaData.containsKey(KEY_NOTIFICATION_COLOR)) metaData.getInt(KEY_NOTIFICATION_COLOR) else null
    }

    fun notificationChannelName(): String? {
        val identifier = stringIdentifier(KEY_NOTIFICATION_CHANNEL_NAME)
        // getIdentifier returns 0 when the app defines no string with this name in its own
        // package, which yields null here.
        if (identifier == 0) return null
        return resources.getString(identifier)
    }

    fun notificationChannelDescription(): String? {
        val identifier = stringIdentifier(KEY_NOTIFICATION_CHANNEL_DESCRIPTION)
        if (identifier == 0) return null
        return resources.getString(identifier)
    }

    fun title(extras: Bundle?) = extras.getOrNull(KEY_TITLE)

    fun message(extras: Bundle?) = extras.getOrNull(KEY_BODY)

    fun spot(extras: Bundle?) = extras.getOrNull(KEY_SPOT)

    fun deepLink(extras: Bundle?) = extras.getOrNull(KEY_DEEP_LINK)

    fun source(extras: Bundle?) = extras.getOrNull(KEY_SOURCE)

    /**
     * A null bundle and a missing key both count as not processed.
     */
    fun isProcessed(extras: Bundle?) = extras?.getBoolean(AM4_PROCESSED_KEY) ?: false

    fun process(activity: Activity) {
        runCatching {
            // The flag goes on a clone that replaces the activity's intent, so later reads of
            // activity.intent see it; any failure is swallowed by runCatching and leaves the
            // intent unchanged.
            val copy = activity.intent?.clone() as? Intent ?: return@runCatching
            copy.putExtra(AM4_PROCESSED_KEY, true)
            activity.intent = copy
        }
    }

    fun campaignId(extras: Bundle?) = extras.getOrNull(KEY_CAMPAIGN_ID)

    fun campaignName(extras: Bundle?) = extras.getOrNull(KEY_CAMPAIGN_NAME)

    fun isSessionSource(extras: Bundle?) = extras?.getBoolean(AM4_IS_SESSION_SOURCE) ?: false

    fun fillAdditionalInfo(extras: Bundle) {
        // AM4_IS_SESSION_SOURCE
        val isSessionSource = SessionTracker.getInstance().resumedActivity == null
        extras.putBoolean(AM4_IS_SESSION_SOURCE, isSessionSource)
    }

    private fun Bundle?.getOrNull(key: String): String? {
        // The null default makes both a missing key and a non-string value return null.
        return if (this != null) getString(key, null) else null
    }

    private fun stringIdentifier(name: String): Int {
        return resources.getIdentifier(name, "string", context.packageName)
    }
}
