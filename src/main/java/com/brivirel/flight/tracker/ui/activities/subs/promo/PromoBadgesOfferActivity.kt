package com.brivirel.flight.tracker.ui.activities.subs.promo

import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.android.billing.abstraction.oldProductPrice
import com.brivirel.billing.client.billing.BillingPurchase
import com.brivirel.flight.tracker.ViewIds
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringIds
import com.brivirel.flight.tracker.databinding.ActivitySubsPromoBadgesBinding
import com.brivirel.flight.tracker.ui.activities.subs.BaseSubsActivity
import com.brivirel.flight.tracker.ui.activities.subs.promo.pager.PromoBadgesPagerAdapter
import com.brivirel.flight.tracker.ui.activities.subs.util.WinBackHandler
import com.brivirel.flight.tracker.ui.activities.subs.util.PeriodFormatter
import com.brivirel.flight.tracker.util.prettyPrice
import com.brivirel.flight.tracker.util.ui.gone
import com.brivirel.flight.tracker.util.ui.visible
import com.rd.draw.data.RtlMode

class PromoBadgesOfferActivity : BaseSubsActivity() {

    override val viewModel: PromoBadgesViewModel by viewModels {
        PromoBadgesViewModel.Factory(application, intent.extras)
    }

    private val binding by viewBinding(ActivitySubsPromoBadgesBinding::bind, ViewIds.promoBadgesRoot)
    private val pagerAdapter by lazy { PromoBadgesPagerAdapter() }
    override val winBackHandler: WinBackHandler?
        get() = null

    private fun setupPager() {
        binding.pager.adapter = pagerAdapter
        // Page index is the badge ordinal plus one, without animation. With no selected badge it
        // starts at 1, and ordinal 2 opens page 3.
        binding.pager.setCurrentItem((viewModel.selectedBadge()?.ordinal ?: 0) + 1, false)
        binding.pager.setOnIndicatorProgress { selectingPosition, _ ->
            binding.pageIndicator.setSelection(selectingPosition)
        }
        binding.pageIndicator.setRtlMode(RtlMode.Auto)
        // The dot count comes from the pager's indicator count, not from the adapter.
        binding.pageIndicator.setCount(binding.pager.indicatorCount)
    }

    private fun bindFirstAction(details: BillingPurchase) {
        // The first button is bound only once the trial is used up. Otherwise it keeps its layout
        // content.
        if (details.isTrialExpired) {
            with(binding.firstAction) {
                PeriodFormatter.bindAction(this, viewModel.firstOffer(), details, autoTranslate = false, showBestBadge = true)
            }
        }
    }

    private fun bindTrialText(details: BillingPurchase) {
        if (details.isTrialExpired) {
            binding.trialDescription.gone()
        } else {
            binding.trialDescription.visible()
            // If the offer has no trial days, the description is shown but its text is left
            // unchanged.
            viewModel.firstOffer().trialDays()?.let { offer ->
                binding.trialDescription.text = HtmlCompat
                    .fromHtml(
                        getString(
                            StringIds.promoTrialDescription,
                            offer,
                            details.product.oldProductPrice?.prettyPrice,
                            PeriodFormatter.format(viewModel.firstOffer().product(), this)
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
            }
        }
    }

    override fun setUpContent() {
        setContentView(LayoutIds.activitySubsPromoBadges)
        setupPager()

        binding.closeButton.setOnClickListener { close() }
        val data = viewModel.offers()
        data.observe(this) {
            // Offers are matched by product id. A product absent from the loaded purchases gives
            // null and leaves its button without a click handler.
            val first = it.purchases().firstOrNull { offer -> offer.product.id() == viewModel.firstOffer().id() }
            val second = it.purchases().firstOrNull { offer -> offer.product.id() == viewModel.secondOffer().id() }
            if (first != null) {
                bindFirstAction(first)
                bindTrialText(first)
                binding.firstAction.setOnClickListener { viewModel.onBuy(first.product, this) }
            }
            if (second != null) {
                binding.secondAction.setOnClickListener { viewModel.onBuy(second.product, this) }
            }
            // This runs even when no purchase matched the second offer, so null can be passed.
            PeriodFormatter.bindAction(binding.secondAction, viewModel.secondOffer(), second, autoTranslate = false, showBestBadge = false)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.pager.startAutoScroll()
    }

    /**
     * Auto-scroll stops before super.onPause, mirroring the start after super.onResume.
     */
    override fun onPause() {
        binding.pager.stopAutoScroll()
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Anchors the activity window to the bottom of the screen.
        window.setGravity(Gravity.BOTTOM)
    }
}
