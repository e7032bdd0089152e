/*
 * Drives the login screen: a tap on the action button or the keyboard's done key on the password
 * field sends the trimmed text of both input fields to LoginViewModel.login. The view model's
 * state LiveData comes back through handleState. A loading event shows the progress container. A
 * success event hides it and the keyboard, then navigates on. An error event marks each input
 * layout and may open a dialog. While the soft keyboard is visible, the header and description are
 * hidden to free space.
 */
package com.brivirel.flight.tracker.ui.fragments.user.login

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentLoginBinding
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment
import com.brivirel.flight.tracker.ui.fragments.user.login.data.LoginErrorEvent
import com.brivirel.flight.tracker.ui.fragments.user.login.data.LoginEvent
import com.brivirel.flight.tracker.ui.fragments.user.login.data.LoginFieldError
import com.brivirel.flight.tracker.ui.fragments.user.login.data.LoginLoadingEvent
import com.brivirel.flight.tracker.ui.fragments.user.login.data.LoginOtherError
import com.brivirel.flight.tracker.ui.fragments.user.login.data.LoginSuccessEvent
import com.brivirel.flight.tracker.ui.fragments.user.login.model.LoginViewModel
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.brivirel.flight.tracker.util.ui.showMessageDialog
import com.brivirel.flight.tracker.util.ui.showTitledMessageDialog
import com.brivirel.flight.tracker.util.view.setOnEditorDoneAction
import com.google.android.material.textfield.TextInputLayout
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseToolbarFragment(R.layout.fragment_login) {

    private val binding by viewBinding(FragmentLoginBinding::bind)
    private val viewModel: LoginViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance in onCreate, so recreating the view does not add a
        // second observer.
        viewModel.state.observe(this, ::handleState)
    }

    override fun onPause() {
        super.onPause()
        // Closes the soft keyboard whenever the fragment leaves the foreground, including when it
        // navigates away.
        UIUtil.hideKeyboard(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeKeyboardVisibility()

        binding.apply {
            setupToolbar(binding.toolbar)
            actionButton.setOnClickListener(::onLoginClick)
            firstLabel.setOnClickListener(::onSignUpClick)
            thirdLabel.setOnClickListener(::onForgotPasswordClick)
            passwordEdit.setOnEditorDoneAction { onPasswordDone() }
        }
    }

    /**
     * Every branch except loading hides the progress container, so any non-loading event ends the
     * spinner.
     */
    private fun handleState(state: LoginEvent) {
        when (state) {
            is LoginSuccessEvent -> {
                binding.progressContainer.hide()
                UIUtil.hideKeyboard(requireActivity())
                // After a successful login the screen leaves through the support action; the
                // keyboard is closed first so it does not stay open over the next screen.
                findNavController().navigateToDirectionsSafely(LoginDirections.toSupport())
            }

            is LoginLoadingEvent ->
                binding.progressContainer.show()
            is LoginErrorEvent -> {
                binding.progressContainer.hide()
                // Both fields are updated on every error event; a null field error clears that
                // field's earlier message through the else branch of showFieldError.
                binding.email.showFieldError(state.fieldErrors?.email)
                binding.password.showFieldError(state.fieldErrors?.password)
                // At most one dialog is shown per event; a null otherError leaves only the field
                // errors visible.
                when (state.otherError) {
                    LoginOtherError.ExceedAttempts -> {
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.login_exceed_attempts_title)
                            .setMessage(R.string.login_exceed_attempts_message)
                            .setPositiveButton(R.string.login_exceed_attempts_ok, null)
                            .create()
                            .show()
                    }

                    LoginOtherError.NetworkConnection -> requireContext().showTitledMessageDialog()
                    LoginOtherError.OtherError -> requireContext().showMessageDialog()
                    null -> Unit
                }
            }

            else -> {
                binding.progressContainer.hide()
            }
        }
    }

    private fun onLoginClick(view: View) {
        viewModel.login(
            binding.firstInput.text.toString().trim(),
            binding.passwordEdit.text.toString().trim()
        )
    }

    private fun onSignUpClick(view: View) {
        findNavController().navigateToDirectionsSafely(LoginDirections.toSignUp())
    }

    private fun onForgotPasswordClick(view: View) {
        findNavController().navigateToDirectionsSafely(LoginDirections.toForgotPassword())
    }

    private fun TextInputLayout.showFieldError(value: LoginFieldError?) {
        // The else branch also catches null and turns the error off, so stale messages disappear.
        when (value) {
            LoginFieldError.EmailNotValid -> showErrorResource(R.string.login_error_email_not_valid)
            LoginFieldError.EmptyField -> showErrorResource(R.string.login_error_empty_field)
            // A single space is non-empty text, so the layout shows its error styling without a
            // readable message.
            LoginFieldError.ErrorWithoutDescription -> showError(" ")
            LoginFieldError.InvalidCredentials -> showErrorResource(R.string.login_error_invalid_credentials)
            else -> isErrorEnabled = false
        }
    }

    private fun TextInputLayout.showErrorResource(@StringRes res: Int) {
        showError(getString(res))
    }

    private fun TextInputLayout.showError(error: String) {
        // The error state is switched back on here because showFieldError turns it off for fields
        // that have no error.
        isErrorEnabled = true
        setError(error)
    }

    private fun observeKeyboardVisibility() {
        // Bound to viewLifecycleOwner, so the listener stops with the view; the header and
        // description hide while the keyboard is up and reappear when it closes.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner) { keyboardIsShown ->
            if (keyboardIsShown) {
                binding.header.hide()
                binding.description.hide()
            } else {
                binding.header.show()
                binding.description.show()
            }
        }
    }

    /**
     * Sends the same request as onLoginClick, so the user can submit from the keyboard without
     * tapping the button.
     */
    private fun onPasswordDone() {
        viewModel.login(
            binding.firstInput.text.toString().trim(),
            binding.passwordEdit.text.toString().trim()
        )
    }
}
