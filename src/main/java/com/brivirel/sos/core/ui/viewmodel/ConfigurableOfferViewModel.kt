package com.brivirel.sos.core.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.ktandroid.arch.SingleLiveEvent
import com.brivirel.sos.Configurator

/**
 * Extend of base view model that allow to use configurator
 */
abstract class ConfigurableOfferViewModel<T : Configurator>(
        screenExtras: Bundle?,
        application: Application
) : BaseOfferViewModel(screenExtras, application) {

    /**
     * LiveData for configurator that could be used for specific par of SOS logic.
     * This live data will be initialized on [onConfiguratorChanged]
     */
    private val _configuratorLiveData: MutableLiveData<T> = SingleLiveEvent<T>()
    val configuratorLiveData: LiveData<T> = _configuratorLiveData

    /**
     * Callback for configuration live data
     */
    open fun onConfiguratorChanged(configurator: T) {
        // postValue hands the value to the main thread later, so configuratorLiveData.value read
        // right after this call can still be the previous configurator or null.
        _configuratorLiveData.postValue(configurator)
    }

    companion object {
        const val EXTRA_SCREEN_VARIANT = "screen variant"
    }

}
