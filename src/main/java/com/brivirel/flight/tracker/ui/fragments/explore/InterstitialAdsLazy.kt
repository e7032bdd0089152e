/*
 * Resolves an InterAdsController from Koin each time it is invoked, using the ComponentCallbacks
 * owner's Koin with an optional qualifier and parameters.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import android.content.ComponentCallbacks
import com.brivirel.flight.tracker.ads.inter.InterAdsController
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InterstitialAdsLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : kotlin.Function0<InterAdsController> {

    /**
     * Nothing is cached here, so wrap it in lazy to run the lookup only once.
     */
    override fun invoke(): InterAdsController =
        callbacks.getKoin().get<InterAdsController>(clazz = InterAdsController::class, qualifier, parameters)
}
