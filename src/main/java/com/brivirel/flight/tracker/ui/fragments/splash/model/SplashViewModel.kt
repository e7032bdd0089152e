/*
 * Chooses where the app goes after the splash screen and posts that choice once as a
 * NavigateTarget event. On creation it starts one coroutine. The coroutine refreshes remote
 * config, updates static data, clears expired weather data, and then picks a target in priority
 * order: onboarding, what's new, the map, then my flights.
 */
package com.brivirel.flight.tracker.ui.fragments.splash.model

import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.onboarding.OnboardingManager
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.fragments.splash.model.data.NavigateTarget
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.brivirel.flight.tracker.util.arch.SingleLiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel(
  private val dataManager: DataManagerAbs,
  private val appPreferences: AppPreferences,
  private val houstonConfigHolder: HoustonConfigHolder,
  private val onboardingManager: OnboardingManager,
  private val flightPush: Boolean
) : ScopedViewModel() {

  private val _goToMainScreenLiveData: SingleLiveEvent<NavigateTarget> = SingleLiveEvent()
  val goToMainScreenLiveData: SingleLiveEvent<NavigateTarget> = _goToMainScreenLiveData

  init {
    launch {
      // When no config is cached yet, it waits five seconds before forcing a fetch. A cached
      // config skips the wait.
      if (houstonConfigHolder.getConfig() == null) delay(5000)
      houstonConfigHolder.forceRetrieveConfig()

      dataManager.updateStaticData()
      dataManager.cleanupExpiredWeatherData()

      // Onboarding needs the flag to be unset and showOnboarding to be true. A missing config
      // counts as false. The flag is set before posting so onboarding appears only once.
      if (appPreferences.isOnboardingShowed.not()
        && houstonConfigHolder.getConfig()?.appPreferencesData?.showOnboarding == true
      ) {
        // Need to show onboarding
        appPreferences.isOnboardingShowed = true
        _goToMainScreenLiveData.postValue((NavigateTarget.Onboarding))
        // Returning here skips the what's-new check, so both screens never open in one launch.
        return@launch
      }

      if (onboardingManager.isNeedToShowWhatsNew()) {
        // Need to show whatsNew
        onboardingManager.markWhatsNewShowed()
        _goToMainScreenLiveData.postValue((NavigateTarget.WhatsNew))
      } else {
        // A flight push always goes to MyFlights, even when the config asks for the map on start.
        if (houstonConfigHolder.getConfig()?.appPreferencesData?.openMapOnStart == true
          && !flightPush
        ) {
          // Need to go map screen
          _goToMainScreenLiveData.postValue(NavigateTarget.Explore)
        } else {
          _goToMainScreenLiveData.postValue((NavigateTarget.MyFlights))
        }
      }
    }
  }
}
