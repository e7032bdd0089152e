/*
 * Shows a two-offer subscription screen whose view model is built from the intent extras. initView
 * inflates the layout and then observes product details. Each emission rebinds the offer texts,
 * the trial caption and the click listeners. The first details item drives the first-offer button
 * and the caption, and the second item drives the second-offer button. A tap starts a purchase
 * through the view model with that item's sku details.
 */
package com.brivirel.flight.tracker.ui.activities.subs.onboardingv2

import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.android.billing.abstraction.price
import com.brivirel.billing.client.billing.BillingPurchase
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.ActivitySubscreenOnboardingBinding
import com.brivirel.flight.tracker.ui.activities.subs.BaseSubsActivity
import com.brivirel.flight.tracker.ui.activities.subs.data.ProductData
import com.brivirel.flight.tracker.ui.activities.subs.util.PeriodFormatter
import com.brivirel.flight.tracker.util.PriceFormatter
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show

class OnboardingSubscreenActivity :
    BaseSubsActivity<OnboardingViewModel, Nothing?>() {

    override val extraData: Nothing? = null

    private val binding by viewBinding(
        ActivitySubscreenOnboardingBinding::bind,
        R.id.subscreen_onboarding_root
    )

    override val viewModel: OnboardingViewModel by viewModels {
        OnboardingViewModel.OnboardingViewModelFactory(application, intent.extras)
    }

    override fun initView() {
        // The binding delegate looks up the view with the root id, so the layout must be set
        // before the binding is first used.
        setContentView(R.layout.activity_subscreen_onboarding)
        binding.tvClose.setOnClickListener { finish() }
        binding.tvLegalInfo.movementMethod = LinkMovementMethod.getInstance()

        // Each result must hold at least two details, or the indexing below throws: index 0 backs
        // the first offer and index 1 the second.
        viewModel.productDetails.observe(this) { result ->
            val firstProductDetails = result.details[0]
            val secondProductDetails = result.details[1]

            bindSecondOffer(viewModel.selectedProductData(), firstProductDetails)

            // The price comes from the second details item, but the period comes from
            // fallbackProductData rather than selectedProductData.
            binding.tvSecondOffer.text = getString(
                R.string.subs_price_per_period,
                secondProductDetails.skuDetails.price?.let { PriceFormatter.format(it) },
                viewModel.fallbackProductData()?.period?.let { PeriodFormatter.format(it, this) }
            )

            bindFirstOffer(viewModel.selectedProductData(), firstProductDetails)
            // Listeners are set again on every emission, so a tap always uses the latest details.
            binding.tvFirstOffer.setOnClickListener {
                viewModel.startPurchase(firstProductDetails.skuDetails, this)
            }
            binding.tvSecondOffer.setOnClickListener {
                viewModel.startPurchase(secondProductDetails.skuDetails, this)
            }
        }
    }

    private fun bindFirstOffer(data: ProductData?, details: BillingPurchase) {
        // The caption shows only when the first item is not available. trialDays is both the
        // plural quantity and the first format argument, and falls back to 0 when data is null.
        if (!details.isAvailable) {
            binding.tvOffer.show()
            binding.tvOffer.text = resources.getQuantityString(
                R.plurals.subs_trial_offer,
                data?.trialDays ?: 0,
                data?.trialDays ?: 0,
                details.skuDetails.price?.let { PriceFormatter.format(it) },
                data?.period?.let { PeriodFormatter.format(it, this) }
            )
        } else {
            binding.tvOffer.hide()
        }
    }

    private fun bindSecondOffer(data: ProductData?, details: BillingPurchase) {
        // When available, the first button shows price per period; otherwise it shows the
        // free-trial label, which matches the case where bindFirstOffer shows the trial caption.
        if (details.isAvailable) {
            binding.tvFirstOffer.text = getString(
                R.string.subs_price_per_period,
                details.skuDetails.price?.let { PriceFormatter.format(it) },
                data?.period?.let { PeriodFormatter.format(it, this) }
            )
        } else {
            binding.tvFirstOffer.text = getString(R.string.subs_start_free_trial)
        }
    }
}
