/*
 * Chooses the billing message set by checking whether a store-specific billing client factory
 * class can be loaded, trying Google Play before Huawei. If neither class is found, it logs a
 * NoBillingException and throws it.
 */
package com.brivirel.sos.core.billing.lokalization

import com.brivirel.android.billing.abstraction.init.NoBillingException
import timber.log.Timber

class BillingMessagesProvider {

    fun provide(): BillingMessages {
        return when {
            // If both classes are present, the Google messages win, because when stops at the
            // first match.
            hasClass("com.brivirel.android.billing.gp.init.client.GooglePlayBillingClientFactory") -> GoogleBillingMessages()
            hasClass("com.brivirel.android.billing.hw.init.client.HuaweiBillingClientFactory") -> HuaweiBillingMessages()
            else -> {
                val e = NoBillingException()
                Timber.e(e)
                throw e
            }
        }
    }

    private fun hasClass(className: String): Boolean {
        return try {
            // Only ClassNotFoundException is caught, so linkage or initializer errors from
            // Class.forName propagate.
            Class.forName(className)
            true
        } catch (e: ClassNotFoundException) {
            Timber.d("No $className class founded")
            false
        }
    }
}
