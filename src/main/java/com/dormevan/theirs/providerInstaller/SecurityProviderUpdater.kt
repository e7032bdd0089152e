package com.dormevan.theirs.providerInstaller

import android.app.Activity
import android.content.Context
import com.dormevan.core.functional.FunctionalResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Keeps the device's security provider up to date through Google Play services.
 */
internal class SecurityProviderUpdater(private val context: Context) {

    /**
     * Installs or updates the provider when needed.
     */
    suspend fun updateIfNeeded(): FunctionalResult<ProviderInstallError, Unit> =
        suspendCancellableCoroutine { continuation ->
            ProviderInstaller.installIfNeededAsync(context, ProviderInstallCallback(continuation))
        }

    /**
     * Updates the provider; when that fails in a way the user can fix, shows Play services' dialog
     * for it over [activity].
     */
    suspend fun updateIfNeededOrShowDialog(activity: Activity) {
        val result = updateIfNeeded()
        if (result is FunctionalResult.FailureResult && result.error.userResolvable && !activity.isFinishing) {
            GoogleApiAvailability.getInstance().showErrorDialogFragment(activity, result.error.code, REQUEST_CODE)
        }
    }

    private companion object {
        const val REQUEST_CODE = 1001
    }
}
