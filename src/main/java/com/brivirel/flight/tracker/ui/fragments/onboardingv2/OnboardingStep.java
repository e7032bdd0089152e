/*
 * Lists six onboarding steps in a fixed order; getEntries returns one list built once from
 * values(), which keeps declaration order with MyFlights first.
 */
package com.brivirel.flight.tracker.ui.fragments.onboardingv2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnboardingStep {
    MyFlights,
    Explore,
    Onboarding,
    WhatsNew,
    NotificationRationale,
    EmailCollection;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OnboardingStep> getEntries() {
        return $ENTRIES;
    }
}
