/*
 * Shows a scrolling offer screen built from a VariantScrollConfigurator, with a trial button that
 * floats over the list. initUi inflates the layout, wires the trial button and sets up the
 * RecyclerView, and it must run first because later steps dereference trialButton with !!. When
 * product details arrive, the single subscription's SkuDetails is stored and the whole item list
 * is rebuilt, because the subscription info text depends on it. As the list scrolls, a listener
 * moves the button and expands or collapses it. A trial click subscribes through the view model
 * with the stored SkuDetails.
 */
package com.brivirel.sos.variant.scroll

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brivirel.android.billing.abstraction.SkuDetails
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.billing.client.billing.SubscriptionDetails
import com.brivirel.flight.tracker.R
import com.brivirel.sos.core.ui.activity.ConfigurableBaseOfferActivity
import com.brivirel.sos.core.recycler.SimpleAdapter
import com.brivirel.sos.core.recycler.SimpleAdapter.RecyclerContentItem
import com.brivirel.sos.variant.scroll.VariantScrollConfigurator.CloseButtonLocation
import com.brivirel.sos.variant.scroll.VariantScrollConfigurator.ShortFeaturesStyle
import com.brivirel.sos.variant.scroll.recycler.ItemAreaPosition
import com.brivirel.sos.variant.scroll.recycler.OnItemScrollListener
import com.brivirel.sos.variant.scroll.recycler.UpsellDecoration
import com.brivirel.sos.variant.scroll.recycler.VariantWaDataAdapter
import com.brivirel.sos.variant.scroll.recycler.data.CloseControlDataItem
import com.brivirel.sos.variant.scroll.recycler.data.FeatureDescriptionDataItem
import com.brivirel.sos.variant.scroll.recycler.data.HeaderDataItem
import com.brivirel.sos.variant.scroll.recycler.data.InfoDataItem
import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionDataItem
import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionFooterDataItem
import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionHeaderDataItem
import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionListDataItem
import com.brivirel.sos.variant.scroll.recycler.data.SubscriptionInfoDataItem
import com.brivirel.sos.variant.scroll.recycler.type.CloseControlItemViewType
import com.brivirel.sos.variant.scroll.recycler.type.FeatureDescriptionItemViewType
import com.brivirel.sos.variant.scroll.recycler.type.HeaderItemViewType
import com.brivirel.sos.variant.scroll.recycler.type.InfoItemViewType
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionFooterViewType
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionHeaderViewType
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionItemViewType
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionListItemViewType
import com.brivirel.sos.variant.scroll.recycler.type.SubscriptionInfoItemViewType
import com.brivirel.sos.view.RoundedExpandableTextView

abstract class VariantScrollOfferActivity<T : ScrollViewModel> :
    ConfigurableBaseOfferActivity<VariantScrollConfigurator, T>() {

    /**
     * mData is one reusable buffer: each configuration change clears it, refills it in display
     * order and hands it to the adapter.
     */
    private val mAdapter: SimpleAdapter = VariantWaDataAdapter.newInstance()
    private val mData = mutableListOf<RecyclerContentItem>()

    /**
     * Stays null until initUi; the scroll listener, getFirstTrialButtonY and
     * onVariantConfigurationChanged use !! on it, so they require initUi to have run.
     */
    private var trialButton: RoundedExpandableTextView? = null

    /**
     * Stays null until details with exactly one subscription arrive; until then trial clicks do
     * nothing and the subscription info text gets null.
     */
    private var skuDetails: SkuDetails? = null

    override fun initUi() {
        setContentView(R.layout.sos_variant_scroll_activity)
        trialButton = findViewById(R.id.btnTrial)
        trialButton?.setOnClickListener { onTrialClick() }

        initRecycler()
    }

    override fun onProductsDetails(details: ProductsDetails) {
        // With zero or several subscriptions, any previously stored SkuDetails is kept unchanged.
        if (details.subscriptionsDetails.size == 1) {
            skuDetails = details.subscriptionsDetails[0].skuDetails
        }

        // Rebuilds the list so that rows using skuDetails, such as the subscription info text,
        // pick up the new value.
        viewModel.configuratorLiveData.value?.let { onVariantConfigurationChanged(it) }
    }

    private fun initRecycler() {
        // The !! throws if the layout has no recyclerView view.
        findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = LinearLayoutManager(this@VariantScrollOfferActivity)
            adapter = mAdapter

            addItemDecoration(UpsellDecoration(this@VariantScrollOfferActivity))

            addOnScrollListener(object : OnItemScrollListener(0) {
                override fun onItemScrolled(
                    recycler: RecyclerView,
                    itemView: View?,
                    @ItemAreaPosition itemAreaPosition: Int
                ) {
                    // An expanded button pinned at y 0 means the tracked item has scrolled past
                    // the top; otherwise the button rides on the item, collapsed.
                    val y = getFirstTrialButtonY(recycler, itemView, itemAreaPosition)
                    trialButton!!.y = y
                    if (y == 0f) {
                        trialButton!!.expand()
                    } else {
                        trialButton!!.collapse()
                    }
                    // the button is hidden while the item area position is 2
                    trialButton!!.visibility =
                        if (itemAreaPosition == 2) View.INVISIBLE else View.VISIBLE
                }
            })
        }
    }

    private fun getFirstTrialButtonY(
        recyclerView: RecyclerView, itemView: View?,
        @ItemAreaPosition itemAreaPosition: Int
    ): Float {
        // The button's bottom is aligned with the item's bottom. For example, item y 300, height
        // 200 and button height 120 give 380. Item y -150 with height 100 gives -170, which is
        // clamped to 0. A null itemView also gives 0.
        var y = if (itemView == null) 0f else itemView.y + itemView.height - trialButton!!.measuredHeight
        y = if (y < 0) 0f else y
        // In area position 2 the button is placed at the recycler's bottom edge, while the
        // listener also makes it invisible.
        return if (itemAreaPosition == 2) recyclerView.y + recyclerView.height else y
    }

    /**
     * Calls subscribe before onClick, and both receive the same stored SkuDetails.
     */
    fun onTrialClick() {
        if (skuDetails != null) {
            viewModel.subscribe(skuDetails!!, this)
            viewModel.onClick(skuDetails!!)
        }
    }

    /**
     * The rows are added in this order: header, optional subscription info, feature descriptions,
     * short features in one of two styles, info, and an optional bottom close control. header and
     * featureDescriptionList are dereferenced with !!, so a configurator lacking either one
     * throws.
     */
    override fun onVariantConfigurationChanged(configurator: VariantScrollConfigurator) {
        // An empty or null top text falls back to the sos_trial string.
        if (TextUtils.isEmpty(configurator.topButtonText)) {
            trialButton!!.setText(R.string.sos_trial)
        } else {
            trialButton!!.text = configurator.topButtonText
        }

        mData.clear()

        mData.add(
            RecyclerContentItem(
                HeaderItemViewType.TYPE_ID,
                HeaderDataItem(
                    configurator.header!!.contentLayoutResId,
                    configurator.closeButtonLocation,
                    HeaderDataItem.OnCloseListener { onCloseButtonClick() })
            )
        )

        val subsInfoText = getSubsInfoText(configurator)
        // The info row is skipped when there is no creator, or when the creator returns null or an
        // empty string.
        if (!TextUtils.isEmpty(subsInfoText)) {
            mData.add(
                RecyclerContentItem(
                    SubscriptionInfoItemViewType.TYPE_ID,
                    SubscriptionInfoDataItem(subsInfoText!!)
                )
            )
        }

        mData.addAll(createFeatureDescriptionData(configurator.featureDescriptionList!!))

        // Any value other than SHORT_LIST, including null, selects the compare layout.
        if (configurator.shortFeaturesStyle === ShortFeaturesStyle.SHORT_LIST) {
            buildShortFeatureListData(configurator)
        } else {
            buildCompareFeatureListData(configurator, subsInfoText)
        }

        mData.add(RecyclerContentItem(InfoItemViewType.TYPE_ID, InfoDataItem()))

        // The header also receives closeButtonLocation. A separate bottom close row is added only
        // for BOTTOM_CENTER.
        if (configurator.closeButtonLocation === CloseButtonLocation.BOTTOM_CENTER) {
            mData.add(
                RecyclerContentItem(
                    CloseControlItemViewType.TYPE_ID,
                    CloseControlDataItem(CloseControlDataItem.OnCloseListener { onCloseButtonClick() })
                )
            )
        }

        mAdapter.setItems(mData)
    }

    /**
     * skuDetails may still be null here if product details have not arrived or did not contain
     * exactly one subscription.
     */
    private fun getSubsInfoText(configurator: VariantScrollConfigurator): String? {
        return if (configurator.subscriptionInfoTextCreator == null) null else configurator.subscriptionInfoTextCreator
            .createSubscriptionInfoText(this, skuDetails)
    }

    /**
     * The whole short feature list goes into one row together with the premium button. The list is
     * passed as-is and may be null.
     */
    private fun buildShortFeatureListData(configurator: VariantScrollConfigurator) {
        mData.add(
            RecyclerContentItem(
                ShortFeatureDescriptionListItemViewType.TYPE_ID,
                ShortFeatureDescriptionListDataItem(
                    ShortFeatureDescriptionListDataItem.OnPremiumClickListener { onTrialClick() },
                    configurator.shortFeaturesDescriptionList,
                    getBottomButtonText(configurator)
                )
            )
        )
    }

    /**
     * The compare style uses a locale-aware header, one row per feature string, and a footer
     * carrying the subscription info text and the premium button. The !! throws if
     * shortFeaturesDescriptionList is null.
     */
    private fun buildCompareFeatureListData(
        configurator: VariantScrollConfigurator,
        subscriptionInfoText: String?
    ) {
        mData.add(
            RecyclerContentItem(
                ShortFeatureDescriptionHeaderViewType.TYPE_ID,
                ShortFeatureDescriptionHeaderDataItem(resources.configuration.locale)
            )
        )

        for (s in configurator.shortFeaturesDescriptionList!!) {
            mData.add(
                RecyclerContentItem(
                    ShortFeatureDescriptionItemViewType.TYPE_ID,
                    ShortFeatureDescriptionDataItem(s)
                )
            )
        }

        mData.add(
            RecyclerContentItem(
                ShortFeatureDescriptionFooterViewType.TYPE_ID,
                ShortFeatureDescriptionFooterDataItem(
                    subscriptionInfoText,
                    ShortFeatureDescriptionListDataItem.OnPremiumClickListener { onTrialClick() },
                    getBottomButtonText(configurator)
                )
            )
        )
    }

    /**
     * An empty or null bottom text falls back to the sos_premium string.
     */
    private fun getBottomButtonText(configurator: VariantScrollConfigurator): String {
        return if (TextUtils.isEmpty(configurator.bottomButtonText))
            resources.getString(R.string.sos_premium)
        else
            configurator.bottomButtonText!!
    }

    /**
     * Every feature description becomes a row of the same FeatureDescription view type, and their
     * order is kept.
     */
    private fun createFeatureDescriptionData(featureDescriptionList: List<FeatureDescription>): List<RecyclerContentItem> {
        return SimpleAdapter.createContentList(
            FeatureDescriptionItemViewType.TYPE_ID,
            FeatureDescriptionDataItem.createList(featureDescriptionList)
        )
    }
}
