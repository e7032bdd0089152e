/*
 * Supplies PriceIncreasePopupPresenter from the component's Koin scope, looked up anew on every
 * call with the stored qualifier and parameters.
 */
package com.brivirel.flight.tracker.ui.activities.main

import android.content.ComponentCallbacks
import com.brivirel.flight.tracker.priceincrease.PriceIncreasePopupPresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class PriceIncreaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PriceIncreasePopupPresenter> {

    /**
     * Because this is a Function0, an instance can be passed to lazy, so the lookup waits until
     * first use.
     */
    override fun invoke(): PriceIncreasePopupPresenter =
        callbacks.getKoinScope().get(PriceIncreasePopupPresenter::class, qualifier, parameters)

}
