package com.brivirel.sos.variant.initial.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.brivirel.billing.client.data.PurchaseData
import com.brivirel.sos.variant.initial.data.TrialButtonDescription

/**
 * The initial offer's trial button: the description's title on its gradient. Once the trial
 * product's details say the trial was used, it offers the plain subscription instead, on the
 * description's default colour; with showPrice it adds the price per period.
 */
class TrialButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    fun apply(description: TrialButtonDescription?, data: PurchaseData?, showPrice: Boolean = false) {
        val trialUsed = data?.details?.trialUsed == true
        val lines = mutableListOf<String>()
        lines += if (trialUsed || description == null) {
            data?.let { context.getString(UIUtils.convertToButtonTitle(it.productData)) } ?: description?.title.orEmpty()
        } else {
            description.title
        }
        if (description != null) {
            background = if (trialUsed) {
                GradientDrawable().apply { setColor(description.defaultBackgroundColor) }
            } else {
                GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        description.startGradientColor,
                        description.centerGradientColor,
                        description.endGradientColor
                    )
                )
            }
        }
        if (showPrice && data != null) {
            lines += priceText(context, data)
        }
        text = lines.joinToString("\n")
    }
}
