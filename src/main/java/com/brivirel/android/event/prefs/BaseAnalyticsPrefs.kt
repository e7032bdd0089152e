/*
 * A single set of reactive preferences for the process, backed by one private file. Callers reach
 * it through get() and read or observe each value as an rx Preference.
 */
package com.brivirel.android.event.prefs

import android.content.Context
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * The analytics values the platform libraries keep between runs.
 */
class BaseAnalyticsPrefs private constructor(context: Context) {

    private val prefs = RxSharedPreferences.create(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE))

    fun installerPackage(): Preference<String> = prefs.getString(KEY_INSTALLER_PACKAGE, "")

    /**
     * The default is passed on every call and is what a read returns when nothing is stored.
     */
    fun subscriptionStatus(default: String): Preference<String> = prefs.getString(KEY_SUBSCRIPTION_STATUS, default)

    companion object {
        private const val FILE_NAME = "base_analytics_prefs"
        private const val KEY_INSTALLER_PACKAGE = "installer_package"
        private const val KEY_SUBSCRIPTION_STATUS = "subscription_status"

        @Volatile
        private var instance: BaseAnalyticsPrefs? = null

        // The volatile field lets later calls skip the lock. The second check inside the lock
        // stops two threads from creating two instances.
        @JvmStatic
        fun get(context: Context): BaseAnalyticsPrefs =
            instance ?: synchronized(this) {
                // Holding the application context keeps a passed-in activity from being retained
                // by the singleton.
                instance ?: BaseAnalyticsPrefs(context.applicationContext).also { instance = it }
            }
    }
}
