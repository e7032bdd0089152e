/*
 * During onCreate, fills the offer configurator from the injected remote config and then notifies
 * the activity. The screen variant is rebuilt from the intent extras by the base class.
 */
package com.brivirel.flight.tracker.ui.activities.subs.lto

import android.os.Bundle

import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.ui.activities.subs.BasePlanesActivityDelegate

import org.koin.core.KoinComponent
import org.koin.core.inject

class LtoOfferDelegate : BasePlanesActivityDelegate<LtoOfferConfigurator, LtoScreenVariant>(), KoinComponent {

    private val configHolder: HoustonConfigHolder by inject()

    override fun onCreate(configurator: LtoOfferConfigurator, savedInstanceState: Bundle?) {
        super.onCreate(configurator, savedInstanceState)

        // If the config or its LTO data is null, ltoData is left unassigned, but the activity is
        // still notified below.
        configHolder.config?.ltoData?.let {
            configurator.ltoData = it
        }

        configurator.notifyConfigurationChanged()
    }

    override fun restoreScreenVariant(extras: Bundle): LtoScreenVariant = LtoScreenVariant(extras)

}
