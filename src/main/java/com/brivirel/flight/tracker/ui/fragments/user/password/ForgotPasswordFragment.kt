/*
 * Screen where the user enters an email to request a password reset. The button and the keyboard's
 * done action both pass the typed text to ForgotPasswordViewModel.sendPasswordReset. The view
 * model's state LiveData feeds render, which switches between loading, success and error views.
 * setEmailError and showError turn a ValidationErrorType into inline text on the email input
 * layout. A keyboard listener hides the header and description while the keyboard is open.
 */
package com.brivirel.flight.tracker.ui.fragments.user.password

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentForgotPasswordBinding
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment
import com.brivirel.flight.tracker.ui.fragments.user.password.data.ErrorReason
import com.brivirel.flight.tracker.ui.fragments.user.password.data.ForgotPasswordErrorEvent
import com.brivirel.flight.tracker.ui.fragments.user.password.data.ForgotPasswordEvent
import com.brivirel.flight.tracker.ui.fragments.user.password.data.ForgotPasswordLoadingEvent
import com.brivirel.flight.tracker.ui.fragments.user.password.data.ResetPasswordSuccessEvent
import com.brivirel.flight.tracker.ui.fragments.user.password.data.ValidationErrorType
import com.brivirel.flight.tracker.ui.fragments.user.password.model.ForgotPasswordViewModel
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.brivirel.flight.tracker.util.ui.showMessageDialog
import com.brivirel.flight.tracker.util.ui.showTitledMessageDialog
import com.brivirel.flight.tracker.util.view.setOnEditorDoneAction
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgotPasswordFragment : BaseToolbarFragment(R.layout.fragment_forgot_password) {
    /**
     * Built from requireView, so it is only usable while the fragment has a view; requireView
     * throws otherwise.
     */
    private val binding by viewBinding { FragmentForgotPasswordBinding.bind(it.requireView()) }
    private val viewModel: ForgotPasswordViewModel by viewModel()

    /**
     * Each branch sets both the progress overlay and the email error, so a new state does not keep
     * leftovers from the previous one.
     */
    private fun render(event: ForgotPasswordEvent) = when (event) {
        is ForgotPasswordLoadingEvent -> {
            setEmailError(binding.email, null)
            UIUtil.hideKeyboard(requireActivity())
            binding.progressContainer.show()
        }
        is ResetPasswordSuccessEvent -> {
            setEmailError(binding.email, null)
            binding.progressContainer.hide()
            UIUtil.hideKeyboard(requireActivity())
            Snackbar.make(
                binding.coordinatorLayout,
                R.string.usrs_reset_password_error,
                Snackbar.LENGTH_LONG
            ).show()
        }
        is ForgotPasswordErrorEvent -> {
            binding.progressContainer.hide()
            // A null email clears any earlier inline error, so an event carrying only otherError
            // still removes stale field text.
            setEmailError(binding.email, event.email)
            // Only network and other failures open a dialog; a null otherError means the error is
            // shown inline only.
            when (event.otherError) {
                ErrorReason.NetworkConnection -> requireContext().showTitledMessageDialog()
                ErrorReason.Other -> requireContext().showMessageDialog()
                else -> {}
            }
        }
    }

    /**
     * Null or any unhandled type turns error display off, which hides earlier error text on the
     * layout.
     */
    private fun setEmailError(inputLayout: TextInputLayout, error: ValidationErrorType?) {
        when (error) {
            ValidationErrorType.EmptyField -> showError(
                inputLayout,
                R.string.land_validation_email_empty_error
            )
            ValidationErrorType.EmailNotValid -> showError(
                inputLayout,
                R.string.land_validation_email_error
            )
            else -> inputLayout.isErrorEnabled = false
        }
    }

    private fun showError(inputLayout: TextInputLayout, @StringRes stringRes: Int) {
        inputLayout.isErrorEnabled = true
        inputLayout.error = getString(stringRes)
    }

    private fun requestPasswordReset() {
        // Passes the raw text without checks; inline errors appear only when a
        // ForgotPasswordErrorEvent arrives.
        viewModel.sendPasswordReset(binding.emailEdit.text.toString())
    }

    private fun observeKeyboard() {
        // Tied to viewLifecycleOwner, so the listener ends with the fragment's view instead of
        // outliving it.
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            viewLifecycleOwner
        ) { isOpen ->
            updateHeaderVisibility(isOpen)
        }
    }

    private fun updateHeaderVisibility(isOpen: Boolean) {
        if (isOpen) {
            binding.header.hide()
            binding.description.hide()
        } else {
            binding.header.show()
            binding.description.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeKeyboard()
        setupToolbar(binding.toolbar)
        // Observing with viewLifecycleOwner avoids stacking observers when the view is recreated,
        // and LiveData delivers the latest state to the new view.
        viewModel.state.observe(viewLifecycleOwner) { render(it) }

        // The button and the done action share requestPasswordReset, so both send the same
        // request.
        binding.button.setOnClickListener {
            requestPasswordReset()
        }

        binding.emailEdit.setOnEditorDoneAction {
            requestPasswordReset()
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the keyboard whenever the fragment pauses so it does not stay open after
        // leaving.
        UIUtil.hideKeyboard(requireActivity())
    }
}
