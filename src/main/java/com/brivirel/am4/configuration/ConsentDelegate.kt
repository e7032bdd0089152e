package com.brivirel.am4.configuration

import com.brivirel.am4.SessionManager
import com.brivirel.am4.util.lowerCased
import com.brivirel.android.analytics.DataCollectionConsent
import com.google.gson.Gson
import kotlin.reflect.KProperty

/**
 * Delegates the value to the session manager if a key exists. Validates the value and returns [NOT_DETERMINED] if the value is not valid.
 * If a key does not exist, returns the [NOT_DETERMINED] value.
 */
internal class ConsentDelegate(private val key: String) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): DataCollectionConsent {
        // No session, no local session manager or no stored property all give NOT_DETERMINED.
        val value = SessionManager.session?.localSessionManager?.getProperty(key) ?: return DataCollectionConsent.NOT_DETERMINED
        return try {
            // A parse failure or a null result falls back to NOT_DETERMINED, so bad stored data
            // never makes the getter throw.
            Gson().fromJson(value, DataCollectionConsent::class.java)
        } catch (ignored: Exception) {
            null
        } ?: DataCollectionConsent.NOT_DETERMINED
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: DataCollectionConsent) {
        // save the lower-cased name of the value
        SessionManager.setUserProperty(key, value.lowerCased())
    }
}
