package com.brivirel.flight.tracker.push

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * The POST_NOTIFICATIONS runtime permission: whether it is held, where the request flow stands, the
 * launcher that asks for it and the system screen for the app's notifications.
 */
class NotificationPermissionManager(private val context: Context) {

    enum class State { GRANTED, RATIONALE, DECLINED }

    /**
     * Below API 33 there is no runtime permission; the app-wide switch decides instead.
     */
    fun isPermissionGranted(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

    fun hasPermission(): Boolean = isPermissionGranted()

    fun hasNotificationPermission(): Boolean = isPermissionGranted()

    /**
     * RATIONALE when the system asks for an explanation before the next request, else DECLINED
     * while the permission is not held.
     */
    fun getState(activity: Activity): State = when {
        isPermissionGranted() -> State.GRANTED
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ActivityCompat.shouldShowRequestPermissionRationale(
                activity, Manifest.permission.POST_NOTIFICATIONS
            ) -> State.RATIONALE
        else -> State.DECLINED
    }

    /**
     * Must be called before the fragment is created, like every activity result registration.
     */
    fun register(
        fragment: Fragment,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ): ActivityResultLauncher<String> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) onGranted() else onDenied()
        }

    fun registerPermissionLauncher(fragment: Fragment): ActivityResultLauncher<String> =
        register(fragment, onGranted = {}, onDenied = {})

    fun openNotificationSettings(fragment: Fragment) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(android.net.Uri.parse("package:" + context.packageName))
        }
        fragment.startActivity(intent)
    }
}
