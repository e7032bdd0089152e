package com.brivirel.flight.tracker.util

import android.content.Intent
import android.net.Uri
import android.provider.Settings

object AppLinkHelper {

  /**
   * Builds an Intent to open this app's system settings screen.
   */
  fun buildAppSettingsIntent(): Intent = Intent(
    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
  ).apply {
    // Required when the intent is started from a non-activity context.
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // The package name is fixed here and is not read from the context.
    data = Uri.fromParts("package", "com.brivirel.flight.tracker", null)
  }

  /**
   * Parses an in-app deep link URI (planeslive-app://...) into a DeepLinkTarget, if recognized.
   */
  fun parseDeepLink(data: Uri?): Pair<DeepLinkTarget, Uri>? =
    if (data?.scheme == "planeslive-app" && data.host == "com.brivirel.flight.tracker") {
      // Scheme and host must both match; the path is interpreted by fromUri, and the raw Uri is
      // returned with it.
      DeepLinkTarget.fromUri(data) to data
    } else {
      null
    }
}
