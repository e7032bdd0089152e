/*
 * Handles Braze notification-open broadcasts. With no uri it opens the app's launch activity;
 * otherwise it tells BrazeManager, but only if the SDK reports Braze as initialized.
 */
package com.brivirel.braze;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivirel.android.BrivirelSdk;

import shared.platform.braze.BrazeManager;

/** Customization for Braze push handling */
public class BrazeNotificationReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // The expected action depends on the package name, so other broadcasts have no effect.
    if ((h.d.b.a.a.a(context.getPackageName(), ".intent.APPBOY_NOTIFICATION_OPENED"))
        .equals(intent.getAction())) {
      String uri = intent.getStringExtra("uri");
      if (TextUtils.isEmpty(uri)) {
        Intent launchIntent =
            context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
          // A receiver's context has no activity task, so starting an activity from it needs
          // FLAG_ACTIVITY_NEW_TASK.
          launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(launchIntent);
        }
      } else {
        BrazeManager braze =
            BrazeManager.getInstance();
        // When the flag is false, the open is ignored.
        if (BrivirelSdk.brazeInitialized.i().booleanValue())  {
          braze.onNotificationOpened();
        }
      }
    }
  }
}
