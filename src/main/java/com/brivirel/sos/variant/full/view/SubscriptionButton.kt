package com.brivirel.sos.variant.full.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.brivirel.billing.client.data.ProductData
import com.brivirel.billing.client.data.PurchaseData
import com.brivirel.flight.tracker.R
import com.brivirel.sos.variant.full.data.ButtonDescription
import com.brivirel.sos.variant.initial.view.UIUtils

/**
 * One product's button on the full offer screen. Without a product it stays hidden; with one it
 * shows the description's call to action (the trial one for a trial product), and once the
 * product's price is known, the price per period and the saving against the cheapest product.
 */
class SubscriptionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    fun apply(description: ButtonDescription, productData: ProductData?) {
        if (productData == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        text = title(description, productData)
    }

    fun apply(description: ButtonDescription, data: PurchaseData, cheapestData: PurchaseData) {
        apply(description, data.productData)
        val lines = mutableListOf(text.toString())
        lines += context.getString(
            R.string.sos_switcher_trial_description_price,
            data.details.skuDetails.price,
            UIUtils.convertPeriodToString(context, data.productData)
        )
        if (data !== cheapestData && data.productData.isPeriodMoreThan(cheapestData.productData)) {
            lines += context.getString(R.string.sos_save_percent, data.savingPercent(cheapestData))
        }
        text = lines.joinToString("\n")
    }

    private fun title(description: ButtonDescription, productData: ProductData): String {
        val trial = productData.isTrial && description.trialCtaDescription != null
        val cta = if (trial) description.trialCtaDescription else description.defaultCtaDescription
        setCompoundDrawablesWithIntrinsicBounds(cta?.image, null, null, null)
        val ctaText = cta?.text.takeUnless { it.isNullOrEmpty() }
            ?: context.getString(UIUtils.convertToButtonTitle(productData))
        return if (trial && !description.trialTitle.isNullOrEmpty()) {
            description.trialTitle + "\n" + ctaText
        } else {
            ctaText
        }
    }
}
