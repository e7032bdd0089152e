/*
 * Supplies InterAdsController on demand and hands the stored qualifier and parameter producer to
 * the lookup; as a Function0 it can serve as a lazy initializer.
 */
package com.brivirel.flight.tracker.ui.activities.main

import android.content.ComponentCallbacks
import com.brivirel.flight.tracker.ads.inter.InterAdsController
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Each call repeats the lookup, since the class keeps no result of its own.
 */
@OptIn(KoinInternalApi::class)
class InterstitialAdsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<InterAdsController> {

    // Resolves the instance from the Koin scope of the component
    override fun invoke(): InterAdsController = callbacks.getKoinScope().get(InterAdsController::class, qualifier, parameters)

}
