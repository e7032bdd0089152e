// Stand-in for the in-house networking library (com.dormevan.networking), which is not available.
// The real configureCertificates sets up the TLS certificates of the vendor's hosts for an app; the
// replacement servers here run on this machine over plain HTTP, so there is nothing to set up.
package com.dormevan.networking

import okhttp3.OkHttpClient

object Network {

    @JvmStatic
    fun configureCertificates(builder: OkHttpClient.Builder, appId: String, buildNumber: String): OkHttpClient.Builder =
        builder
}
