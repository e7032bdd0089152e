/*
 * Holds the main screen's shared state and runs startup. It initializes and loads the settings
 * data source, optionally starts Injet, and then marks the app initialized. A second coroutine
 * watches a private flag set by the first one. Once that flag turns true, it shows the
 * force-update state and asks ForceUpdater to check for an update. Both coroutines run in
 * viewModelScope and stop when the view model is cleared.
 */
package com.brivirel.flight.tracker.ui.activities.main.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.ads.banner.BannerAds
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.dormevan.forceupdater.ForceUpdater
import com.dormevan.injet.Injet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MainViewModel(
    sessionTracker: SessionTracker,
    premiumPreferences: AppStatePreferences,
    getOracleSettingsUseCase: OracleDataSource,
    forceUpdater: ForceUpdater,
    injet: Injet
) : ViewModel() {

    val banner = BannerAds(sessionTracker, premiumPreferences)
    val pending = MutableLiveData<Any>()
    val updateState = MutableStateFlow(-1)
    val dialogState = MutableLiveData<Any>()

    /** Back presses the home map screen handles itself. */
    val backPressed = MutableLiveData<Unit>()

    /** Latest state of the home map's bottom sheet. */
    val bottomSheetState = MutableLiveData<Int>()
    private val _forceUpdateVisible = MutableLiveData(false)
    val forceUpdateVisible: LiveData<Boolean>
        get() = _forceUpdateVisible
    private val forceUpdateFlow = MutableStateFlow(false)

    /**
     * True once the settings have loaded; the splash screen stays until then.
     */
    val isInitialized = MutableLiveData(false)

    fun bannerEnabled(): LiveData<Boolean> = banner

    private fun sessionStarted() {
        _forceUpdateVisible.value = true
    }

    init {
        getOracleSettingsUseCase.initialize()
        viewModelScope.launch {
            getOracleSettingsUseCase.load()
            val settings = getOracleSettingsUseCase()
            // A null settings result, or a flag that is not true, skips starting Injet.
            if (settings?.isInjetEnabled == true) {
                injet.start()
            }
            // Set before isInitialized so that finished settings loading triggers the update
            // check. Only this line sets the flag true, and a StateFlow ignores repeated equal
            // values, so the check runs once per view model.
            forceUpdateFlow.value = true
            isInitialized.value = true
        }
        viewModelScope.launch {
            forceUpdateFlow.collect {
                if (it) {
                    sessionStarted()
                    forceUpdater.checkForUpdate()
                }
            }
        }
    }
}
