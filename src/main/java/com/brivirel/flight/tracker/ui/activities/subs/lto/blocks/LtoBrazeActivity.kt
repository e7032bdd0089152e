/*
 * Shows a limited-time subscription offer. It observes the view model's product list, picks the
 * purchase whose product id matches the offer, and fills three price texts from it. Two of those
 * texts are HTML strings parsed with PriceTagHandler, which turns the custom tags into colored,
 * enlarged or struck-through spans. The buy button is wired only after a matching product arrives.
 * If an emission has no match, the screen closes.
 */
package com.brivirel.flight.tracker.ui.activities.subs.lto.blocks

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View

import androidx.activity.viewModels

import by.kirich1409.viewbindingdelegate.viewBinding

import com.brivirel.android.billing.abstraction.defaultPrice
import com.brivirel.android.billing.abstraction.offerPrice
import com.brivirel.android.billing.abstraction.regularPrice
import com.brivirel.billing.client.billing.BillingPurchase
import com.brivirel.flight.tracker.ColorIds
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringIds
import com.brivirel.flight.tracker.ViewIds
import com.brivirel.flight.tracker.databinding.ActivitySubsLtoBlocksBinding
import com.brivirel.flight.tracker.ui.activities.subs.BaseSubsActivity
import com.brivirel.flight.tracker.ui.activities.subs.util.CloseButtonHighlighter
import com.brivirel.flight.tracker.util.PriceFormatter

import org.xml.sax.XMLReader

class LtoBrazeActivity : BaseSubsActivity() {

    /**
     * Looked up from the view with id ViewIds.ltoBlocksRoot, so it can only be used after
     * setContentView in initView has run.
     */
    val binding by viewBinding(ActivitySubsLtoBlocksBinding::bind, ViewIds.ltoBlocksRoot)
    override val viewModel: LtoBrazeViewModel by viewModels {
        LtoBrazeViewModel.Factory(application, intent.extras)
    }

    private val priceTagHandler = PriceTagHandler()
    /**
     * Reassigned on each product emission. It is null when no product id matches the offer's
     * productId.
     */
    private var selectedProduct: BillingPurchase? = null

    override fun initView() {
        setContentView(LayoutIds.activity_subs_lto_blocks)

        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.linksText.movementMethod = LinkMovementMethod.getInstance()

        // Runs on every emission while this activity's lifecycle is active. A later list replaces
        // the selection and renders the prices again.
        viewModel.products().observe(this) { response ->
            selectedProduct =
                response.data.firstOrNull {
                    it.details.productId == viewModel.offer().productId
                }

            // Runs before the listener is set. With no match it closes the screen, and the buy
            // button gets no listener.
            refreshPrices()
            selectedProduct?.let { purchase ->
                binding.buyButton.setOnClickListener { onBuyClick(purchase) }
            }
        }
    }

    private fun onCloseClick(view: View) {
        closeScreen()
    }

    override fun closeButtonHighlighter(): CloseButtonHighlighter? {
        return null
    }

    private fun onBuyClick(purchase: BillingPurchase) {
        viewModel.buy(purchase.details, this)
    }

    private fun refreshPrices() {
        // Without a matching product there is nothing to price or sell, so the screen closes
        // instead of rendering.
        val purchase = selectedProduct ?: run {
            closeScreen()
            return
        }

        // formatDiscount is called only when an offer price exists, and it compares that price
        // with the regular price. The result fills the string's discount tag.
        binding.discountText.text = Html.fromHtml(
            getString(
                StringIds.ltoDiscount,
                purchase.details.offerPrice()
                    ?.let { PriceFormatter.formatDiscount(it, purchase.details.regularPrice()) }
            ),
            Html.FROM_HTML_MODE_LEGACY,
            null,
            priceTagHandler
        )

        binding.pricesText.text = Html.fromHtml(
            getString(
                StringIds.ltoPrices,
                purchase.details.offerPrice()?.let { PriceFormatter.formatPrice(it) },
                purchase.details.regularPrice()?.let { PriceFormatter.formatPrice(it) }
            ),
            Html.FROM_HTML_MODE_LEGACY,
            null,
            priceTagHandler
        )

        // This is a plain formatted string, not HTML, so priceTagHandler takes no part here.
        binding.priceText.text = getString(
            StringIds.ltoPrice,
            purchase.details.defaultPrice()?.let { PriceFormatter.formatPrice(it) }
        )
    }

    // Styles the <discount> and <oldPrice> tags of the price strings
    inner class PriceTagHandler : Html.TagHandler {

        private val discountTag: String = "discount"
        private val oldPriceTag: String = "oldPrice"

        /**
         * Html.fromHtml passes each tag it does not handle itself to this method, once when the
         * tag opens and once when it closes. Tags other than the two names are ignored.
         */
        override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
            if (tag == discountTag) {
                applyDiscount(opening, output)
            } else if (tag == oldPriceTag) {
                applyStrikethrough(opening, output)
            }
        }

        private fun applyDiscount(opening: Boolean, output: Editable) {
            // On opening, zero-length SPAN_MARK_MARK markers are placed at the current end. Text
            // appended later lands after them, so the marker's start still records where the tag
            // began.
            val length = output.length
            when (opening) {
                true -> {
                    output.setSpan(ForegroundColorSpan(getColor(ColorIds.discountText)), length, length, Spannable.SPAN_MARK_MARK)
                    output.setSpan(RelativeSizeSpan(3f), length, length, Spannable.SPAN_MARK_MARK)
                }
                false -> {
                    // On closing, this finds the last marked color span. For example, output "Save
                    // " (length 5) at the opening tag, then "40%" brings the length to 8. That
                    // gives where = 5 and a styled range of 5..8.
                    val obj = output.getSpans(0, output.length, ForegroundColorSpan::class.java).lastOrNull {
                        output.getSpanFlags(it) == Spannable.SPAN_MARK_MARK
                    }
                    val where = output.getSpanStart(obj)

                    output.removeSpan(obj)

                    // Empty tag content gives where == length. A zero-length
                    // SPAN_EXCLUSIVE_EXCLUSIVE span is rejected by Spannable builders, so no span
                    // is set in that case.
                    if (where != length) {
                        output.setSpan(ForegroundColorSpan(getColor(ColorIds.discountText)), where, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // RelativeSizeSpan(3f) draws the discount text at three times the
                        // surrounding size.
                        output.setSpan(RelativeSizeSpan(3f), where, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }

        /**
         * Uses the same marker scheme as applyDiscount, but looks up the StrikethroughSpan marker.
         * The old price ends up crossed out in the oldPriceText color.
         */
        private fun applyStrikethrough(opening: Boolean, output: Editable) {
            val length = output.length
            if (opening) {
                output.setSpan(StrikethroughSpan(), length, length, Spannable.SPAN_MARK_MARK)
                output.setSpan(ForegroundColorSpan(getColor(ColorIds.oldPriceText)), length, length, Spannable.SPAN_MARK_MARK)
            } else {
                val obj = output.getSpans(0, output.length, StrikethroughSpan::class.java).lastOrNull {
                    output.getSpanFlags(it) == Spannable.SPAN_MARK_MARK
                }
                val where = output.getSpanStart(obj)
                output.removeSpan(obj)
                if (where != length) {
                    output.setSpan(StrikethroughSpan(), where, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    output.setSpan(ForegroundColorSpan(getColor(ColorIds.oldPriceText)), where, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
