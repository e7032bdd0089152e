/*
 * Holds the limited-time-offer data and hands itself to the owning activity when notified that the
 * configuration changed.
 */
package com.brivirel.flight.tracker.ui.activities.subs.lto

import com.brivirel.flight.tracker.platforms.houston.HoustonLtoData
import com.brivirel.sos.Configurator

class LtoOfferConfigurator(private val activity: LtoOfferActivity) : Configurator() {

    lateinit var ltoData: HoustonLtoData

    fun notifyConfigurationChanged() {
        activity.onVariantConfigurationChanged(this)
    }

}
