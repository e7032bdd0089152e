/*
 * Shows a bottom-anchored subscription offer with an auto-scrolling badge pager and two purchase
 * buttons. The view model supplies the starting badge, both products and a product-details
 * LiveData. setUpContent inflates the layout and sets up the pager, then observes that data to
 * bind the buttons, the trial text and the billing clicks. Auto-scroll runs only between onResume
 * and onPause.
 */
package com.brivirel.flight.tracker.ui.activities.subs.promo

import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.billing.client.billing.SubscriptionDetails
import com.brivirel.flight.tracker.ViewIds
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringIds
import com.brivirel.flight.tracker.databinding.ActivitySubsPromoBadgesBinding
import com.brivirel.flight.tracker.ui.activities.subs.BaseSubsActivity
import com.brivirel.flight.tracker.ui.activities.subs.promo.pager.PromoBadgePagerAdapter
import com.brivirel.flight.tracker.ui.activities.subs.util.WinBackHandler
import com.brivirel.flight.tracker.ui.activities.subs.util.toBillingDescriptionText
import com.brivirel.flight.tracker.ui.activities.subs.util.updateButton
import com.brivirel.flight.tracker.util.ui.gone
import com.brivirel.flight.tracker.util.ui.visible
import com.rd.draw.data.RtlMode

class PromoBadgesOfferActivity : BaseSubsActivity() {

    override val viewModel: PromoBadgesOfferViewModel by viewModels {
        PromoBadgesOfferViewModel.Factory(application, intent.extras)
    }

    /**
     * The binding is resolved from the view with ViewIds.promoBadgesRoot, so it can be used only
     * after setContentView has run in setUpContent.
     */
    private val binding by viewBinding(ActivitySubsPromoBadgesBinding::bind, ViewIds.promoBadgesRoot)
    private val pagerAdapter by lazy { PromoBadgePagerAdapter() }
    override val winBackHandler: WinBackHandler?
        get() = null

    private fun setupPager() {
        binding.pager.adapter = pagerAdapter
        // The start page is the badge ordinal plus one, reached without animation: no current
        // badge opens position 1, and ordinal 2 opens position 3.
        binding.pager.setCurrentItem((viewModel.currentPromoBadge?.ordinal ?: 0) + 1, false)
        binding.pager.setOnIndicatorProgress { selectingPosition, _ ->
            binding.pageIndicator.setSelection(selectingPosition)
        }
        binding.pageIndicator.setRtlMode(RtlMode.Auto)
        // The number of indicator dots comes from the pager's indicatorCount, and the selected dot
        // follows the progress callback set above.
        binding.pageIndicator.setCount(binding.pager.indicatorCount)
    }

    private fun bindFirstAction(details: SubscriptionDetails) {
        // The button is restyled only when the trial has been used; otherwise the first button
        // keeps whatever the layout gives it.
        if (details.trialUsed) {
            with(binding.firstAction) {
                updateButton(this, viewModel.firstProduct, details, showCompliantTexts = false, toUpperCase = false)
            }
        }
    }

    private fun bindTrialText(details: SubscriptionDetails) {
        if (details.trialUsed) {
            binding.trialDescription.gone()
        } else {
            binding.trialDescription.visible()
            // When trialDays is null, the description is made visible but its text is left
            // unchanged.
            viewModel.firstProduct.trialDays?.let { offer ->
                binding.trialDescription.text = HtmlCompat
                    .fromHtml(
                        getString(
                            StringIds.promoTrialDescription,
                            offer,
                            details.skuDetails.price,
                            viewModel.firstProduct.period.toBillingDescriptionText(this)
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
            }
        }
    }

    override fun setUpContent() {
        setContentView(LayoutIds.activitySubsPromoBadges)
        setupPager()

        binding.closeButton.setOnClickListener { closeOffer() }
        val data = viewModel.productDetailsLiveData
        data.observe(this) {
            // Each subscription is matched to its product by comparing its SKU with the product
            // id; if nothing matches, the result is null.
            val first = it.subscriptionsDetails.firstOrNull { offer -> offer.skuDetails.sku == viewModel.firstProduct.productId }
            val second = it.subscriptionsDetails.firstOrNull { offer -> offer.skuDetails.sku == viewModel.secondProduct.productId }
            if (first != null) {
                bindFirstAction(first)
                bindTrialText(first)
                binding.firstAction.setOnClickListener { viewModel.startBilling(first.skuDetails, this) }
            }
            if (second != null) {
                binding.secondAction.setOnClickListener { viewModel.startBilling(second.skuDetails, this) }
            }
            // This runs even when second is null, so the second button is updated with null
            // details rather than skipped.
            updateButton(binding.secondAction, viewModel.secondProduct, second, showCompliantTexts = false, toUpperCase = false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Auto-scroll starts after super.onResume and stops before super.onPause, so it runs only
        // while the screen is in the foreground.
        binding.pager.startAutoScroll()
    }

    override fun onPause() {
        binding.pager.stopAutoScroll()
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The gravity is applied after super.onCreate and anchors the window to the bottom of the
        // screen.
        window.setGravity(Gravity.BOTTOM)
    }
}
