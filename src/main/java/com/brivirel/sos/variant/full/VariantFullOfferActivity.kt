/*
 * Builds the full subscription offer screen from a VariantFullOfferConfigurator and fills it with
 * store pricing. initUi must run first: it sets the layout, caches the views and the three
 * subscription buttons, and every later step dereferences those views with !!.
 * onVariantConfigurationChanged uses the configurator to lay out the features list, the header,
 * the close button position and the initial button content. onProductsDetails then matches store
 * subscription details to the configured products, refreshes the buttons against the
 * shortest-period option, wires their clicks to the view model and shows the cost text. Both steps
 * read the same configurator from the view model's configuratorLiveData.
 */
package com.brivirel.sos.variant.full

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.billing.client.billing.SubscriptionDetails
import com.brivirel.billing.client.data.ProductData
import com.brivirel.billing.client.data.PurchaseData
import com.brivirel.flight.tracker.R
import com.brivirel.sos.SosLog
import com.brivirel.sos.core.ui.activity.ConfigurableBaseOfferActivity
import com.brivirel.sos.variant.full.data.ButtonDescription
import com.brivirel.sos.variant.full.data.CloseButtonLocation
import com.brivirel.sos.variant.full.data.FeatureDescription
import com.brivirel.sos.variant.full.data.HeaderDescription
import com.brivirel.sos.variant.full.list.FeaturesAdapter
import com.brivirel.sos.variant.full.view.SubscriptionButton
import com.brivirel.sos.variant.initial.view.UIUtils

/**
 * Base implementation of configurable offer activity with [VariantFullOfferConfigurator]
 */
abstract class VariantFullOfferActivity<T : FullViewModel> : ConfigurableBaseOfferActivity<VariantFullOfferConfigurator, T>() {

    /**
     * These view references stay null until initUi assigns them.
     */
    private var constraintLayout: ConstraintLayout? = null
    private var titleView: TextView? = null
    private var closeButton: View? = null
    private var recyclerView: RecyclerView? = null
    private var costInfoTextView: TextView? = null
    private var headerImageView: ImageView? = null
    private var headerLayoutContainer: FrameLayout? = null
    /**
     * This list holds exactly three buttons in layout order. Entry i shows the i-th configured or
     * matched product, so no more than three products can be shown.
     */
    private val buttons = mutableListOf<SubscriptionButton>()

    override fun initUi() {
        setContentView(R.layout.sos_variant_full_activity)
        constraintLayout = findViewById(R.id.constraintLayout)
        titleView = findViewById(R.id.titleTextView)
        closeButton = findViewById(R.id.closeButton)
        recyclerView = findViewById(R.id.recyclerView)
        costInfoTextView = findViewById(R.id.costInfoTextView)
        headerImageView = findViewById(R.id.headerImage)
        headerLayoutContainer = findViewById(R.id.headerLayout)
        // Clearing the list first keeps a repeated initUi call from adding the buttons a second
        // time.
        buttons.run {
            clear()
            add(findViewById<SubscriptionButton>(R.id.firstButton)!!)
            add((findViewById<SubscriptionButton>(R.id.secondButton)!!))
            add(findViewById<SubscriptionButton>(R.id.thirdButton)!!)
        }
        closeButton?.setOnClickListener {
            onCloseButtonClick()
        }
    }

    override fun onProductsDetails(details: ProductsDetails) {

        // With no subscription details the screen keeps the content set from the configuration
        // alone.
        if (details.subscriptionsDetails.isEmpty()) return

        val purchasesData = convertToData(details.subscriptionsDetails)
        // This option is the reference that every button compares itself against, and it also
        // drives the cost info text.
        val cheapestData = dataWithSmallestPeriod(purchasesData)

        val configurator = viewModel.configuratorLiveData.value
        if (configurator == null) {
            SosLog.d("Configurator is not initialized")
            return
        }
        // Each matched product goes to the button at the same index. Buttons with no match keep
        // the content set by configureButtons.
        purchasesData.forEachIndexed { index, data ->
            buttons[index].apply(configurator.buttonDescription, data, cheapestData)
            buttons[index].setOnClickListener {
                val skuDetails = data.details.skuDetails
                // The view model records the click before the subscription flow starts with this
                // activity.
                viewModel.onClick(skuDetails)
                viewModel.subscribe(skuDetails, this)
            }
        }

        configureCostInfoText(cheapestData)
    }

    /**
     * This scans the whole list, so if two details share a sku the last one wins. It returns null
     * when no sku matches.
     */
    private fun detailByProductId(productId: String, details: List<SubscriptionDetails>): SubscriptionDetails? {
        var matching: SubscriptionDetails? = null
        details.forEach {
            if (productId == it.skuDetails.sku) {
                matching = it
            }
        }
        return matching
    }

    /**
     * The loop follows the configured product order, not the order of the store details, and drops
     * products that have no matching detail. For example, configured [a, b, c] with details for c
     * and a gives [a, c]. A missing configurator gives an empty list.
     */
    private fun convertToData(details: List<SubscriptionDetails?>): List<PurchaseData> {
        val list = mutableListOf<PurchaseData>()
        val configurator = viewModel.configuratorLiveData.value
        if (configurator == null) {
            SosLog.d("Configurator is not initialized")
            return emptyList()
        }
        val products = configurator.products
        for (data in products) {
            val d = detailByProductId(data.productId, details as List<SubscriptionDetails>)
            if (d != null) {
                list.add(
                    PurchaseData(
                        d,
                        data!!
                    )
                )
            }
        }
        return list
    }

    /**
     * Starting from the first entry, the candidate is replaced whenever its period is longer than
     * the next entry's. The result is the entry with the shortest period, and ties keep the
     * earlier entry. For example, if A is longer than B and B is longer than C, the result is C.
     * The list must not be empty.
     */
    private fun dataWithSmallestPeriod(purchasesData: List<PurchaseData?>): PurchaseData {
        var cheapestData = purchasesData[0]
        for (data in purchasesData) {
            val isMore = cheapestData!!
                    .productData
                    .isPeriodMoreThan(data!!.productData)
            if (isMore) {
                cheapestData = data
            }
        }
        return cheapestData!!
    }

    override fun onVariantConfigurationChanged(configurator: VariantFullOfferConfigurator) {
        super.onVariantConfigurationChanged(configurator)
        val descriptionList = configurator.featureDescriptionsList
        configureFeaturesList(descriptionList)
        val headerDescription = configurator.headerDescription
        configureHeader(headerDescription)
        configureCloseButton(configurator.closeButtonLocation)
        val buttonDescription = configurator.buttonDescription
        // Buttons get their ProductData now, before any store details arrive. onProductsDetails
        // later applies them again with pricing.
        val purchasesData = configurator.products
        configureButtons(buttonDescription, purchasesData)
    }

    /**
     * Apply description for the subscription buttons
     */
    private fun configureButtons(description: ButtonDescription, productsData: List<ProductData?>) {
        // Product i goes to buttons[i].
        for (i in productsData.indices) {
            buttons[i]
                .apply(description, productsData[i])
        }
    }

    /**
     * Change position of close button based on config
     */
    private fun configureCloseButton(closeButtonLocation: CloseButtonLocation?) {
        // A null location leaves the close button where the layout file places it.
        if (closeButtonLocation != null) {
            val set = ConstraintSet()
            // Cloning the current constraints means only the close button's constraints change
            // when the set is applied.
            set.clone(constraintLayout)
            // START is cleared first, so for RIGHT the button ends up anchored only to the
            // parent's END. The other cases reconnect START to the parent.
            set.clear(closeButton!!.id, ConstraintSet.START)
            when (closeButtonLocation) {
                CloseButtonLocation.RIGHT -> set.connect(
                    closeButton!!.id, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END
                )
                CloseButtonLocation.LEFT -> set.connect(
                    closeButton!!.id, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START
                )
                else -> set.connect(
                    closeButton!!.id, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START
                )
            }
            set.applyTo(constraintLayout)
        }
    }

    private fun configureCostInfoText(purchaseData: PurchaseData) {
        costInfoTextView!!.visibility = View.VISIBLE
        // The value from UIUtils is used as a string resource id whose format argument is the
        // price of the shortest-period product.
        costInfoTextView!!.text = getString(
            UIUtils.convertToInfoText(purchaseData.productData),
            purchaseData.details.skuDetails.price
        )
    }

    private fun configureFeaturesList(featureDescriptionsList: List<FeatureDescription?>) {
        // Vertical scrolling is turned off, so the features list does not scroll on its own and
        // only its surrounding layout scrolls.
        val layoutManager: RecyclerView.LayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // A new adapter is built on each configuration change, which replaces the previous feature
        // list.
        val adapter = FeaturesAdapter(featureDescriptionsList)
        recyclerView!!.adapter = adapter
        recyclerView!!.layoutManager = layoutManager
        adapter.notifyDataSetChanged()
    }

    private fun configureHeader(headerDescription: HeaderDescription) {
        // Priority order: a non-empty title is shown first, then the header image, then the custom
        // layout when layoutResId is not 0, and finally the default premium text.
        if (TextUtils.isEmpty(headerDescription.title)) {
            if (headerDescription.headerImage != null) {
                headerImageView!!.visibility = View.VISIBLE
                titleView!!.visibility = View.GONE
                headerImageView!!.setImageDrawable(headerDescription.headerImage)
            } else if (headerDescription.layoutResId != 0) {
                headerImageView!!.visibility = View.GONE
                titleView!!.visibility = View.GONE
                // Passing the container as root attaches the inflated header to
                // headerLayoutContainer.
                LayoutInflater.from(headerLayoutContainer!!.context)
                    .inflate(headerDescription.layoutResId, headerLayoutContainer)
            } else {
                headerImageView!!.visibility = View.GONE
                titleView!!.visibility = View.VISIBLE
                titleView!!.setText(R.string.sos_get_premium)
            }
        } else {
            // Only the text changes here, so the title and image visibility stay as the layout or
            // an earlier call left them.
            titleView!!.text = headerDescription.title
        }
    }
}
