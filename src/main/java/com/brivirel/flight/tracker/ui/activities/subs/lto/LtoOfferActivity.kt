/*
 * Shows a limited-time subscription offer beside the regular subscription it undercuts, with a
 * countdown driven by the injected LtoCampaign. setUpContent starts the campaign and picks the
 * timer layout or the static layout from the offer data. It then registers this activity for
 * onTick and onFinish and observes product details. Each product update looks up both SKUs,
 * redraws the price, discount and trial texts, and binds the purchase button. onDestroy removes
 * the listener again.
 */
package com.brivirel.flight.tracker.ui.activities.subs.lto

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.billing.client.billing.SubscriptionDetails
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.campaign.lto.LtoCampaign
import com.brivirel.flight.tracker.databinding.ActivitySubsLtoBinding
import com.brivirel.flight.tracker.ui.activities.subs.BaseSubsActivity
import com.brivirel.flight.tracker.ui.activities.subs.data.toProductPeriod
import com.brivirel.flight.tracker.ui.activities.subs.util.WinBackHandler
import com.brivirel.flight.tracker.ui.activities.subs.util.toBillingDescriptionText
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import org.koin.android.ext.android.inject
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

class LtoOfferActivity : BaseSubsActivity(), LtoCampaign.Listener {

    private val binding by viewBinding(ActivitySubsLtoBinding::bind, R.id.lto_root)
    private val presenter: LtoCampaign by inject()
    /**
     * The factory gets the launching intent's extras, so the offer data in ltoData comes from how
     * this screen was started.
     */
    override val viewModel: LtoOfferViewModel by viewModels {
        LtoOfferViewModel.Factory(application, intent.extras)
    }

    /**
     * Both products stay null until a product-details state holds a SKU matching the offer's
     * product ids.
     */
    private var ltoProduct: SubscriptionDetails? = null
    private var oldProduct: SubscriptionDetails? = null

    override val winBackHandler: WinBackHandler? = null

    override fun setUpContent() {
        setContentView(R.layout.activity_subs_lto)
        // The campaign is executed before millisUntilFinished is read for the first timer value
        // below.
        presenter.execute()
        // A timerDuration of 0 means no countdown: the timer and its titles are hidden and the
        // static features text is shown instead.
        if (viewModel.ltoData.timerDuration == 0) {
            binding.timer.hide()
            binding.title.hide()
            binding.titleFeatures.hide()
            binding.featuresText.show()
        } else {
            binding.timer.show()
            binding.title.show()
            binding.titleFeatures.show()
            binding.featuresText.hide()
            // Draws the current remaining time at once, so the timer is not blank before the first
            // callback arrives.
            onTick(presenter.millisUntilFinished)
        }

        presenter.listener = this

        // The close button's handler, onPurchaseClick, only calls closeOffer.
        binding.closeButton.setOnClickListener(::onPurchaseClick)
        // Each emission replaces both cached products, so a later state lacking a SKU sets that
        // product back to null.
        viewModel.productDetailsLiveData.observe(this) { state ->
            ltoProduct = state.subscriptionsDetails.find {
                it.skuDetails.sku == viewModel.ltoData.ltoSubscription.productId
            }
            oldProduct = state.subscriptionsDetails.find {
                it.skuDetails.sku == viewModel.ltoData.oldSubscription.productId
            }
            updateUi()
            // The buy button gets a click listener only once the limited-time SKU is found.
            ltoProduct?.let { ltoPurchase ->
                binding.ltoButton.setOnClickListener {
                    viewModel.purchase(ltoPurchase.skuDetails, this)
                }
            }
        }
    }

    private fun onPurchaseClick(view: View) {
        closeOffer()
    }

    private fun updateUi() {
        // Nothing is drawn until both products are known, because the discount and the struck-out
        // price need the old product.
        val ltoPurchase = ltoProduct ?: return
        val oldPurchase = oldProduct ?: return
        binding.discountLabel.text = getString(
            com.brivirel.flight.tracker.R.string.lto_discount_label,
            ltoPurchase.skuDetails.getDiscountPercent(oldPurchase.skuDetails)
        )

        binding.priceLabel.text = getString(
            com.brivirel.flight.tracker.R.string.lto_period_price_label,
            ltoPurchase.skuDetails.price,
            viewModel.ltoData.ltoSubscription.period.toProductPeriod().toBillingDescriptionText(this)
        )

        binding.oldPriceLabel.text = SpannableStringBuilder().apply {
            append(
                getString(
                    com.brivirel.flight.tracker.R.string.lto_period_price_label,
                    oldPurchase.skuDetails.price,
                    viewModel.ltoData.oldSubscription.period.toProductPeriod().toBillingDescriptionText(this@LtoOfferActivity)
                )
            )
            // The strikethrough covers the whole appended text, from 0 to its full length, for the
            // crossed-out regular price.
            setSpan(
                StrikethroughSpan(),
                0,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // With null trialDays the whole trial block is skipped, so the button and trial labels
        // keep their layout texts.
        val trialDays = viewModel.ltoData.ltoSubscription.trialDays
        if (trialDays != null) {
            if (!ltoPurchase.trialUsed) {
                binding.trialDescription.show()
                // Follows the layout choice in setUpContent: centred under the timer,
                // start-aligned when the static text is shown.
                if (viewModel.ltoData.timerDuration > 0) {
                    (binding.trialDescription.layoutParams as LinearLayout.LayoutParams).gravity =
                        Gravity.CENTER
                } else {
                    (binding.trialDescription.layoutParams as LinearLayout.LayoutParams).gravity =
                        Gravity.START
                }
                // trialDays is passed both as the plural quantity and as the first format
                // argument, followed by the price and period text.
                binding.trialDescription.text =
                    resources.getQuantityString(
                        R.plurals.lto_trial_description,
                        trialDays,
                        trialDays,
                        ltoPurchase.skuDetails.price,
                        viewModel.ltoData.ltoSubscription.period.toProductPeriod().toBillingDescriptionText(this)
                    )
                binding.ltoButton.text = getText(R.string.lto_trial_button)
                binding.trialText.text = getString(
                    R.string.lto_day_trial_label,
                    trialDays
                )
            } else {
                binding.trialDescription.hide()
                binding.ltoButton.text = getText(R.string.lto_buy_button)
                binding.trialText.text = getText(R.string.lto_only_label)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener so the injected campaign stops calling onTick and onFinish on this
        // destroyed activity.
        presenter.listener = null
    }

    override fun onFinish() {
        // Finishing sets the timer to "00:00".
        onTick(0)
    }

    override fun onTick(millis: Long) {
        // Remaining time is shown as minutes and seconds, so no local zone offset may be applied
        val duration = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC)
        binding.timer.text = DateTimeFormatter.ofPattern("mm:ss").format(duration)
    }
}
