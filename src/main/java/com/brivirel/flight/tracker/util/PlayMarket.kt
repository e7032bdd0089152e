/*
 * Opens or shares store pages for apps through Intents. Each page pairs a market-scheme deep link,
 * restricted to the Play Store package, with a web URL. Opening tries the deep link first and
 * falls back to the web URL when no activity resolves it. Sharing sends only the web URL as plain
 * text through a chooser and does nothing when no app can receive it.
 */
package com.brivirel.flight.tracker.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object PlayMarket {
    private const val MARKET_URL = "market://details?id="
    private const val WEB_MARKET_URL = "https://play.google.com/store/apps/details?id="

    fun openWeatherLiveAppPage(context: Context) {
        openAppPage(context, App.weatherLive())
    }

    fun openPlanesLiveAppPage(context: Context) {
        openAppPage(context, App.planesLive())
    }

    fun sharePlanesLiveAppPage(context: Context) {
        shareAppPage(context, App.planesLive())
    }

    fun openAppPage(context: Context, appPackage: String) {
        openAppPage(context, App("${MARKET_URL}$appPackage", "${WEB_MARKET_URL}$appPackage"))
    }

    private fun openAppPage(context: Context, app: App) {
        var intent = Intent(Intent.ACTION_VIEW, Uri.parse(app.deeplink)).apply {
            setPackage("com.android.vending")
        }
        if (intent.resolveActivity(context.packageManager) == null) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(app.url))
        }
        // FLAG_ACTIVITY_NEW_TASK lets this start an activity from a non-Activity context, such as
        // an application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    private fun shareAppPage(context: Context, app: App) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, app.url)
            type = "text/plain"
        }
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(Intent.createChooser(intent, null))
        }
    }

    /**
     * Holds a page's deep link and web URL. The factories fix two known package names, and the
     * first deep link also carries referrer parameters.
     */
    private class App(val deeplink: String, val url: String) {
        companion object {
            fun weatherLive() = App(
                "${MARKET_URL}com.brivirel.weatherlive.free&referrer=utm_source%3Dcom.brivirel.flight.tracker%26utm_medium%3Dcrosspromo",
                "${WEB_MARKET_URL}com.brivirel.weatherlive.free"
            )

            fun planesLive() = App(
                "${MARKET_URL}com.brivirel.flight.tracker",
                "${WEB_MARKET_URL}com.brivirel.flight.tracker"
            )
        }
    }
}
