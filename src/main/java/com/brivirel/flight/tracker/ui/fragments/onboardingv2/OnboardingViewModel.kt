/*
 * Decides which onboarding screen comes next from stored preference flags, the default
 * AppConfiguration and the notification permission state. On creation it launches a coroutine on
 * the view model's scope that starts the sync job and then clears the cached current weather.
 * nextStep checks the steps in a fixed priority: notification rationale, email collection,
 * onboarding, what's new, then explore. It marks only the notification and what's-new steps as
 * seen, so email collection and V2 onboarding keep being returned until their preference flags are
 * set.
 */
package com.brivirel.flight.tracker.ui.fragments.onboardingv2

import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.onboarding.OnboardingManager
import com.brivirel.flight.tracker.platforms.AppConfiguration
import com.brivirel.flight.tracker.platforms.SettingsOnboardingType
import com.brivirel.flight.tracker.push.NotificationPermissionManager
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import kotlinx.coroutines.launch

class OnboardingViewModel(
    private val dataManager: FlightRepository,
    private val appPreferences: AppPreferences,
    private val whatsNewManager: OnboardingManager,
    private val notificationPermissionManager: NotificationPermissionManager,
) : ScopedViewModel() {
    init {
        launch {
            dataManager.startSyncJob()
            dataManager.clearCurrentWeatherCache()
        }
    }

    /**
     * Reads the default configuration on each call, so a changed configuration applies to the next
     * nextStep.
     */
    fun isEmailCollectionEnabled(): Boolean {
        return AppConfiguration.getDefault().appPreferencesData.emailCollectionEnabled
    }

    fun nextStep(): OnboardingStep {
        // Show the notification rationale once, unless the permission is already granted
        if (!appPreferences.isNotificationPermissionShown) {
            // Because the flag is set before the permission check, the rationale is offered at
            // most once. The recursive call cannot re-enter this branch, which bounds the
            // recursion.
            appPreferences.isNotificationPermissionShown = true
            return if (notificationPermissionManager.isPermissionGranted()) {
                nextStep()
            } else {
                OnboardingStep.NotificationRationale
            }
        }

        // Show email collection if enabled and not shown yet
        if (isEmailCollectionEnabled() && !appPreferences.isEmailCollectionShowed) {
            return OnboardingStep.EmailCollection
        }

        // Show onboarding screen
        if (!appPreferences.isOnboardingShowed) {
            return if (isOnboardingV2()) {
                OnboardingStep.Onboarding
            } else {
                // Non-V2 onboarding is marked shown and skipped. The recursive call then falls
                // through to the remaining checks.
                appPreferences.isOnboardingShowed = true
                nextStep()
            }
        }

        // Show whats new if new version
        if (whatsNewManager.shouldUpdate()) {
            // The version is saved as soon as this step is chosen, before the screen is shown.
            whatsNewManager.saveUpdateVersion()
            return OnboardingStep.WhatsNew
        }

        // Reached only when every earlier check has passed.
        return OnboardingStep.Explore
    }

    fun isOnboardingV2(): Boolean {
        return AppConfiguration.getDefault().appPreferencesData.onboardingType == SettingsOnboardingType.V2
    }
}
