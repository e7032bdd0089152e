package com.brivirel.android.network

import android.content.Context

/**
 * Adds the app's user-agent header to every request sent to the platform servers.
 */
internal class BrivirelHeaderInterceptor(context: Context) : UserAgentInterceptor(context)
