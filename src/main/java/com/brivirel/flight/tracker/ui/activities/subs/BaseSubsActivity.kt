package com.brivirel.flight.tracker.ui.activities.subs

import com.brivirel.flight.tracker.campaign.winback.WinBackCampaign

/**
 * Base of the app's offer screens: each screen sets its content in [setUpContent], which runs as
 * the offer's UI set-up, and names its close-button highlighting through winBackHandler.
 */
abstract class BaseSubsActivity : CustomBaseOfferActivity<BasePlanesViewModel>() {

    abstract override val viewModel: BasePlanesViewModel

    protected val winbackCampaign: WinBackCampaign
        get() = winBackCampaign

    protected abstract fun setUpContent()

    override fun initUi() {
        setUpContent()
    }
}
