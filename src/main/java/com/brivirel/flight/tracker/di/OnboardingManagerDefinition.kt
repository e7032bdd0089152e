/*
 * Assembles OnboardingManager from five collaborators, each resolved from Koin by the type of its
 * constructor parameter.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.onboarding.OnboardingManager
import org.koin.core.definition.Definition

/**
 * If any of the five has no binding, creating OnboardingManager fails.
 */
internal val OnboardingManagerDefinition: Definition<OnboardingManager> = {
    OnboardingManager(
        context = get(),
        appPreferences = get(),
        premiumPreferences = get(),
        sessionTracker = get(),
        devToolsPreferences = get()
    )
}
