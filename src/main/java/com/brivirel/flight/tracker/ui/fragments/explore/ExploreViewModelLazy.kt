/*
 * Resolves ExploreViewModel through Koin on each call and stores it in the view model store of the
 * owner returned by ownerProducer. Creation extras come from extrasProducer when it is given,
 * otherwise from the fragment's defaults. The Koin scope is always the fragment's own.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.brivirel.flight.tracker.ui.fragments.explore.model.ExploreViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
private class ExploreViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier? = null,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parametersProducer: ParametersDefinition? = null
) : () -> ExploreViewModel {
    /**
     * Each call runs resolveViewModel again, and the owner's store decides whether an existing
     * instance comes back instead of a new one. The third argument, null, means no explicit key is
     * supplied.
     */
    override fun invoke(): ExploreViewModel =
        resolveViewModel(
            ExploreViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parametersProducer
        )
}
