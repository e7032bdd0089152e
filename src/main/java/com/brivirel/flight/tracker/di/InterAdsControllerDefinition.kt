package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ads.inter.InterAdsController
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

/**
 * Needs the premium preferences from Koin and the Android application Koin was started with.
 */
internal val InterAdsControllerDefinition: Definition<InterAdsController> = {
    InterAdsController(get(), androidApplication())
}
