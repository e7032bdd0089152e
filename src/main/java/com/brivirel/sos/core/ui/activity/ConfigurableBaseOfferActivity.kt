/*
 * Extends the base offer activity by forwarding each value of the view model's
 * configuratorLiveData to onVariantConfigurationChanged. That method is empty here and exists for
 * subclasses to extend.
 */
package com.brivirel.sos.core.ui.activity

import android.os.Bundle
import androidx.annotation.CallSuper
import com.brivirel.sos.Configurator
import com.brivirel.sos.core.ui.viewmodel.ConfigurableOfferViewModel

/**
 * Base Configurable Offer activity which handles:
 * - Actual [ConfigurableOfferViewModel] events.
 * - Variant configuration change events.
 */
abstract class ConfigurableBaseOfferActivity<C : Configurator, T : ConfigurableOfferViewModel<C>> :
    BaseOfferActivity<T>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This observer is added after the base onCreate has finished, so the view model's
        // onCreate and initBilling have already run.
        viewModel.configuratorLiveData.observe(this) { onVariantConfigurationChanged(it) }
    }

    @CallSuper
    open fun onVariantConfigurationChanged(configurator: C) {

    }
}
