package com.brivirel.sos.variant.initial.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.brivirel.billing.client.data.ProductData
import com.brivirel.billing.client.data.PurchaseData
import com.brivirel.flight.tracker.R
import com.brivirel.sos.variant.initial.data.SubscriptionButtonDescription

/**
 * The initial offer's plain subscription button: the description's title and colour (or the
 * product's subscribe title), then, once prices are known, the price per period and the saving
 * against the trial product where asked for.
 */
class SubscriptionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    private var title: String = ""

    fun apply(description: SubscriptionButtonDescription?, productData: ProductData) {
        title = description?.title ?: context.getString(UIUtils.convertToButtonTitle(productData))
        description?.let { setBackgroundColor(it.backgroundColor) }
        text = title
    }

    fun apply(data: PurchaseData, trialData: PurchaseData, showSave: Boolean, showPrice: Boolean) {
        val lines = mutableListOf(title.ifEmpty { context.getString(UIUtils.convertToButtonTitle(data.productData)) })
        if (showPrice) {
            lines += priceText(context, data)
        }
        if (showSave && data.productData.isPeriodMoreThan(trialData.productData)) {
            lines += context.getString(R.string.sos_save_percent, data.savingPercent(trialData))
        }
        text = lines.joinToString("\n")
    }
}

internal fun priceText(context: Context, data: PurchaseData): String = context.getString(
    R.string.sos_switcher_trial_description_price,
    data.details.skuDetails.price,
    UIUtils.convertPeriodToString(context, data.productData)
)
