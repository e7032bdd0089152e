/*
 * Opens Play Store pages for this app, any given package or a cross-promotion app, or shares this
 * app's store URL as plain text. Each StoreLink pairs a market: link with an https fallback.
 * openStoreLink first targets the market link at the store's package and switches to the web URL
 * when nothing resolves it. All starts go through startActivitySafely.
 */
package com.brivirel.flight.tracker.util

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.safedk.android.utils.Logger

/**
 * Helper object to open PlayStore or share text link.
 */
object RateAppHelper {

  private fun openStoreLink(context: Context, link: StoreLink) {
    var appStoreIntent = Intent(Intent.ACTION_VIEW).apply {
      data = Uri.parse(link.deeplink)
      setPackage("com.android.vending")
    }
    // resolveActivity is null when no store app handles the link; the fallback has no package, so
    // any browser can take it.
    if (appStoreIntent.resolveActivity(context.packageManager) == null) {
      appStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link.url))
    }
    appStoreIntent.apply {
      // NEW_TASK lets a non-activity Context start the screen; assigning flags replaces any set
      // before.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK
      startActivitySafely(context, this)
    }
  }

  private fun shareTextLink(context: Context, link: StoreLink) {
    val shareIntent = Intent(android.content.Intent.ACTION_SEND)
    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, link.url)
    shareIntent.type = "text/plain"
    // Sharing is skipped silently when no app handles plain-text sends.
    if (shareIntent.resolveActivity(context.packageManager) != null) {
      startActivitySafely(context, Intent.createChooser(shareIntent, null))
    }
  }

  @JvmStatic
  fun startActivitySafely(context: Context, intent: Intent?) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
    // A null intent is ignored.
    if (intent == null) return
    context.startActivity(intent)
  }


  /**
   * deeplink is tried first; url is the web fallback and also the text shared.
   */
  private class StoreLink(
          val deeplink: String,
          val url: String,
  ) {
    companion object StoreLinkFactory {
      fun appStoreLink() = StoreLink(
        deeplink = "market://details?id=com.brivirel.flight.tracker",
        url = "https://play.google.com/store/apps/details?id=com.brivirel.flight.tracker"
      )

      fun crossPromoLink() = StoreLink(
        deeplink = "market://details?id=com.brivirel.weatherlive.free&referrer=utm_source%3Dcom.brivirel.flight.tracker%26utm_medium%3Dcrosspromo",
        url = "https://play.google.com/store/apps/details?id=com.brivirel.weatherlive.free"
      )
    }
  }

  /**
   * Builds a link pair for any package id and takes the same resolve-then-fallback path.
   */
  fun openPlayStoreForPackage(context: Context, appPackage: String) {
    openStoreLink(context, StoreLink(
      deeplink = "market://details?id=$appPackage",
      url = "https://play.google.com/store/apps/details?id=$appPackage",
    ))
  }

  fun openRateAppPage(context: Context) {
    openStoreLink(context, StoreLink.appStoreLink())
  }

  fun openCrossPromoPage(context: Context) {
    openStoreLink(context, StoreLink.crossPromoLink())
  }

  fun shareApp(context: Context) = shareTextLink(context, StoreLink.appStoreLink())

}
