/*
 * Shows an offer screen driven by a VariantInitialConfigurator, with a features list, a title, a
 * close button, a trial button and a subscription button. initUi inflates the layout and caches
 * the views. The view fields stay null until then, and later methods dereference them with !!, so
 * initUi must run first. onVariantConfigurationChanged fills the views from the configurator
 * alone. onProductsDetails then matches store SKUs to the configured products, refills the title
 * and buttons with purchase data, and attaches the purchase click listeners.
 */
package com.brivirel.sos.variant.initial

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brivirel.android.billing.abstraction.SkuDetails
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.billing.client.data.ProductData
import com.brivirel.billing.client.data.PurchaseData
import com.brivirel.flight.tracker.R
import com.brivirel.sos.SosLog
import com.brivirel.sos.core.ui.activity.ConfigurableBaseOfferActivity
import com.brivirel.sos.variant.initial.data.CloseButtonLocation
import com.brivirel.sos.variant.initial.data.FeatureDescription
import com.brivirel.sos.variant.initial.data.SubscriptionButtonDescription
import com.brivirel.sos.variant.initial.list.FeaturesAdapter
import com.brivirel.sos.variant.initial.view.SubscriptionButton
import com.brivirel.sos.variant.initial.view.TrialButton

abstract class VariantInitialOfferActivity<T : InitialViewModel> :
    ConfigurableBaseOfferActivity<VariantInitialConfigurator, T>() {

    private var recyclerView: RecyclerView? = null
    private var closeButton: View? = null
    private var trialButton: TrialButton? = null
    private var subscriptionButton: SubscriptionButton? = null
    private var constraintLayout: ConstraintLayout? = null
    private var titleTextView: TextView? = null

    override fun initUi() {
        setContentView(R.layout.sos_variant_intial_activity)

        constraintLayout = findViewById(R.id.constraintLayout)
        titleTextView = findViewById(R.id.titleTextView)
        recyclerView = findViewById(R.id.recyclerView)
        trialButton = findViewById(R.id.trialButton)
        subscriptionButton = findViewById(R.id.subscriptionButton)
        closeButton = findViewById(R.id.closeButton)
    }

    /**
     * Does nothing when no subscription details arrived. It returns early, leaving the screen as
     * configured, when the configurator value is still null.
     */
    override fun onProductsDetails(details: ProductsDetails) {
        if (details.subscriptionsDetails.isNotEmpty()) {
            viewModel.configuratorLiveData.value.let {
                if (it == null) {
                    SosLog.d("Configurator is not initialized")
                    return
                }

                val subscriptionProduct = it.subscriptionProductData
                val trialProduct = it.trialProductData
                var trialPurchaseData: PurchaseData? = null
                var subscriptionPurchaseData: PurchaseData? = null

                // If several entries share one SKU, the last one wins. A SKU equal to the trial
                // product id is always taken as the trial, even when the subscription product has
                // the same id.
                for (purchaseData in details.subscriptionsDetails) {
                    if (purchaseData.skuDetails.sku == trialProduct.productId) {
                        trialPurchaseData = PurchaseData(purchaseData, trialProduct)
                    } else if (subscriptionProduct != null && purchaseData.skuDetails.sku == subscriptionProduct.productId) {
                        subscriptionPurchaseData = PurchaseData(purchaseData, subscriptionProduct)
                    }
                }
                // The subscription button is only filled in once the trial product is known
                trialPurchaseData?.let { trialPurchaseData ->
                    trialButton!!.apply(
                        it.trialButtonDescription,
                        trialPurchaseData,
                        it.showPrice || it.showSave
                    )
                    // Passing the purchase data here lets the title switch to the premium string
                    // when the store reports the trial as already used.
                    configureTitle(it.title, trialProduct = it.trialProductData, trialPurchaseData)
                    // Click listeners are only attached once the matching store details exist, and
                    // this class attaches none before then.
                    setupButtonClick(
                        trialButton,
                        trialPurchaseData.details.skuDetails
                    )
                    subscriptionPurchaseData?.let { subscriptionPurchaseData ->
                        subscriptionButton!!.apply(
                            subscriptionPurchaseData,
                            trialPurchaseData,
                            it.showSave,
                            it.showPrice
                        )
                        setupButtonClick(
                            subscriptionButton,
                            subscriptionPurchaseData.details.skuDetails
                        )
                    }
                }
            }
        }
    }

    /**
     * Each call replaces the view's previous listener. A click first starts the purchase for this
     * SKU, then reports the click to the view model; a null button is skipped.
     */
    private fun setupButtonClick(button: View?, details: SkuDetails) {
        button?.setOnClickListener {
            viewModel.subscribe(details, activity = this)
            viewModel.onClick(details)
        }
    }

    override fun onVariantConfigurationChanged(configurator: VariantInitialConfigurator) {
        super.onVariantConfigurationChanged(configurator)

        configurator.apply {
            configureFeaturesList(featureDescriptionsList)
            configureCloseButton(closeButtonLocation)
            // No purchase data exists yet, so the title here can only be the configured text or
            // the trial-count plural.
            configureTitle(title, trialProductData, null)
            trialButton!!.apply(trialButtonDescription, null)
            configureSubscriptionButton(subscriptionButtonDescription, subscriptionProductData)
        }
        closeButton!!.setOnClickListener {
            onCloseButtonClick()
        }
    }

    private fun configureFeaturesList(featureDescriptionsList: List<FeatureDescription>) {
        // The features list is laid out in full and does not scroll by itself
        val layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }
        val adapter = FeaturesAdapter(featureDescriptionsList)
        recyclerView!!.adapter = adapter
        recyclerView!!.layoutManager = layoutManager
        adapter.notifyDataSetChanged()
    }

    private fun configureCloseButton(closeButtonLocation: CloseButtonLocation?) {
        // A null location leaves the layout's own close-button constraints in place.
        closeButtonLocation?.let {
            val constraintSet = ConstraintSet()
            // Cloning copies the current constraints, so only the close button's constraints
            // change when the set is applied back.
            constraintSet.clone(constraintLayout)
            // The start link is cleared first. For RIGHT, keeping any existing start link beside
            // the new end link would constrain the button from both sides.
            constraintSet.clear(closeButton!!.id, ConstraintSet.START)

            when (it) {
                CloseButtonLocation.RIGHT -> constraintSet.connect(
                    closeButton!!.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                // LEFT and any other value both pin the button's start to the parent's start.
                CloseButtonLocation.LEFT -> constraintSet.connect(
                    closeButton!!.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                else -> constraintSet.connect(
                    closeButton!!.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
            }
            constraintSet.applyTo(constraintLayout)
        }
    }

    /**
     * Picks the title by precedence. It uses the premium string when the store says the trial was
     * used, otherwise a non-empty configured title, otherwise the plural resource filled with
     * trialCount. For example, a trialCount of 3 selects the quantity form for 3 and inserts 3.
     */
    private fun configureTitle(
        title: String?,
        trialProduct: ProductData,
        trialPurchaseData: PurchaseData?
    ) {
        trialPurchaseData?.run {
            if (details.trialUsed) {
                titleTextView!!.setText(R.string.sos_premium)
                return
            }
        }
        title.let {
            // TextUtils.isEmpty is true for both null and an empty string, so either one falls
            // back to the plural.
            if (TextUtils.isEmpty(it)) {
                titleTextView!!.text = resources.getQuantityString(
                    R.plurals.sos_initial_title_plurals,
                    trialProduct.trialCount,
                    trialProduct.trialCount
                )
            } else {
                titleTextView!!.text = it
            }
        }
    }

    /**
     * A null product hides the button; otherwise the button is made visible and filled from the
     * description. onProductsDetails never changes this visibility, so a hidden button stays
     * hidden.
     */
    private fun configureSubscriptionButton(
        description: SubscriptionButtonDescription?,
        productData: ProductData?
    ) {
        productData?.let {
            subscriptionButton!!.visibility = View.VISIBLE
            subscriptionButton!!.apply(description, productData)
        } ?: kotlin.run {
            subscriptionButton!!.visibility = View.GONE
        }
    }
}
