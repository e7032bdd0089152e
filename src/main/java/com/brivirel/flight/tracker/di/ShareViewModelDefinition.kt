package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.storage.share.BitmapShareStorage
import com.brivirel.flight.tracker.ui.fragments.share.model.ShareViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShareViewModelDefinition : (Scope, ParametersHolder) -> ShareViewModel {

    /**
     * A BitmapShareStorage on the scope's Android context is the only dependency. Injection parameters are ignored.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ShareViewModel =
        ShareViewModel(BitmapShareStorage(scope.androidContext()))
}
