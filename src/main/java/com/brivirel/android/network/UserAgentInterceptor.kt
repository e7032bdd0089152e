/*
 * Adds an X-UserAgent header to each request before passing it down the chain, rebuilding the
 * value from package info every time.
 */
package com.brivirel.android.network

import android.content.Context
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

internal open class UserAgentInterceptor(
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .addHeader("X-UserAgent", getUserAgent())
                .build()
        )
    }

    @Suppress("DEPRECATION")
    private fun getUserAgent(): String {
        val packageName = context.packageName
        val packInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode exists from API 28; older devices use the int versionCode. For example,
        // package a.b, version 2.1, code 210 and API 29 give a.b/vn:2.1/vc:210/a:29/d: followed by
        // the model.
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packInfo.longVersionCode else packInfo.versionCode.toLong()

        return packageName +
                "/vn:" + packInfo.versionName +
                "/vc:" + versionCode +
                "/a:" + Build.VERSION.SDK_INT +
                "/d:" + Build.MODEL
    }
}
