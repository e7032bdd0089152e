package com.brivirel.android.billing.abstraction.init.ads

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Reads the device's advertising id. Both calls block, so call them off the main thread.
 */
interface AdvertisingClient {
    fun getId(context: Context): String?

    fun isLimitAdTrackingEnabled(context: Context): Boolean
}

/**
 * Finds the advertising id source present on the device: Google Play services, or none.
 */
class AdvertisingClientSearcher {

    fun search(): AdvertisingClient? =
        if (isClassPresent(GOOGLE_CLIENT_CLASS)) GoogleAdvertisingClient() else null

    private fun isClassPresent(name: String) = runCatching { Class.forName(name) }.isSuccess

    private class GoogleAdvertisingClient : AdvertisingClient {
        override fun getId(context: Context): String? = AdvertisingIdClient.getAdvertisingIdInfo(context).id

        override fun isLimitAdTrackingEnabled(context: Context): Boolean =
            AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled
    }

    private companion object {
        const val GOOGLE_CLIENT_CLASS = "com.google.android.gms.ads.identifier.AdvertisingIdClient"
    }
}
