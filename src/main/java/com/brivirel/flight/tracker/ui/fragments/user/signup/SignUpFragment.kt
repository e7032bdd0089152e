/*
 * Runs the sign-up form, which has an email field, two password fields, a submit button and a
 * log-in link. Submitting, from the button or the confirm field's done key, sends the three
 * trimmed texts to SignUpViewModel.signUp. The view model answers through its state, which
 * handleUiState renders: a progress overlay while loading, per-field errors and an optional dialog
 * on error, and navigation to the done screen on success. While the soft keyboard is open, the
 * header, description and password tip are hidden.
 */
package com.brivirel.flight.tracker.ui.fragments.user.signup

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.databinding.FragmentSignUpBinding
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment
import com.brivirel.flight.tracker.ui.fragments.user.signup.data.SignUpErrorEvent
import com.brivirel.flight.tracker.ui.fragments.user.signup.data.SignUpErrorType
import com.brivirel.flight.tracker.ui.fragments.user.signup.data.SignUpFieldError
import com.brivirel.flight.tracker.ui.fragments.user.signup.data.SignUpLoadingEvent
import com.brivirel.flight.tracker.ui.fragments.user.signup.data.SignUpSuccessEvent
import com.brivirel.flight.tracker.ui.fragments.user.signup.data.SignupState
import com.brivirel.flight.tracker.ui.fragments.user.signup.model.SignUpViewModel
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

class SignUpFragment : BaseToolbarFragment(LayoutIds.fragment_sign_up) {

    /**
     * Bound to the fragment's view, so it is read only from view callbacks and observers tied to
     * viewLifecycleOwner.
     */
    private val binding by viewBinding(FragmentSignUpBinding::bind)
    private val viewModel: SignUpViewModel by viewModel()

    private fun showFieldError(layout: TextInputLayout, error: SignUpFieldError?) {
        // A null error falls to the else branch, which turns the field's error off, so a message
        // left from an earlier submit disappears once that field passes.
        when (error) {
            SignUpFieldError.EmptyField -> showError(layout, StringRes2.error_empty_field)
            SignUpFieldError.WrongPassword -> showError(layout, StringRes2.error_wrong_password)
            SignUpFieldError.PasswordsNotEqual -> showError(layout, StringRes2.error_passwords_not_equal)
            SignUpFieldError.EmailNotValid -> showError(layout, StringRes2.error_email_not_valid)
            SignUpFieldError.UserAlreadyExists -> showError(layout, StringRes2.error_user_already_exists)
            else -> layout.isErrorEnabled = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the fragment pauses, so it doesn't stay open over the next
        // screen.
        UIUtil.hideKeyboard(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeKeyboardVisibility()

        setupToolbar(binding.toolbar)

        binding.logIn.setOnClickListener {
            // Uses the toSignUpStep directions as a forward navigation rather than popping the
            // back stack.
            navigateBack()
        }


        // Tied to viewLifecycleOwner, so handleUiState touches the binding only while the view
        // exists. LiveData also delivers its current value on each new subscription, so a
        // recreated view renders the last state again.
        viewModel.state.observe(viewLifecycleOwner) {
            handleUiState(it)
        }
        binding.signUpAccept.setOnClickListener { onSubmitClicked() }
        binding.confirmPasswordEdit.setOnEditorDoneAction {
            onEditorAction()
        }
    }


    private fun observeKeyboardVisibility() {
        // Registered with viewLifecycleOwner, so the listener goes away with the view rather than
        // the fragment.
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            viewLifecycleOwner
        ) { isOpen ->
            if (isOpen) {
                binding.header.hide()
                binding.description.hide()
                binding.passwordTip.hide()
            } else {
                binding.header.show()
                binding.description.show()
                binding.passwordTip.show()
            }
        }
    }

    private fun navigateBack() {
        findNavController().navigateToDirectionsSafely(
            SignUpFragmentDirections.toSignUpStep()
        )
    }


    private fun handleUiState(state: SignupState) {
        when (state) {
            is SignUpSuccessEvent -> {
                binding.progressContainer.hide()
                UIUtil.hideKeyboard(requireActivity())

                findNavController().navigateToDirectionsSafely(
                    SignUpFragmentDirections.toSignUpDone()
                )
            }
            is SignUpErrorEvent -> {
                binding.progressContainer.hide()
                // A null fieldErrors gives null for all three fields, which clears every field's
                // error.
                showFieldError(binding.email, state.fieldErrors?.email)
                showFieldError(binding.password, state.fieldErrors?.password)
                showFieldError(binding.confirmPassword, state.fieldErrors?.confirmPassword)

                // Checked separately from the field errors, so a dialog and field messages can
                // appear together; null shows no dialog.
                when (state.otherError) {
                    SignUpErrorType.NetworkConnection -> {
                        requireContext().showTitledMessageDialog()
                    }
                    SignUpErrorType.Other -> {
                        requireContext().showMessageDialog()
                    }
                    null -> {}
                }
            }
            is SignUpLoadingEvent -> {
                // Progress stays visible until a success, error or other state hides it.
                UIUtil.hideKeyboard(requireActivity())
                binding.progressContainer.show()
            }
            else -> {
                binding.progressContainer.hide()
            }
        }
    }

    private fun onSubmitClicked() {
        submit()
    }

    private fun onEditorAction() {
        submit()
    }

    private fun showError(layout: TextInputLayout, @StringRes stringRes: Int) {
        // Turns the error on before setting its text on the layout.
        layout.isErrorEnabled = true
        layout.error = getString(stringRes)
    }

    private fun submit() {
        viewModel.signUp(
            binding.emailEdit.text.toString().trim(),
            binding.passwordEdit.text.toString().trim(),
            binding.confirmPasswordEdit.text.toString().trim(),
        )
    }

}
