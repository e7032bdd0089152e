/*
 * Resolves the MainViewModel through Koin when invoked, keeping it in the view model store of the
 * owner given by ownerProducer. Creation extras come from extrasProducer when it is present,
 * otherwise from the fragment's default extras. The Koin scope is always taken from the fragment.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.brivirel.flight.tracker.ui.activities.main.model.MainViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
public class MainViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier? = null,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parametersProducer: ParametersDefinition? = null
) : () -> MainViewModel {
    /**
     * The store of the owner, not this class, decides whether a call gets a fresh instance or the
     * one it already holds. The null third argument means no explicit key is passed.
     */
    override fun invoke(): MainViewModel =
        resolveViewModel(
            MainViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parametersProducer
        )
}
