/*
 * Supplies the product and segment ids that the weather API interceptor asks for, looking up
 * PremiumPreferences and HoustonConfigHolder in the Koin scope on every call.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.maps.commons.network.interceptor.WeatherApiInterceptor
import org.koin.core.scope.Scope

class RainUserInfoProvider(private val scope: Scope) : WeatherApiInterceptor.UserInfoProvider {
    override fun getProductId(): String {
        // The purchase is read at call time, so each request sees the latest stored product id.
        val iapProductId = scope.get<PremiumPreferences>().lastPurchasedProductId
        return iapProductId.orEmpty()
    }

    override fun getSegmentId(): String {
        // A null track id becomes an empty string, so callers never get null.
        return scope.get<HoustonConfigHolder>().ldTrackId.orEmpty()
    }

}
