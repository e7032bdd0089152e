/*
 * Keeps app-wide user flags and unit choices in a binaryprefs file named "AppPreferences". Each
 * property reads and writes straight through a PreferenceDataStore adapter on every access, so
 * nothing is cached here. Enum-typed settings are stored as their ordinal Int and turned back into
 * a constant by indexing values(). Most defaults live inline in the getters, and one getter falls
 * back to another stored flag.
 */
package com.brivirel.flight.tracker.storage.pref

import android.content.Context
import com.brivirel.flight.tracker.data.model.Altitude
import com.brivirel.flight.tracker.data.model.Distance
import com.brivirel.flight.tracker.data.model.Speed
import com.brivirel.flight.tracker.data.model.Temperature
import com.brivirel.flight.tracker.data.model.WindSpeed
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences

/**
 * One instance wraps one preferences file, so several instances built with the same context share
 * the same stored values.
 */
class AppPreferences(context: Context) {

    private val pref: Preferences =
        BinaryPreferencesBuilder(context).name(NAME).build()

    /**
     * Every getter and setter below goes through this adapter, which applies each put as its own
     * single-value edit.
     */
    private val dataStore = pref.dataStore()

    var isMyFlightsTipShowed: Boolean
        get() = dataStore.getBoolean(KEY_IS_MY_FLIGHTS_TIP_SHOWED, DEFAULT_IS_MY_FLIGHTS_TIP_SHOWED)
        set(value) = dataStore.putBoolean(KEY_IS_MY_FLIGHTS_TIP_SHOWED, value)

    /**
     * When this key has never been written, the getter returns the current my-flights tip flag
     * instead of a fixed default. For example, a stored tip flag of true and no onboarding key
     * make this property read true.
     */
    var isOnboardingShowed: Boolean
        get() = dataStore.getBoolean(KEY_IS_ONBOARDING_SHOWED, isMyFlightsTipShowed)
        set(value) = dataStore.putBoolean(KEY_IS_ONBOARDING_SHOWED, value)

    var isEmailCollectionShowed: Boolean
        get() = dataStore.getBoolean(KEY_EMAIL_COLLECTION_SHOWED, false)
        set(value) = dataStore.putBoolean(KEY_EMAIL_COLLECTION_SHOWED, value)

    var isNotificationPermissionShown: Boolean
        get() = dataStore.getBoolean(KEY_NOTIFICATION_PERMISSION_SHOWN, false)
        set(value) = dataStore.putBoolean(KEY_NOTIFICATION_PERMISSION_SHOWN, value)

    var isShareTipShowed: Boolean
        get() = dataStore.getBoolean(KEY_SHARE_TIP_SHOWED, false)
        set(value) = dataStore.putBoolean(KEY_SHARE_TIP_SHOWED, value)

    var isNeedScanPermissionDialogShow: Boolean
        get() = dataStore.getBoolean(KEY_NEED_SCAN_PERMISSION_DIALOG_SHOW, false)
        set(value) = dataStore.putBoolean(KEY_NEED_SCAN_PERMISSION_DIALOG_SHOW, value)

    /**
     * The saved Int is used as an index into Speed.values(). Reordering or removing Speed
     * constants would remap values that are already saved. With nothing stored, the index is
     * KM_PER_HOUR.ordinal.
     */
    var speedUnit: Speed
        get() = Speed.values()[dataStore.getInt(KEY_SPEED_UNIT, Speed.KM_PER_HOUR.ordinal)]
        set(value) = dataStore.putInt(KEY_SPEED_UNIT, value.ordinal)

    /**
     * Uses the same ordinal scheme as speedUnit, with KILOMETERS as the default.
     */
    var distanceUnit: Distance
        get() = Distance.values()[dataStore.getInt(KEY_DISTANCE_UNIT, Distance.KILOMETERS.ordinal)]
        set(value) = dataStore.putInt(KEY_DISTANCE_UNIT, value.ordinal)

    /**
     * Uses the same ordinal scheme as speedUnit, with METERS as the default.
     */
    var altitudeUnit: Altitude
        get() = Altitude.values()[dataStore.getInt(KEY_ALTITUDE_UNIT, Altitude.METERS.ordinal)]
        set(value) = dataStore.putInt(KEY_ALTITUDE_UNIT, value.ordinal)

    /**
     * Uses the same ordinal scheme as speedUnit, with METERS_PER_SECOND as the default.
     */
    var windSpeed: WindSpeed
        get() = WindSpeed.values()[dataStore.getInt(KEY_WIND_SPEED, WindSpeed.METERS_PER_SECOND.ordinal)]
        set(value) = dataStore.putInt(KEY_WIND_SPEED, value.ordinal)

    /**
     * Uses the same ordinal scheme as speedUnit, with CELSIUS as the default.
     */
    var temperatureUnit: Temperature
        get() = Temperature.values()[dataStore.getInt(KEY_TEMPERATURE_UNIT, Temperature.CELSIUS.ordinal)]
        set(value) = dataStore.putInt(KEY_TEMPERATURE_UNIT, value.ordinal)

    /**
     * Reads null until a value has been saved, and assigning null passes null through to the
     * store.
     */
    var lastUpdatedVersion: String?
        get() = dataStore.getString(KEY_LAST_UPDATED_VERSION, null)
        set(value) = dataStore.putString(KEY_LAST_UPDATED_VERSION, value)

    /**
     * These key strings are the names already saved on devices. Renaming one makes its property
     * read its default again.
     */
    private companion object {
        private const val NAME = "AppPreferences"

        private const val KEY_IS_MY_FLIGHTS_TIP_SHOWED = "isMyFlightsTipShowed"
        private const val DEFAULT_IS_MY_FLIGHTS_TIP_SHOWED = false

        private const val KEY_IS_ONBOARDING_SHOWED = "isOnboardingShowed"

        private const val KEY_EMAIL_COLLECTION_SHOWED = "emailCollectionShowed"
        private const val KEY_NOTIFICATION_PERMISSION_SHOWN = "notificationPermissionShown"
        private const val KEY_SHARE_TIP_SHOWED = "shareTipShowed"

        private const val KEY_NEED_SCAN_PERMISSION_DIALOG_SHOW = "needScanPermissionDialogShow"

        private const val KEY_SPEED_UNIT = "speedUnit"
        private const val KEY_DISTANCE_UNIT = "distanceUnit"
        private const val KEY_ALTITUDE_UNIT = "altitudeUnit"
        private const val KEY_WIND_SPEED = "windSpeed"
        private const val KEY_TEMPERATURE_UNIT = "temperatureUnit"

        private const val KEY_LAST_UPDATED_VERSION = "lastUpdatedVersion"
    }
}
