/*
 * Shows a subscription offer screen with two purchase buttons, styled by the view model's style
 * variant. Private extension properties on that variant map each one to colors, text styles,
 * paddings, an image and an optional animation. setUpContent inflates the layout and applies the
 * static styling first. It then observes product details: each emission matches the store entries
 * to the first and second products by SKU, refreshes both buttons and the billing text, and
 * rebinds the click handlers that start billing. The binding works only after setContentView, so
 * every helper here assumes setUpContent has already inflated the layout.
 */
package com.brivirel.flight.tracker.ui.activities.subs.twobuttons

import android.view.View
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.billing.client.billing.SubscriptionDetails
import com.brivirel.flight.tracker.ColorIds
import com.brivirel.flight.tracker.DimenIds
import com.brivirel.flight.tracker.DrawableIds
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringIds
import com.brivirel.flight.tracker.StyleIds
import com.brivirel.flight.tracker.ViewIds
import com.brivirel.flight.tracker.databinding.ActivitySubsOfferTwoButtonsBinding
import com.brivirel.flight.tracker.ui.activities.subs.BaseSubsActivity
import com.brivirel.flight.tracker.ui.activities.subs.twobuttons.TwoButtonsOfferViewModel.Style as OfferVariant
import com.brivirel.flight.tracker.ui.activities.subs.util.WinBackHandler
import com.brivirel.flight.tracker.ui.activities.subs.util.toBillingDescriptionText
import com.brivirel.flight.tracker.ui.activities.subs.util.updateButton
import com.brivirel.flight.tracker.ui.activities.subs.util.updateButtonIcons
import com.brivirel.flight.tracker.util.dpToPx
import com.brivirel.flight.tracker.util.ui.BulletTextBuilder
import com.brivirel.ktandroid.support.v4.content.getColorCompat
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.invisible
import com.brivirel.flight.tracker.util.ui.show
import com.bumptech.glide.Glide
import java.security.InvalidParameterException
import timber.log.Timber
import java.util.Locale

class TwoButtonsOfferActivity : BaseSubsActivity() {
    /**
     * Bound by the delegate from the view with id ViewIds.l9. Accessing it before setContentView
     * in setUpContent fails.
     */
    private val binding: ActivitySubsOfferTwoButtonsBinding by viewBinding(
        ActivitySubsOfferTwoButtonsBinding::bind,
        ViewIds.l9,
    )

    /**
     * Built from the application and the launching intent's extras, so the style and the products
     * depend on how the activity was started.
     */
    override val viewModel: TwoButtonsOfferViewModel by viewModels {
        TwoButtonsOfferViewModel.Factory(application, intent.extras)
    }

    /**
     * Store entry whose SKU equals firstProduct's productId. It is null until
     * productDetailsLiveData first emits, and also when no entry matches or firstProduct is null.
     */
    private var selectedPurchase: SubscriptionDetails? = null

    /**
     * Purchase bound to the second action button.
     */
    private var defaultPurchase: SubscriptionDetails? = null

    /**
     * Whether the store lists the product among the user's owned purchases.
     */
    private val SubscriptionDetails.isPurchased: Boolean
        get() = viewModel.isPurchased(skuDetails.sku)

    private fun onCloseClicked(v: View) {
        closeOffer()
    }

    // Lazy because it needs the binding, which only works after setContentView in setUpContent.
    override val winBackHandler: WinBackHandler by lazy {
        WinBackHandler(winbackCampaign, binding.closeButtonHighlight, this)
    }

    /**
     * Picks the legal string by trial length. Only 3 days, 7 days or null (no trial) are accepted;
     * for example, a 14-day trial throws InvalidParameterException and crashes the screen.
     */
    private fun getLegalText(days: Int?): String =
        when (days) {
            3 -> getString(StringIds.n5)
            7 -> getString(StringIds.o5)
            null -> getString(StringIds.p5)
            else -> throw InvalidParameterException("Don't support another days count, used $days")
        }

    /**
     * Both white variants share one drawable, so only three distinct images exist across the four
     * variants.
     */
    private fun getImageRes(variant: OfferVariant): Int =
        when (variant) {
            OfferVariant.AnimatedWhite -> DrawableIds.c
            OfferVariant.AnimatedBlack -> DrawableIds.b
            OfferVariant.AnimatedWhiteIndia -> DrawableIds.c
            OfferVariant.StaticBlack -> DrawableIds.f
        }

    /**
     * Once the first purchase is owned, the color comes from the current style's second-button
     * background rather than this receiver's. The first button then looks like the second one;
     * otherwise each variant has its own color.
     */
    @get:ColorRes
    private val OfferVariant.firstActionBackground: Int
        get() =
            if (selectedPurchase?.isPurchased == true) {
                viewModel.getStyle().secondActionBackground
            } else {
                when (this) {
                    OfferVariant.AnimatedWhite -> ColorIds.m0
                    OfferVariant.AnimatedBlack,
                    OfferVariant.StaticBlack,
                    -> ColorIds.l0

                    OfferVariant.AnimatedWhiteIndia -> ColorIds.m0
                }
            }

    /**
     * Mirrors firstActionBackground for text color: an owned first purchase borrows the second
     * button's text color from the current style.
     */
    @get:ColorRes
    private val OfferVariant.firstActionTextColor: Int
        get() =
            if (selectedPurchase?.isPurchased == true) {
                viewModel.getStyle().secondActionTextColor
            } else {
                when (this) {
                    OfferVariant.AnimatedWhite -> ColorIds.r0
                    OfferVariant.AnimatedBlack,
                    OfferVariant.StaticBlack,
                    -> ColorIds.q0

                    OfferVariant.AnimatedWhiteIndia -> ColorIds.r0
                }
            }

    /**
     * Unlike the first button's colors, this depends only on the variant, never on purchase state.
     */
    @get:ColorRes
    private val OfferVariant.secondActionBackground: Int
        get() =
            when (this) {
                OfferVariant.AnimatedWhite -> ColorIds.o0
                OfferVariant.AnimatedBlack,
                OfferVariant.StaticBlack,
                -> ColorIds.n0

                OfferVariant.AnimatedWhiteIndia -> ColorIds.o0
            }

    @get:ColorRes
    private val OfferVariant.secondActionTextColor: Int
        get() =
            when (this) {
                OfferVariant.AnimatedWhite -> ColorIds.t0
                OfferVariant.AnimatedBlack,
                OfferVariant.StaticBlack,
                -> ColorIds.s0

                OfferVariant.AnimatedWhiteIndia -> ColorIds.t0
            }

    @get:StyleRes
    private val OfferVariant.priceTextAppearance: Int
        get() =
            when (this) {
                OfferVariant.AnimatedWhite -> StyleIds.k
                OfferVariant.AnimatedBlack,
                OfferVariant.StaticBlack,
                -> StyleIds.l

                OfferVariant.AnimatedWhiteIndia -> StyleIds.m
            }

    /**
     * Used in updateLegalText as extra line spacing for the legal text, not as padding: 20dp for
     * AnimatedWhiteIndia and 10dp for the others.
     */
    @get:Dimension
    private val OfferVariant.legalTextPadding: Int
        get() =
            when (this) {
                OfferVariant.AnimatedWhite -> dpToPx(10)
                OfferVariant.AnimatedBlack -> dpToPx(10)
                OfferVariant.StaticBlack -> dpToPx(10)
                OfferVariant.AnimatedWhiteIndia -> dpToPx(20)
            }

    @get:StyleRes
    private val OfferVariant.legalTextAppearance: Int
        get() =
            when (this) {
                OfferVariant.AnimatedWhite -> StyleIds.n
                OfferVariant.AnimatedBlack,
                OfferVariant.StaticBlack,
                -> StyleIds.o

                OfferVariant.AnimatedWhiteIndia -> StyleIds.p
            }

    /**
     * StaticBlack returns null, so setUpContent skips setAnimation and the animation view stays
     * empty for that variant.
     */
    private val OfferVariant.animationName: String?
        get() =
            when (this) {
                OfferVariant.AnimatedWhite -> getString(StringIds.x)
                OfferVariant.AnimatedBlack -> getString(StringIds.v)
                OfferVariant.StaticBlack -> null
                OfferVariant.AnimatedWhiteIndia -> getString(StringIds.x)
            }

    @get:ColorRes
    private val OfferVariant.titleColor: Int
        get() =
            when (this) {
                OfferVariant.AnimatedWhite -> ColorIds.u0
                OfferVariant.AnimatedBlack -> ColorIds.p0
                OfferVariant.StaticBlack -> ColorIds.p0
                OfferVariant.AnimatedWhiteIndia -> ColorIds.u0
            }

    /**
     * Applied as top and bottom padding of the second button only: 16dp for AnimatedWhiteIndia and
     * 9dp otherwise.
     */
    @get:Dimension
    private val OfferVariant.buttonPadding: Int
        get() =
            when (this) {
                OfferVariant.AnimatedWhite -> dpToPx(9)
                OfferVariant.AnimatedBlack -> dpToPx(9)
                OfferVariant.StaticBlack -> dpToPx(9)
                OfferVariant.AnimatedWhiteIndia -> dpToPx(16)
            }

    @get:StyleRes
    private val OfferVariant.secondActionTextAppearance: Int
        get() =
            when (this) {
                OfferVariant.AnimatedWhite -> StyleIds.f
                OfferVariant.AnimatedBlack -> StyleIds.f
                OfferVariant.StaticBlack -> StyleIds.f
                OfferVariant.AnimatedWhiteIndia -> StyleIds.g
            }

    /**
     * Shows the billing text only when compliant texts are enabled and the first product isn't
     * owned. If selectedPurchase is still null, nothing changes and the view keeps the visibility
     * set in updateContent. The price comes from the store entry and the period from firstProduct.
     */
    private fun updateBillingDescription(purchased: Boolean) {
        if (viewModel.getShowCompliantTexts() && !purchased) {
            selectedPurchase?.let { purchase ->
                val data = viewModel.firstProduct
                // A null firstProduct makes trialDays null and yields an empty string, so the !!
                // branches run only when data is non-null. An empty string still calls show(),
                // leaving a visible but blank view.
                binding.billingDescription.text = when (data?.trialDays) {
                    3 -> {
                        getString(
                            StringIds.g5,
                            purchase.skuDetails.price,
                            data!!.period.toBillingDescriptionText(this),
                        )
                    }

                    7 -> {
                        getString(
                            StringIds.h5,
                            purchase.skuDetails.price,
                            data!!.period.toBillingDescriptionText(this),
                        )
                    }

                    null -> ""
                    else -> throw InvalidParameterException("Don't support another days count, used ${data!!.trialDays}")
                }
                binding.billingDescription.show()
            }
        } else {
            binding.billingDescription.hide()
        }
    }

    /**
     * Applies the variant's vertical button padding to the second button while keeping its start
     * and end padding, then adds the variant's extra line spacing to the legal text.
     */
    private fun updateLegalText() {
        val variant = viewModel.getStyle()
        binding.secondAction.setPadding(
            binding.secondAction.paddingStart,
            variant.buttonPadding,
            binding.secondAction.paddingEnd,
            variant.buttonPadding,
        )
        binding.legalText.setLineSpacing(variant.legalTextPadding.toFloat(), 1f)
    }

    /**
     * Refreshes the first button from firstProduct and the ownership of selectedPurchase. A null
     * firstProduct hides the button and leaves the legal text unset.
     */
    private fun updateFirstAction() {
        val data = viewModel.firstProduct
        val purchased = selectedPurchase?.isPurchased == true
        if (data != null) {
            // No trial wording once the first product is already purchased
            val days = if (purchased) null else data.trialDays
            binding.legalText.setText(getLegalText(days))
            // Only an owned purchase gets recolored icons and product-based text from
            // updateButton. An unowned one gets a fixed uppercased label, so the button never
            // shows the price.
            if (purchased) {
                val variant = viewModel.getStyle()
                updateButtonIcons(
                    binding.firstAction,
                    variant.firstActionTextColor,
                    variant.firstActionBackground,
                )
                updateButton(
                    binding.firstAction,
                    data,
                    selectedPurchase,
                    showCompliantTexts = viewModel.getShowCompliantTexts(),
                    toUpperCase = true,
                )
            } else {
                binding.firstAction.text = getString(StringIds.V4).uppercase(Locale.ROOT)
            }
        } else {
            binding.firstAction.hide()
        }
    }

    /**
     * Applies the variant's title color and text appearances, and fills the features view with a
     * bullet list. Each bullet uses the view model's icon and the DimenIds.o pixel size.
     */
    private fun updateContent() {
        val model = viewModel
        binding.title.setTextColor(getColorCompat(model.getStyle().titleColor))
        val features = model.getFeatures().map { resources.getString(it.nameResId) }
        val dimension = resources.getDimensionPixelSize(DimenIds.o)
        binding.features.text =
            BulletTextBuilder
                .buildBulletList(
                    AppCompatResources.getDrawable(this, model.getFeatureIconResId()),
                    features,
                    dimension,
                )
        binding.features.setTextAppearance(model.getStyle().priceTextAppearance)
        binding.legalText.setTextAppearance(model.getStyle().legalTextAppearance)

        // invisible keeps the layout space reserved so updateBillingDescription can reveal the
        // text later without a shift; without compliant texts the view is hidden.
        if (model.getShowCompliantTexts()) {
            binding.billingDescription.invisible()
        } else {
            binding.billingDescription.hide()
        }
        binding.secondAction.setTextAppearance(model.getStyle().secondActionTextAppearance)
    }

    /**
     * The order matters here. setContentView must run before any binding access, and the static
     * styling runs before the observer, which later overwrites the button text and the first
     * button's colors.
     */
    override fun setUpContent() {
        setContentView(LayoutIds.d)
        val model = viewModel
        // A missing animation leaves the view empty instead of failing the screen.
        binding.animationView.setFailureListener { Timber.w(it, "offer animation") }
        model.getStyle().animationName?.let {
            binding.animationView.setAnimation(it)
        }

        // Loads the variant's image resource into the image view through Glide, tied to this
        // activity's lifecycle.
        Glide
            .with(this)
            .load(getImageRes(viewModel.getStyle()))
            .into(binding.image)

        updateContent()
        updateLegalText()
        // At this point selectedPurchase is still null, so the first button gets the unpurchased
        // colors of the variant.
        updateButtonIcons(
            binding.firstAction,
            model.getStyle().firstActionTextColor,
            model.getStyle().firstActionBackground,
        )
        updateButtonIcons(
            binding.secondAction,
            model.getStyle().secondActionTextColor,
            model.getStyle().secondActionBackground,
        )

        binding.closeButton.setImageResource(model.getCloseIconResId())
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        updateFirstAction()

        // Initial fill of the second button before product details arrive, with defaultPurchase
        // still null. The text is uppercased for every variant except AnimatedWhiteIndia.
        updateButton(
            binding.secondAction,
            model.secondProduct,
            defaultPurchase,
            showCompliantTexts = viewModel.getShowCompliantTexts(),
            toUpperCase = model.getStyle() != OfferVariant.AnimatedWhiteIndia,
        )

        // Runs on every emission while the activity is active. Each run recomputes both purchases
        // from scratch, so a product missing from a later emission resets its purchase to null.
        model.productDetailsLiveData.observe(this) { billingState: ProductsDetails ->
            selectedPurchase =
                billingState.subscriptionsDetails.firstOrNull { it.skuDetails.sku == model.firstProduct?.productId }
            defaultPurchase =
                billingState.subscriptionsDetails.firstOrNull { it.skuDetails.sku == model.secondProduct.productId }
            updateFirstAction()
            updateButton(
                binding.secondAction,
                model.secondProduct,
                defaultPurchase,
                showCompliantTexts = viewModel.getShowCompliantTexts(),
                toUpperCase = model.getStyle() != OfferVariant.AnimatedWhiteIndia,
            )
            // The billing text is recomputed with the new ownership state; an owned first product
            // hides it.
            updateBillingDescription(selectedPurchase?.isPurchased == true)

            // Listeners are set only after the first emission, so taps before then do nothing. The
            // handler reads the purchase field when tapped, and a null purchase makes the tap a
            // no-op.
            binding.firstAction.setOnClickListener {
                selectedPurchase?.let {
                    viewModel.startBilling(it.skuDetails, this)
                }
            }
            binding.secondAction.setOnClickListener {
                defaultPurchase?.let {
                    model.startBilling(it.skuDetails, this)
                }
            }
        }
    }
}
