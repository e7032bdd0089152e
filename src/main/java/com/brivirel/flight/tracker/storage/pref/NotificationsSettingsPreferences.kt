/*
 * Keeps per-channel notification on/off switches in a binaryprefs file named
 * "NotificationsSettings.prefs". It also keeps a flag recording whether the user has changed them.
 * The two lookup methods map a NotificationChannelInfo to one boolean property. Each property
 * reads or writes its own key through a PreferenceDataStore adapter, so routing by channel and
 * direct property access hit the same stored value.
 */
package com.brivirel.flight.tracker.storage.pref

import android.content.Context
import com.brivirel.flight.tracker.push.channel.NotificationChannelInfo
import com.brivirel.flight.tracker.push.channel.NotificationChannelInfo.CHANNEL_ARRIVALS_FLIGHT_UPDATES
import com.brivirel.flight.tracker.push.channel.NotificationChannelInfo.CHANNEL_ARRIVALS_FLIGHT_UPDATES_2
import com.brivirel.flight.tracker.push.channel.NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_CHECKIN
import com.brivirel.flight.tracker.push.channel.NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_DEPARTURED
import com.brivirel.flight.tracker.push.channel.NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_REMINDERS
import com.brivirel.flight.tracker.push.channel.NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_UPDATES
import com.brivirel.flight.tracker.push.channel.NotificationChannelInfo.CHANNEL_SPECIAL_OFFERS
import com.brivirel.flight.tracker.push.channel.NotificationChannelInfo.CHANNEL_TRICKS
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences

/**
 * Flight-related channels default to off, while offers and tricks default to on. Any of them stays
 * at its default until it is written.
 */
class NotificationsSettingsPreferences(
    context: Context
) {

    private val pref: Preferences = BinaryPreferencesBuilder(context)
        .name(PREFS_NAME)
        .build()

    private val dataStore = pref.dataStore()

    /**
     * Each channel writes exactly one boolean key. For example, CHANNEL_ARRIVALS_FLIGHT_UPDATES_2
     * with false stores false under "arrivals_update_2" and leaves "arrivals_update" untouched.
     */
    fun updateNotificationInfo(info: NotificationChannelInfo, enabled: Boolean) {
        when (info) {
            CHANNEL_TRICKS -> tricksEnabled = enabled
            CHANNEL_SPECIAL_OFFERS -> offersEnabled = enabled
            CHANNEL_ARRIVALS_FLIGHT_UPDATES_2 -> arrivalsUpdates2Enabled = enabled
            CHANNEL_ARRIVALS_FLIGHT_UPDATES -> arrivalsUpdatesEnabled = enabled
            CHANNEL_DEPARTURES_FLIGHT_CHECKIN -> departuresCheckinEnabled = enabled
            CHANNEL_DEPARTURES_FLIGHT_DEPARTURED -> departuresDepartedEnabled = enabled
            CHANNEL_DEPARTURES_FLIGHT_REMINDERS -> departuresRemindersEnabled = enabled
            CHANNEL_DEPARTURES_FLIGHT_UPDATES -> departuresUpdateEnabled = enabled
        }
    }

    /**
     * This when is an expression with no else branch, so it must cover every
     * NotificationChannelInfo case. A new channel therefore needs a branch here, a matching branch
     * in updateNotificationInfo, and its own property.
     */
    fun notificationSettingByInfo(info: NotificationChannelInfo): Boolean {
        return when (info) {
            CHANNEL_TRICKS -> tricksEnabled
            CHANNEL_SPECIAL_OFFERS -> offersEnabled
            CHANNEL_ARRIVALS_FLIGHT_UPDATES_2 -> arrivalsUpdates2Enabled
            CHANNEL_ARRIVALS_FLIGHT_UPDATES -> arrivalsUpdatesEnabled
            CHANNEL_DEPARTURES_FLIGHT_CHECKIN -> departuresCheckinEnabled
            CHANNEL_DEPARTURES_FLIGHT_DEPARTURED -> departuresDepartedEnabled
            CHANNEL_DEPARTURES_FLIGHT_REMINDERS -> departuresRemindersEnabled
            CHANNEL_DEPARTURES_FLIGHT_UPDATES -> departuresUpdateEnabled
        }
    }

    /**
     * This flag is stored independently and is never set by updateNotificationInfo. Callers must
     * write it themselves.
     */
    var isUserChangedSettings: Boolean
        get() = dataStore.getBoolean(KEY_USER_CHANGED_SETTINGS, false)
        set(value) = dataStore.putBoolean(KEY_USER_CHANGED_SETTINGS, value)

    /**
     * Defaults to false. The same default applies to every departures and arrivals property below.
     */
    var departuresUpdateEnabled: Boolean
        get() = dataStore.getBoolean(KEY_DEPARTURES_UPDATE, false)
        set(value) = dataStore.putBoolean(KEY_DEPARTURES_UPDATE, value)

    var departuresRemindersEnabled: Boolean
        get() = dataStore.getBoolean(KEY_DEPARTURES_REMINDERS, false)
        set(value) = dataStore.putBoolean(KEY_DEPARTURES_REMINDERS, value)

    var departuresDepartedEnabled: Boolean
        get() = dataStore.getBoolean(KEY_DEPARTURES_DEPARTURED, false)
        set(value) = dataStore.putBoolean(KEY_DEPARTURES_DEPARTURED, value)

    var departuresCheckinEnabled: Boolean
        get() = dataStore.getBoolean(KEY_DEPARTURES_CHECKIN, false)
        set(value) = dataStore.putBoolean(KEY_DEPARTURES_CHECKIN, value)

    var arrivalsUpdatesEnabled: Boolean
        get() = dataStore.getBoolean(KEY_ARRIVALS_UPDATE, false)
        set(value) = dataStore.putBoolean(KEY_ARRIVALS_UPDATE, value)

    /**
     * This uses its own key, separate from arrivalsUpdatesEnabled, so the two channels toggle
     * independently.
     */
    var arrivalsUpdates2Enabled: Boolean
        get() = dataStore.getBoolean(KEY_ARRIVALS_UPDATE_2, false)
        set(value) = dataStore.putBoolean(KEY_ARRIVALS_UPDATE_2, value)

    /**
     * Defaults to true. Together with tricks, it is one of the two channels that are on before any
     * write.
     */
    var offersEnabled: Boolean
        get() = dataStore.getBoolean(KEY_OFFERS, true)
        set(value) = dataStore.putBoolean(KEY_OFFERS, value)

    var tricksEnabled: Boolean
        get() = dataStore.getBoolean(KEY_TRICKS, true)
        set(value) = dataStore.putBoolean(KEY_TRICKS, value)

    /**
     * The companion itself is public, but every constant in it is private, so outside code cannot
     * reach the keys.
     */
    companion object {
        private const val PREFS_NAME = "NotificationsSettings.prefs"

        private const val KEY_USER_CHANGED_SETTINGS = "user_changed_settings"

        private const val KEY_DEPARTURES_UPDATE = "departures_update"
        private const val KEY_DEPARTURES_REMINDERS = "departures_reminders"
        // The stored key string must stay exactly as written. Changing it would reset this switch
        // to its default for existing installs.
        private const val KEY_DEPARTURES_DEPARTURED = "departures_departured"
        private const val KEY_DEPARTURES_CHECKIN = "departures_checkin"

        private const val KEY_ARRIVALS_UPDATE = "arrivals_update"
        private const val KEY_ARRIVALS_UPDATE_2 = "arrivals_update_2"

        private const val KEY_OFFERS = "offers"
        private const val KEY_TRICKS = "tricks"
    }
}
