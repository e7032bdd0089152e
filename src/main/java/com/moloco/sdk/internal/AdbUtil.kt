package com.moloco.sdk.internal

import android.text.TextUtils

internal object AdbUtil {
    /**
     * Get property string value from key
     * @param key the key of the property to get value
     * @return property value, null if not set or empty.
     */

    private fun getSystemProperty(key: String): String? {
        return try {
            // SystemProperties is reached by reflection. Any failure, such as a missing class or
            // method or denied access, returns null instead of throwing.
            val systemPropertyClass: Class<*> = Class.forName("android.os.SystemProperties")
            val method = systemPropertyClass.getMethod("get", String::class.java)
            val value = method.invoke(null, key) as String
            return if (TextUtils.isEmpty(value)) {
                null
            } else {
                value
            }
        } catch (ignore: Exception) {
            return null
        }
    }

    /**
     * Check if log configured to show
     * @param key the key of the property to get value
     * @return true if enabled
     */
    fun canShowLogs(key: String): Boolean {
        // Only "true", in any letter case, enables logs; an unset, empty or other value gives
        // false.
        return getSystemProperty(key).toBoolean()
    }
}
