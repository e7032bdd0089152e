/*
 * Shows, as a FlexibleAdapter list item, the native ad that a NativeAdsHelper holds under an
 * integer key. On bind the item fetches the controller for its key, and the view holder registers
 * its callback, starts a load only from the Init state and shows the ad, a progress view or
 * neither by load state. On attach the holder moves the controller's ad view into its own
 * container and registers the listener again. On detach it unregisters and empties the container.
 * Equality and hashing use only the key, so items with equal keys count as the same item.
 */
package com.brivirel.flight.tracker.ui.view.list.ad

import android.view.View
import android.view.ViewGroup
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.TrackerDimens
import com.brivirel.flight.tracker.ads.nativead.NativeAdController
import com.brivirel.flight.tracker.ads.nativead.NativeAdsHelper
import com.brivirel.flight.tracker.databinding.ItemNativeAdBinding
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.brivirel.flight.tracker.util.view.setBottomPadding
import com.brivirel.flight.tracker.util.view.setTopPadding
import com.applovin.nativeads.OptimizedNativeAd
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import timber.log.Timber

class NativeAdItem(private val key: Int, private val helper: NativeAdsHelper) : AbstractFlexibleItem<NativeAdItem.NativeAdViewHolder>() {

    class NativeAdViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) : FlexibleViewHolder(view, adapter) {

        companion object

        private val binding = ItemNativeAdBinding.bind(view)
        /**
         * Null until bindNativeView. Every later use goes through ?. so attach, detach and clicks
         * do nothing before a bind.
         */
        private var nativeView: NativeAdController? = null
        /**
         * One listener per holder, so the removeListener and addListener calls below always refer
         * to the same object.
         */
        private val listener = AdCallback()

        fun bindNativeView(nativeView: NativeAdController) {
            this.nativeView = nativeView
            this.nativeView?.addListener(listener)

            // Only Init starts a load. Loaded, Error or any other state leaves the controller as
            // it is.
            if (this.nativeView?.state == NativeAdController.LoadState.Init) {
                this.nativeView?.loadAd()
            }

            Timber.tag("NativeAdItem").d("$this nativeView state ${nativeView.state}")
            val padding = itemView.context.resources.getDimension(TrackerDimens.nativeAdPadding).toInt()
            if (this.nativeView?.state == NativeAdController.LoadState.Loaded) {
                Timber.tag("NativeAdItem").d("$this nativeView apply state ${nativeView.state}")
                binding.adContainer.show()
                binding.progressContainer.hide()
                binding.root.setTopPadding(padding)
                binding.root.setBottomPadding(padding)
            } else if (this.nativeView?.state == NativeAdController.LoadState.Error) {
                Timber.tag("NativeAdItem").d("$this nativeView apply state ${nativeView.state}")
                binding.adContainer.hide()
                binding.progressContainer.hide()
                binding.root.setTopPadding(0)
                binding.root.setBottomPadding(0)
            } else {
                Timber.tag("NativeAdItem").d("$this nativeView apply state ${nativeView.state}")
                binding.root.setTopPadding(padding)
                binding.root.setBottomPadding(padding)
                binding.adContainer.hide()
                binding.progressContainer.show()
            }
        }

        fun attachNativeView() {
            Timber.tag("NativeAdItem").d("$this onAttached")
            (nativeView?.view?.parent as? ViewGroup)?.removeAllViews()
            binding.adContainer.removeAllViews()
            binding.adContainer.addView(nativeView?.view)
            // Removing before adding keeps this holder registered once, even if it was already
            // registered during bind.
            nativeView?.removeListener(listener)
            nativeView?.addListener(listener)
        }

        fun detachNativeView() {
            Timber.tag("NativeAdItem").d("$this onDetached")
            // After this the controller's callbacks no longer touch this holder's views.
            nativeView?.removeListener(listener)
            binding.adContainer.removeAllViews()
        }

        fun release() {
            // nothing
        }

        fun recycle() {
            // nothing
        }

        /**
         * Inner, so callbacks reach this holder's binding and current controller.
         */
        inner class AdCallback : NativeAdController.Listener {
            override fun onAdLoaded(
                optimizedNativeAd: OptimizedNativeAd,
                adNetwork: String
            ) {
                Timber.tag("NativeAdItem").d("${this@NativeAdViewHolder} onNativeLoad")
                // Padding is not changed here and stays as bindNativeView last set it.
                binding.adContainer.show()
                binding.progressContainer.hide()
            }

            override fun onAdImpression(view: View?, adNetwork: String) = Unit

            override fun onAdClicked(view: View?, adNetwork: String) {
                // A click makes the controller refresh the ad it shows.
                nativeView?.forceRefresh()
            }

            override fun onAdFailed(errorCode: Int) {
                Timber.tag("NativeAdItem").d("${this@NativeAdViewHolder} onNativeFail errorCode = $errorCode")
                // Padding stays as it was, unlike the Error branch of bindNativeView, which also
                // zeroes it.
                binding.adContainer.hide()
                binding.progressContainer.hide()
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_native_ad
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): NativeAdViewHolder {
        return NativeAdViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        adHolder: NativeAdViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        Timber.tag("NativeAdItem").d("$adHolder bindViewHolder key $key")
        // Each bind fetches the controller for this key from the helper, so a recycled holder
        // shows the ad of whichever item it is bound to.
        val nativeView = helper.getOrCreate(
            key,
            adHolder.itemView.context
        )
        adHolder.bindNativeView(nativeView)
    }

    override fun onViewDetached(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        vh: NativeAdViewHolder,
        position: Int
    ) {
        // The holder unregisters and gives up the ad view before the adapter's own detach handling
        // runs.
        vh.detachNativeView()
        super.onViewDetached(adapter, vh, position)
    }

    override fun onViewAttached(adapter: FlexibleAdapter<IFlexible<*>>?, vh: NativeAdViewHolder, position: Int) {
        val nativeHolder = vh
        nativeHolder.attachNativeView()
        super.onViewAttached(adapter, nativeHolder, position)
    }

    /**
     * Matches equals, which compares only the key.
     */
    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other is NativeAdItem && key == other.key
    }
}
