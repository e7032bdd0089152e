/*
 * Gets MainViewModel through Koin's ViewModel resolution, tied to the activity's ViewModelStore,
 * so the instance lives as long as that store and is created with the given qualifier and
 * parameters when first needed.
 */
package com.brivirel.flight.tracker.ui.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.brivirel.flight.tracker.ui.activities.main.model.MainViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class MainViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MainViewModel> {

    override operator fun invoke(): MainViewModel {
        // The store decides reuse: a later call against the same store returns the instance
        // already kept there.
        val viewModelStore = activity.viewModelStore
        // Falls back to the activity's default extras when no producer is given
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The positional arguments are the class, the store, a null key, the extras, the
        // qualifier, the activity's Koin scope and the parameters.
        return resolveViewModel(
            MainViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }

}
