/*
 * Fragment counterpart of the base offer activity. Lifecycle callbacks are logged and forwarded to
 * the BaseOfferViewModel, its LiveData drive overridable hooks, and every exit goes through
 * closeOffer. Setup happens in onViewCreated, with observers and the back callback bound to
 * viewLifecycleOwner. close finishes the host only when it is a FragmentContainerActivity; with
 * any other host, close returns false, the view model gets no onClosed, and the screen stays open.
 */
package com.brivirel.sos.core.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.flight.tracker.R
import com.brivirel.sos.SosLog
import com.brivirel.sos.core.ui.activity.FragmentContainerActivity
import com.brivirel.sos.core.ui.viewmodel.BaseOfferViewModel

/**
 * Base Offer fragment.
 * Could be used only when your fragment was created inside
 * initial offer activity [FragmentContainerActivity]
 */
abstract class BaseOfferFragment<T : BaseOfferViewModel> : Fragment() {

    protected abstract val viewModel: T

    /**
     * The callback is enabled from creation, so while registered it takes every back press; it
     * closes the offer only when dispatchBackPressClick returns true.
     */
    protected open val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            SosLog.d("SOS fragment : onBackPressed")
            if (viewModel.dispatchBackPressClick()) {
                closeOffer()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SosLog.w("SOS fragment : onCreate")
        // The order matches the activity: observers, preCreate, super, view model onCreate,
        // billing. There is no initUi step.
        initListeners()
        viewModel.preCreate()
        super.onViewCreated(view, savedInstanceState)
        viewModel.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        viewModel.initBilling(requireActivity() as AppCompatActivity)
        // The callback is registered on the host activity's dispatcher but scoped to the view's
        // lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    protected open fun initListeners() {
        // viewLifecycleOwner is available only while a view exists, so initListeners must not run
        // before onViewCreated.
        viewModel.errorsLiveData.observe(viewLifecycleOwner) { error -> onError(error) }
        viewModel.productDetailsLiveData.observe(viewLifecycleOwner) { onProductsDetails(it) }
        viewModel.purchaseInfoLiveData.observe(viewLifecycleOwner) {
            onProductPurchased(it.first, it.second)
        }
    }

    @CallSuper
    open fun onError(error: Throwable) {
        // Dismissing the dialog in any way, including OK, closes the offer.
        AlertDialog.Builder(requireContext())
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
     * Close current offer and release all internal resources.
     * If returns `false` - the close event is not sent to View Model.
     */
    open fun close(): Boolean {
        // Example: inside FragmentContainerActivity the host finishes and true is returned. Inside
        // any other activity nothing happens and false is returned.
        return when (val activity = requireActivity()) {
            is FragmentContainerActivity -> {
                activity.finish()
                true
            }
            else -> false
        }
    }

    /**
     * Finishes activity.
     * Do not call [close] method directly to correctly process all internal processes!
     */
    fun closeOffer() {
        SosLog.d("SOS fragment : close")
        if (close()) {
            viewModel.onClosed()
        }
    }

    open fun onCloseButtonClick() {
        SosLog.d("SOS fragment : onCloseButtonClick")
        // The view model is told about the click before the close sequence runs.
        viewModel.onCloseButtonClick()
        closeOffer()
    }

    override fun onStart() {
        super.onStart()
        SosLog.d("SOS fragment : onStart")
        viewModel.onStart()
    }

    override fun onResume() {
        super.onResume()
        SosLog.d("SOS fragment : onResume")
        viewModel.onResume()
    }

    override fun onPause() {
        // As in the activity, the view model is notified before super during teardown and after
        // super during startup.
        viewModel.onPause()
        super.onPause()
        SosLog.d("SOS fragment : onPause")
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
        SosLog.d("SOS fragment : onStop")
    }

    override fun onDestroyView() {
        // Detaches the back callback along with the view it was registered for in onViewCreated.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Tied to the fragment, not its view, so the view model gets onDestroy once per fragment
        // even if the view is rebuilt.
        viewModel.onDestroy()
        super.onDestroy()
        SosLog.d("SOS fragment : onDestroy")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SosLog.d("SOS fragment : onActivityResult")
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    protected open fun provideNoAccountMessage(): String {
        // Resolves the text from the resource ID in the view model's billingMessages; getString
        // needs the fragment to be attached.
        return getString(viewModel.billingMessages.noAccount)
    }
}
