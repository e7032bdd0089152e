package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.storage.share.ShareStorage
import com.brivirel.flight.tracker.ui.fragments.share.model.ShareViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShareViewModelDefinition : (Scope, DefinitionParameters) -> ShareViewModel {

    /**
     * ShareStorage from the scope is the only dependency. Injection parameters are ignored.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): ShareViewModel =
        ShareViewModel(scope.get<ShareStorage>())
}
