package com.brivirel.android.network

import okhttp3.ConnectionSpec

object OkHttpUtil {

    /**
     * The TLS connection specs the platform servers accept, cleartext included for local hosts.
     */
    @JvmStatic
    fun addSupportForNewPlatformsHosting(): List<ConnectionSpec> =
        TlsConnectionSpecs.instance.connectionSpecs
}
