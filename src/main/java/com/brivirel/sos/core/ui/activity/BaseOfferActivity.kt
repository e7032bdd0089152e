/*
 * Ties an offer activity to its BaseOfferViewModel. Each lifecycle callback is logged and
 * forwarded to the view model, and the view model's error, product-details and purchase LiveData
 * drive overridable hooks. Every exit goes through closeOffer: the close button, back press, a
 * purchase, or dismissing the error dialog. closeOffer calls close and reports onClosed to the
 * view model only when close returns true. Subclasses provide viewModel and initUi.
 */
package com.brivirel.sos.core.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.flight.tracker.R
import com.brivirel.sos.SosLog
import com.brivirel.sos.core.ui.viewmodel.BaseOfferViewModel

/**
 * Base Offer activity which handles actual [BaseOfferViewModel] events.
 */
abstract class BaseOfferActivity<T : BaseOfferViewModel> : ScreenVariantActivity() {

    companion object {
        const val EXTRA_SERIES_ID = "series_id"
        const val EXTRA_SCREEN_VARIANT = "screen variant"
        const val EXTRA_SOURCE = "source"
    }

    protected abstract val viewModel: T

    /**
     * Called during onCreate just before [viewModel].onCreate().
     * Initialise required UI components here.
     */
    protected abstract fun initUi()

    override fun onCreate(savedInstanceState: Bundle?) {
        SosLog.w("SOS activity : onCreate")
        initListeners()
        // preCreate runs before super.onCreate, so it comes before any state restoration the
        // platform performs there.
        viewModel.preCreate()
        super.onCreate(savedInstanceState)
        // The UI is built after super.onCreate and before the view model's onCreate, so views
        // exist when the view model starts.
        initUi()
        viewModel.onCreate(savedInstanceState)
        // Billing starts last and receives this activity.
        viewModel.initBilling(this)
    }

    protected open fun initListeners() {
        // With the activity as lifecycle owner, observers receive values only while it is at least
        // started. purchaseInfoLiveData carries a pair of purchase and subscription flag.
        viewModel.errorsLiveData.observe(this) { error -> onError(error) }
        viewModel.productDetailsLiveData.observe(this) { onProductsDetails(it) }
        viewModel.purchaseInfoLiveData.observe(this) {
            onProductPurchased(it.first, it.second)
        }
    }

    @CallSuper
    open fun onError(error: Throwable) {
        // Dismissing the dialog in any way, including the OK button, closes the offer.
        AlertDialog.Builder(this)
            .setTitle(R.string.sos_dialog_error_title)
            .setMessage(error.localizedMessage)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { closeOffer() }
            .create()
            .show()
    }

    @CallSuper
    open fun onProductsDetails(details: ProductsDetails) {}

    @CallSuper
    open fun onProductPurchased(purchase: Purchase, isSubscription: Boolean) {
        closeOffer()
    }

    /**
     * Finishes activity and sends close event to View Model.
     * Do not invoke [finish] method directly to correctly process all internal processes!
     */
    fun closeOffer() {
        SosLog.d("SOS activity : close")
        // An override of close that returns false stops the view model from getting onClosed.
        if (close()) {
            viewModel.onClosed()
        }
    }

    /**
     * Close current offer and release all internal resources.
     * If returns `false` - the close event is not sent to View Model.
     */
    open fun close(): Boolean {
        finish()
        return true
    }

    open fun onCloseButtonClick() {
        SosLog.d("SOS activity : onCloseButtonClick")
        // The view model is told about the click before the close sequence runs.
        viewModel.onCloseButtonClick()
        closeOffer()
    }

    override fun onStart() {
        super.onStart()
        SosLog.d("SOS activity : onStart")
        viewModel.onStart()
    }

    override fun onResume() {
        super.onResume()
        SosLog.d("SOS activity : onResume")
        viewModel.onResume()
    }

    override fun onPause() {
        // During teardown the view model is notified before super, the reverse of onStart and
        // onResume, where it is notified after super.
        viewModel.onPause()
        super.onPause()
        SosLog.d("SOS activity : onPause")
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
        SosLog.d("SOS activity : onStop")
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
        SosLog.d("SOS activity : onDestroy")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SosLog.d("SOS activity : onActivityResult")
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        SosLog.d("SOS activity : onBackPressed")
        // super.onBackPressed is not called, so a back press closes the screen only when
        // dispatchBackPressClick returns true; otherwise it has no effect here.
        if (viewModel.dispatchBackPressClick()) {
            closeOffer()
        }
    }

    protected open fun provideNoAccountMessage(): String {
        // Resolves the text from the resource ID in the view model's billingMessages.
        return getString(viewModel.billingMessages.noAccount)
    }
}
