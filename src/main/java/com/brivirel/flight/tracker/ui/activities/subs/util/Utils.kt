/*
 * Helpers that fill offer buttons. They map a product period to its button or billing-description
 * string, set the button label with the formatted store price, and tint the text, the background
 * and a trailing arrow icon. updateButton builds the label from the period's string resource and
 * the price, then adjusts its case. updateButtonIcons and applyColors apply the same text and
 * background colours, and updateButtonIcons also sets the start and end drawables.
 */
package com.brivirel.flight.tracker.ui.activities.subs.util

import android.content.Context
import android.content.res.ColorStateList
import android.widget.Button

import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat

import com.brivirel.billing.client.billing.SubscriptionDetails
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.activities.subs.data.ProductData
import com.brivirel.flight.tracker.ui.activities.subs.data.ProductPeriod
import com.brivirel.flight.tracker.util.capitalizeEachWord
import com.brivirel.ktandroid.support.v4.content.getColorCompat

import java.util.Locale

/**
 * The when covers all five periods with no else branch, so a new ProductPeriod value needs a new
 * branch here.
 */
fun ProductPeriod.toButtonTextRes(): Int {
    return when (this) {
        ProductPeriod.Week -> R.string.subs_button_week
        ProductPeriod.Month -> R.string.subs_button_month
        ProductPeriod.Month3 -> R.string.subs_button_month3
        ProductPeriod.Month6 -> R.string.subs_button_month6
        ProductPeriod.Year -> R.string.subs_button_annually
    }
}

fun ProductPeriod.toBillingDescriptionText(
    context: Context
): String {
    return when (this) {
        ProductPeriod.Week -> context.getString(R.string.subs_two_buttons_billing_description_week)
        ProductPeriod.Month -> context.getString(R.string.subs_two_buttons_billing_description_month)
        ProductPeriod.Month3 -> context.getString(R.string.subs_two_buttons_billing_description_months_3)
        ProductPeriod.Month6 -> context.getString(R.string.subs_two_buttons_billing_description_months_6)
        ProductPeriod.Year -> context.getString(R.string.subs_two_buttons_billing_description_year)
    }
}

fun updateButton(
    button: Button,
    subscription: ProductData,
    details: SubscriptionDetails?,
    showCompliantTexts: Boolean,
    toUpperCase: Boolean
) {
    // Missing details or a missing price falls back to an empty string, so the format argument is
    // still supplied.
    val price = details?.skuDetails?.price ?: ""
    // In compliant mode the label is split on single spaces and each piece is capitalized,
    // ignoring toUpperCase. Otherwise toUpperCase takes precedence over word capitalization.
    var text = if (showCompliantTexts) {
        button.context.resources.getString(
            subscription.period.toButtonTextRes(),
            price
        ).split(' ').joinToString(" ") {
            it.capitalizeEachWord()
        }
    } else {
        button.context.getString(
            subscription.period.toButtonTextRes(),
            price
        ).run {
            if (toUpperCase) {
                uppercase(Locale.ROOT)
            } else {
                capitalizeEachWord()
            }
        }
    }

    // Removes one trailing newline left by the resource string. text.last() throws
    // NoSuchElementException if the formatted text is empty.
    if (text.last() == '\n') {
        text = text.substring(0, text.length - 1)
    }
    button.text = text
}

fun updateButtonIcons(
    button: Button,
    @ColorRes textColorRes: Int,
    @ColorRes backgroundColorRes: Int
) {
    // mutate() gives this drawable its own state, so the tint does not carry over to other uses of
    // ic_arrow_right. If the resource cannot be loaded, the function returns before any text or
    // colour changes.
    val drawable = AppCompatResources.getDrawable(button.context, R.drawable.ic_arrow_right)
        ?.mutate()
        ?: return
    drawable.setTint(ContextCompat.getColor(button.context, textColorRes))

    // Puts the stub drawable at the start and the tinted arrow at the end. The relative variant
    // swaps them in right-to-left layouts.
    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
        button,
        AppCompatResources.getDrawable(button.context, R.drawable.ic_stub_16_14),
        null,
        drawable,
        null
    )

    // These are the same two colour steps that applyColors performs.
    button.setTextColor(button.context.getColorCompat(textColorRes))
    ViewCompat.setBackgroundTintList(
        button,
        ColorStateList.valueOf(button.context.getColorCompat(backgroundColorRes))
    )
}

/**
 * Text colour and background tint of an offer button.
 */
fun Button.applyColors(@ColorRes textColorRes: Int, @ColorRes backgroundColorRes: Int) {
    setTextColor(context.getColorCompat(textColorRes))
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(context.getColorCompat(backgroundColorRes)))
}
