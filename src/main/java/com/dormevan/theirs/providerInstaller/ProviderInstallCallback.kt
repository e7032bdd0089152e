/*
 * Turns the provider installer's listener callbacks into the result of a suspended coroutine by
 * resuming the given continuation with a FunctionalResult. A successful install resumes with
 * Success(Unit). A failed install resumes with a Failure that carries the error code and whether
 * GoogleApiAvailability counts it as user resolvable. A continuation may be resumed only once.
 */
package com.dormevan.theirs.providerInstaller

import android.content.Intent
import com.dormevan.core.functional.FunctionalResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.isActive

internal class ProviderInstallCallback(private val continuation: Continuation<FunctionalResult<ProviderInstallError, Unit>>) : ProviderInstaller.ProviderInstallListener {

    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        if (!continuation.context.isActive) {
            // the waiting coroutine is no longer active, so nothing is resumed
            return
        }

        // The recoveryIntent is not passed on; only this flag tells callers whether the user could
        // fix the error.
        val isUserResolvable = GoogleApiAvailability
            .getInstance()
            .isUserResolvableError(errorCode)


        continuation.resume(
            FunctionalResult.Failure(
                ProviderInstallError(
                    errorCode,
                    isUserResolvable
                )
            )
        )
    }

    override fun onProviderInstalled() {
        continuation.resume(FunctionalResult.Success(Unit))
    }
}
