/*
 * Picks a BillingMessages implementation by checking the classpath for a billing client factory
 * class, trying GOOGLE_CLIENT_FACTORY first and then HUAWEI_CLIENT_FACTORY. When neither class
 * loads, provide logs a NoBillingException and throws it, so callers must be ready for that
 * exception.
 */
package com.brivirel.sos.core.lokalization

import com.brivirel.android.billing.abstraction.init.NoBillingException
import timber.log.Timber

class BillingMessagesProvider {
    companion object {
        private const val GOOGLE_CLIENT_FACTORY =
            "com.brivirel.android.billing.gp.init.client.GooglePlayBillingClientFactory"
        private const val HUAWEI_CLIENT_FACTORY =
            "com.brivirel.android.billing.hw.init.client.HuaweiBillingClientFactory"
    }

    fun provide(): BillingMessages {
        // If both classes are present, the first check wins.
        return if (hasClass(GOOGLE_CLIENT_FACTORY)) {
            GoogleBillingMessages()
        } else if (hasClass(HUAWEI_CLIENT_FACTORY)){
            HuaweiBillingMessages()
        } else {
            throw NoBillingException().also { Timber.e(it) }
        }
    }

    private fun hasClass(name: String): Boolean {
        return try {
            // Class.forName also initializes the class it finds, so a successful check can run
            // that class's static initializers.
            Class.forName(name)
            true
        } catch (e: ClassNotFoundException) {
            Timber.d("No $name class founded")
            false
        }
    }
}
