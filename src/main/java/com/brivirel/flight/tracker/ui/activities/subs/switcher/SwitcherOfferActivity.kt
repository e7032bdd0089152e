/*
 * Shows a subscription offer screen with a trial switch and two purchase buttons, styled by one of
 * three types (White, Orange, Black) taken from the view model's screen data. setUpContent
 * inflates the layout, applies the type-specific look through the when-based resource lookups at
 * the bottom, then observes product details. Each emission matches billing details to the product
 * ids at indices 0, 1 and 2 of screenData.products. While the switch is on, the description and
 * first button use the index-0 product; while it is off, they use the index-1 product. The second
 * button always uses the index-2 product, and the three purchase fields are written only by the
 * observer and then read by the switch listener.
 */
package com.brivirel.flight.tracker.ui.activities.subs.switcher

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.billing.client.billing.SubscriptionDetails
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.ActivitySubsSwitcherBinding
import com.brivirel.flight.tracker.ui.activities.subs.BaseSubsActivity
import com.brivirel.flight.tracker.ui.activities.subs.data.ProductPeriod
import com.brivirel.flight.tracker.ui.activities.subs.util.WinBackHandler
import com.brivirel.flight.tracker.ui.activities.subs.util.applyColors
import com.brivirel.flight.tracker.ui.activities.subs.util.toBillingDescriptionText
import com.brivirel.flight.tracker.util.view.setLayoutMarginBottomDpFromDimen
import com.brivirel.ktandroid.support.v4.content.getColorCompat
import com.brivirel.ktandroid.support.v4.widget.setCompoundDrawableLeft
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.security.InvalidParameterException
import timber.log.Timber

/**
 * Supplies the view model and win-back handler that BaseSubsActivity declares, and builds its
 * screen in setUpContent.
 */
class SwitcherOfferActivity : BaseSubsActivity() {

    override val viewModel: SwitcherOfferViewModel by viewModels {
        // The factory receives the application and the launching intent's extras, which is where
        // screenData comes from.
        SwitcherOfferViewModel.Factory(application, intent.extras)
    }

    /**
     * Bound to the view with id rootContent, so it must not be read before setContentView runs at
     * the start of setUpContent.
     */
    private val binding by viewBinding(ActivitySubsSwitcherBinding::bind, R.id.rootContent)

    /**
     * Lazy, so closeButtonHighlight is read on first use rather than at construction, when no
     * layout exists yet.
     */
    override val winBackHandler: WinBackHandler by lazy {
        WinBackHandler(winbackCampaign, binding.closeButtonHighlight, this)
    }

    /**
     * Index-0 product, used while the switch is on and the only one whose trial decides the legal
     * text; null until details arrive or if no sku matches.
     */
    private var firstPurchase: SubscriptionDetails? = null
    /**
     * Index-1 product, used while the switch is off.
     */
    private var secondPurchase: SubscriptionDetails? = null
    /**
     * Index-2 product, shown only on the second button.
     */
    private var thirdPurchase: SubscriptionDetails? = null

    override fun setUpContent() {
        // Has to come first, because every setup call below reads views through binding.
        setContentView(R.layout.activity_subs_switcher)
        setupTitle()
        setupHeader()
        loadBackground()
        setupSwitcher()
        styleFirstAndSecondButtons()
        setupLegal()
        setupCloseButton()
        setupFeatures()
        setupTrialDays()
        setupDescriptionColor()
        // Purchases are still null here, so this clears the description until product details
        // arrive.
        updateDescription(binding.switcher.isChecked)
        // Needs at least three entries in screenData.products, otherwise the indexed lookups
        // throw.
        viewModel.productDetailsLiveData.observe(this) {
            firstPurchase = it.subscriptionsDetails.find { purchase ->
                purchase.skuDetails.sku == viewModel.screenData.products[0].productId
            }

            secondPurchase = it.subscriptionsDetails.find { purchase ->
                purchase.skuDetails.sku == viewModel.screenData.products[1].productId
            }

            thirdPurchase = it.subscriptionsDetails.find { purchase ->
                purchase.skuDetails.sku == viewModel.screenData.products[2].productId
            }
            // Runs before the lines below because it can force the switch off; that change fires
            // the checked listener, and the lines below then read the new switch state.
            updateLegal()
            updateDescription(binding.switcher.isChecked)
            updateFirstButton(binding.switcher.isChecked, purchaseFor(binding.switcher.isChecked))
            updateSecondButton(thirdPurchase)
        }
    }

    private fun updateFirstButton(isOn: Boolean, purchase: SubscriptionDetails?) {
        val firstButtonIcon = binding.firstAction.icon
        // A negative padding equal to the icon width lets the text overlap the icon's space; with
        // no icon the padding is 0.
        binding.firstAction.iconPadding = -(firstButtonIcon?.intrinsicWidth ?: 0)
        if (purchase != null) {
            binding.firstAction.setText(
                when (!isOn || purchase.trialUsed) {
                    true -> R.string.sos_continue
                    false -> R.string.subs_button_try_free
                }
            )
            // The listener captures this purchase, so each later update replaces it with the
            // current product.
            binding.firstAction.setOnClickListener { viewModel.purchase(purchase.skuDetails, this) }
        } else {
            // With no matching product the button shows the try-free text, and this branch sets no
            // listener.
            binding.firstAction.text = getString(R.string.subs_button_try_free)
        }
    }

    private fun updateSecondButton(purchase: SubscriptionDetails?) {
        val secondButtonText = SpannableStringBuilder()
        // Arguments run left to right, so start is the empty builder's length 0 and end is the
        // length after the period label is appended; a 6-character label is bolded over 0 to 6.
        secondButtonText.setSpan(
            StyleSpan(Typeface.BOLD),
            secondButtonText.length,
            secondButtonText.append(getString(periodTextRes(viewModel.screenData.products[2].period))).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (purchase != null) {
            // The price goes on a second line, styled by the type's text appearance; flags 0 are
            // passed for its span.
            secondButtonText.append("\n")
                .append(purchase.skuDetails.price, TextAppearanceSpan(this, secondPriceStyleRes(viewModel.screenData.type)), 0)
            binding.secondAction.setOnClickListener { viewModel.purchase(purchase.skuDetails, this) }
        }
        // Without a purchase only the bold period label is shown.
        binding.secondAction.text = secondButtonText
    }

    private fun updateSwitchTint() {
        // ColorStateList uses the first entry whose states match, so unchecked comes first and
        // checked second; the colour arrays below follow the same order.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val thumbColors = intArrayOf(
            resolveThemeColor(R.attr.colorSurface),
            ContextCompat.getColor(this, thumbTintColors(viewModel.screenData.type))
        )
        val trackColors = intArrayOf(
            ContextCompat.getColor(this, R.color.sos_switcher_switcher_path_unchecked),
            ContextCompat.getColor(this, trackTintColors(viewModel.screenData.type))
        )
        binding.switcher.trackTintList = ColorStateList(states, trackColors)
        binding.switcher.thumbTintList = ColorStateList(states, thumbColors)
    }

    private fun updateDescription(isOn: Boolean) {
        // The price comes from the switch's product, but the period text comes from
        // viewModel.trialData when on and viewModel.secondProduct when off.
        val purchase = purchaseFor(isOn)
        if (purchase != null) {
            val period = (if (isOn) viewModel.trialData else viewModel.secondProduct).period.toBillingDescriptionText(this)
            binding.trialDescription.text = buildDescription(purchase, isOn, period)
        } else {
            // No product for this state means no description text.
            binding.trialDescription.text = null
        }
    }

    private fun updateLegal() {
        // The comparison with false treats a missing first product like a used trial, so null or
        // trialUsed both give noTrial.
        val noTrial = firstPurchase?.trialUsed != false
        if (noTrial) {
            // With no trial available, the switch is set off and hidden, which leaves only the
            // index-1 product on the first button.
            binding.switcher.isChecked = false
            binding.switcherContent.visibility = View.GONE
        } else {
            binding.switcherContent.visibility = View.VISIBLE
        }
        // Trial days are passed only when a trial is available; otherwise null selects the
        // no-trial legal text.
        binding.legal.text = legalText(firstPurchase?.skuDetails?.freeTrialPeriod?.totalDays?.duration?.takeIf { !noTrial })
    }

    private fun setHeightFromDimen(view: View, @DimenRes heightRes: Int) {
        val layoutParams = view.layoutParams
        // getDimension returns pixels as a float, which toInt truncates, e.g. 48.6 becomes 48.
        layoutParams.height = view.resources.getDimension(heightRes).toInt()
        // Assigning the params back applies the new height.
        view.layoutParams = layoutParams
    }

    private fun buildDescription(purchase: SubscriptionDetails, isOn: Boolean, period: String): String {
        return when {
            // Trial wording appears only when the switch is on and the trial is unused; every
            // other case, such as on with a used trial, shows the plain price.
            isOn -> when {
                purchase.trialUsed.not() -> trialPriceDescription(purchase, period)
                else -> priceDescription(purchase, period)
            }
            else -> priceDescription(purchase, period)
        }
    }

    private fun purchaseFor(isOn: Boolean): SubscriptionDetails? = when {
        isOn -> firstPurchase
        else -> secondPurchase
    }

    private fun priceDescription(purchase: SubscriptionDetails, period: String): String {
        return getString(
            R.string.sos_switcher_trial_description_price,
            purchase.skuDetails.price,
            period
        )
    }

    private fun trialPriceDescription(purchase: SubscriptionDetails, period: String): String {
        return getString(
            R.string.sos_switcher_trial_description_price_trial,
            resources.getQuantityString(R.plurals.subs_trial_offer, purchase.skuDetails.freeTrialPeriod.totalDays.duration, purchase.skuDetails.freeTrialPeriod.totalDays.duration),
            purchase.skuDetails.price,
            period
        )
    }

    private fun loadBackground() {
        // Glide loads the type's drawable asynchronously into the background view.
        Glide.with(this)
            .load(backgroundDrawableRes(viewModel.screenData.type))
            .into(binding.background)
    }

    private fun styleFirstAndSecondButtons() {
        binding.firstAction.applyColors(
            android.R.color.white,
            firstButtonColorRes(viewModel.screenData.type)
        )
        // Orange removes the first button's left compound drawable; the other types keep it.
        if (viewModel.screenData.type == Type.Orange) {
            binding.firstAction.setCompoundDrawableLeft(null)
        }
        binding.secondAction.applyColors(
            secondButtonTextColorRes(viewModel.screenData.type),
            secondButtonColorRes(viewModel.screenData.type)
        )
        // Both buttons, and the switcher row in setupSwitcher, take their height from the same
        // per-type dimen.
        setHeightFromDimen(binding.firstAction, actionButtonHeightRes(viewModel.screenData.type))
        setHeightFromDimen(binding.secondAction, actionButtonHeightRes(viewModel.screenData.type))
    }

    private fun setupCloseButton() {
        binding.closeButton.setImageResource(closeIconRes(viewModel.screenData.type))
        binding.closeButton.setOnClickListener { close() }
        // For Orange the close button is constrained to the root's end and its start constraint is
        // cleared, which moves it to the end side; the params are reassigned so the change takes
        // effect.
        if (viewModel.screenData.type == Type.Orange) {
            val constraintLayoutParams = binding.closeButton.layoutParams as ConstraintLayout.LayoutParams
            constraintLayoutParams.endToEnd = binding.rootContent.id
            constraintLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            binding.closeButton.layoutParams = constraintLayoutParams
        }
    }

    private fun setupFeatures() {
        binding.features.setTextColor(
            getColorCompat(featuresColorRes(viewModel.screenData.type))
        )
        binding.features.text = getString(featuresTextRes(viewModel.screenData.type))
        // The dimen's pixel value is truncated to an Int before it is passed to the helper.
        setLayoutMarginBottomDpFromDimen(
            binding.features,
            resources.getDimension(featuresMarginBottomRes(viewModel.screenData.type)).toInt()
        )
    }

    private fun setupHeader() {
        when (viewModel.screenData.type) {
            // White and Black show an animation in place of the static header image that Orange
            // shows.
            Type.White, Type.Black -> {
                binding.headerImage.visibility = View.GONE
                binding.animationView.visibility = View.VISIBLE
                // A missing animation leaves the view empty instead of failing the screen.
                binding.animationView.setFailureListener { Timber.w(it, "offer animation") }
                // Only Orange maps to null, and it does not reach this branch, so both types here
                // set an animation.
                animationFor(viewModel.screenData.type)?.let {
                    binding.animationView.setAnimation(it)
                }
            }
            Type.Orange -> {
                binding.headerImage.visibility = View.VISIBLE
                binding.animationView.visibility = View.GONE
            }
        }
    }

    private fun setupLegal() {
        binding.legal.setTextColor(
            getColorCompat(legalColorRes(viewModel.screenData.type))
        )
        setLayoutMarginBottomDpFromDimen(
            binding.legal,
            resources.getDimension(legalMarginBottomRes(viewModel.screenData.type)).toInt()
        )
    }

    private fun setupSwitcher() {
        updateSwitchTint()
        setHeightFromDimen(binding.switcherContent, actionButtonHeightRes(viewModel.screenData.type))
        binding.switcherContent.setBackgroundResource(backgroundRes(viewModel.screenData.type))
        binding.switcherDescription.setTextColor(
            getColorCompat(descriptionColorRes(viewModel.screenData.type))
        )
        // Set before the listener is attached, so this initial state does not trigger it, and the
        // caption is set by hand on the next line.
        binding.switcher.isChecked = true
        binding.switcherDescription.text = getString(R.string.sos_switcher_on_description)
        // Each toggle refreshes the caption, the description and the first button; the second
        // button does not depend on the switch.
        binding.switcher.setOnCheckedChangeListener { _, isOn ->
            binding.switcherDescription.setText(
                when (isOn) {
                    true -> R.string.sos_switcher_on_description
                    else -> R.string.sos_switcher_off_description
                }
            )
            updateDescription(isOn)
            updateFirstButton(isOn, purchaseFor(isOn))
        }
    }

    private fun setupTitle() {
        binding.title.setTextColor(
            getColorCompat(titleColorRes(viewModel.screenData.type))
        )
        binding.title.setTextAppearance(titleStyleRes(viewModel.screenData.type))
        binding.title.text = getString(titleTextRes(viewModel.screenData.type))
    }

    private fun setupTrialDays() {
        // White and Black show the trial-days label in their own colour; Orange hides it.
        when (viewModel.screenData.type) {
            Type.White -> {
                binding.trialDays.visibility = View.VISIBLE
                setTrialDaysText()
                binding.trialDays.setTextColor(
                    getColorCompat(R.color.sos_switcher_trial_days_white)
                )
            }
            Type.Orange -> {
                binding.trialDays.visibility = View.GONE
            }
            Type.Black -> {
                binding.trialDays.visibility = View.VISIBLE
                setTrialDaysText()
                binding.trialDays.setTextColor(
                    getColorCompat(R.color.sos_switcher_trial_days_black)
                )
            }
        }
    }

    private fun setupDescriptionColor() {
        binding.trialDescription.setTextColor(
            getColorCompat(trialDescriptionColorRes(viewModel.screenData.type))
        )
    }

    /**
     * Only 3 and 7 days have legal texts, and 0 or null mean no trial; any other count, e.g. 14,
     * records a non-fatal report and leaves the legal text empty.
     */
    private fun legalText(days: Int?): String = when (days) {
        3 -> getString(R.string.subs_two_buttons_legal_compliant_3_days)
        7 -> getString(R.string.subs_two_buttons_legal_compliant_7_days)
        0, null -> getString(R.string.subs_two_buttons_legal_compliant_no_trial)
        else -> {
            FirebaseCrashlytics.getInstance()
                .recordException(InvalidParameterException("Don't support another days count, used $days"))
            ""
        }
    }

    private fun resolveThemeColor(@AttrRes attr: Int): Int {
        val typedValue = TypedValue()
        // resolveRefs is true, so a reference is followed to the final value; if the theme does
        // not define the attribute, data stays at its default 0.
        theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    private fun setTrialDaysText() {
        // When the index-0 product has no trialDays the layout's text stays unchanged, and a count
        // other than 3 or 7 clears it.
        viewModel.screenData.products[0].trialDays?.let {
            binding.trialDays.text = when (it) {
                3 -> {
                    getText(R.string.sos_switcher_trial_3_days)
                }
                7 -> {
                    getText(R.string.sos_switcher_trial_7_days)
                }
                else -> null
            }
        }
    }

    /**
     * This and each mapper below is a when expression with no else branch, so adding a Type value
     * requires a new branch in every one of them.
     */
    private fun animationFor(type: Type): String? = when (type) {
        Type.White -> getString(R.string.animation_sos_planes_white)
        Type.Orange -> null
        Type.Black -> getString(R.string.animation_sos_planes_switcher_blue)
    }

    @DrawableRes
    private fun backgroundDrawableRes(type: Type): Int = when (type) {
        Type.White -> R.drawable.bg_sos_map_white
        Type.Orange -> R.drawable.bg_sos_switcher_background_orange
        Type.Black -> R.drawable.bg_sos_switcher_map_black
    }

    @DrawableRes
    private fun backgroundRes(type: Type): Int = when (type) {
        Type.White -> R.drawable.sos_switcher_background_white
        Type.Orange -> R.drawable.sos_switcher_switcher_background_orange
        Type.Black -> R.drawable.sos_switcher_background_black
    }

    @ColorRes
    private fun thumbTintColors(type: Type): Int = when (type) {
        Type.White -> R.color.sos_switcher_switcher_thumb
        Type.Orange -> R.color.sos_switcher_switcher_thumb_orange
        Type.Black -> R.color.sos_switcher_switcher_thumb
    }

    @ColorRes
    private fun trackTintColors(type: Type): Int = when (type) {
        Type.White -> R.color.sos_switcher_switcher_path
        Type.Orange -> R.color.sos_switcher_switcher_path_orange
        Type.Black -> R.color.sos_switcher_switcher_path
    }

    @ColorRes
    private fun descriptionColorRes(type: Type): Int = when (type) {
        Type.White -> R.color.sos_switcher_switcher_description_white
        Type.Orange -> R.color.sos_switcher_text_orange
        Type.Black -> R.color.sos_switcher_switcher_description_black
    }

    @ColorRes
    private fun titleColorRes(type: Type): Int = when (type) {
        Type.White -> R.color.sos_switcher_title_white
        Type.Orange -> R.color.sos_switcher_text_orange
        Type.Black -> R.color.sos_switcher_title_black
    }

    @StyleRes
    private fun titleStyleRes(type: Type): Int = when (type) {
        Type.White -> R.style.SubsSwitcherTitle
        Type.Orange -> R.style.SubsSwitcherTitleOrange
        Type.Black -> R.style.SubsSwitcherTitle
    }

    @ColorRes
    private fun trialDescriptionColorRes(type: Type): Int = when (type) {
        Type.White -> R.color.sos_switcher_trial_description_white
        Type.Orange -> R.color.sos_switcher_trial_description_orange
        Type.Black -> R.color.sos_switcher_trial_description_black
    }

    @ColorRes
    private fun secondButtonColorRes(type: Type): Int = when (type) {
        Type.White -> R.color.sos_switcher_second_button_white
        Type.Orange -> R.color.sos_switcher_second_button_orange
        Type.Black -> R.color.sos_switcher_second_button_black
    }

    @ColorRes
    private fun secondButtonTextColorRes(type: Type): Int = when (type) {
        Type.White -> R.color.sos_switcher_second_button_text_white
        Type.Orange -> R.color.sos_switcher_second_button_text_orange
        Type.Black -> R.color.sos_switcher_second_button_text_black
    }

    @StyleRes
    private fun secondPriceStyleRes(type: Type): Int = when (type) {
        Type.White -> R.style.TextAppearance_Planes_Subs_Button_Switcher_Second_Price_White
        Type.Orange -> R.style.TextAppearance_Planes_Subs_Button_Switcher_Second_Price_Orange
        Type.Black -> R.style.TextAppearance_Planes_Subs_Button_Switcher_Second_Price_Black
    }

    @DimenRes
    private fun actionButtonHeightRes(type: Type): Int = when (type) {
        Type.White -> R.dimen.sos_switcher_action_button_height
        Type.Orange -> R.dimen.sos_switcher_action_button_height_orange
        Type.Black -> R.dimen.sos_switcher_action_button_height
    }

    @ColorRes
    private fun legalColorRes(type: Type): Int = when (type) {
        Type.White -> R.color.sos_switcher_legal_white
        Type.Orange -> R.color.sos_switcher_text_orange
        Type.Black -> R.color.sos_switcher_legal_black
    }

    @ColorRes
    private fun firstButtonColorRes(type: Type): Int = when (type) {
        Type.White -> R.color.sos_switcher_first_button
        Type.Orange -> R.color.sos_switcher_first_button_orange
        Type.Black -> R.color.sos_switcher_first_button
    }

    @DrawableRes
    private fun closeIconRes(type: Type): Int = when (type) {
        Type.White -> R.drawable.ic_close_cross
        Type.Orange -> R.drawable.ic_close_cross
        Type.Black -> R.drawable.ic_close_light
    }

    @DimenRes
    private fun legalMarginBottomRes(type: Type): Int = when (type) {
        Type.White -> R.dimen.sos_switcher_legal_margin_bottom
        Type.Orange -> R.dimen.sos_switcher_legal_margin_bottom_orange
        Type.Black -> R.dimen.sos_switcher_legal_margin_bottom
    }

    @DimenRes
    private fun featuresMarginBottomRes(type: Type): Int = when (type) {
        Type.White -> R.dimen.sos_switcher_feature_margin_bottom
        Type.Orange -> R.dimen.sos_switcher_feature_margin_bottom_orange
        Type.Black -> R.dimen.sos_switcher_feature_margin_bottom
    }

    @ColorRes
    private fun featuresColorRes(type: Type): Int = when (type) {
        Type.White -> R.color.sos_switcher_features_white
        Type.Orange -> R.color.sos_switcher_text_orange
        Type.Black -> R.color.sos_switcher_features_black
    }

    private fun featuresTextRes(type: Type): Int = when (type) {
        // Orange swaps both the features and title texts for its notification variants.
        Type.White, Type.Black -> R.string.sos_switcher_features
        Type.Orange -> R.string.sos_switcher_features_notifications
    }

    private fun titleTextRes(type: Type): Int = when (type) {
        Type.White, Type.Black -> R.string.sos_switcher_title
        Type.Orange -> R.string.sos_switcher_title_notifications
    }

    @StringRes
    private fun periodTextRes(period: ProductPeriod): Int = when (period) {
        ProductPeriod.Week -> R.string.sos_switcher_button_week
        ProductPeriod.Month -> R.string.sos_switcher_button_month
        ProductPeriod.Month3 -> R.string.sos_switcher_button_month3
        ProductPeriod.Month6 -> R.string.sos_switcher_button_month6
        ProductPeriod.Year -> R.string.sos_switcher_button_annually
    }
}
