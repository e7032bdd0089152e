/*
 * Shows the signed-in user's name and email and forwards taps to ProfileViewModel, whose results
 * come back only as ProfileViewEvent values on its state and are drawn by renderState. Tapping
 * listLayout opens a text input dialog under CHANGE_DIALOG_TAG. When that dialog attaches to
 * childFragmentManager, a new NameChangeListener is wired to it; the listener keeps the typed text
 * and passes it to updateName when OK is pressed. The footer asks for a password reset, and the
 * section area asks for confirmation before calling logout.
 */
package com.brivirel.flight.tracker.ui.fragments.user.profile

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.databinding.FragmentProfileBinding
import com.brivirel.flight.tracker.dialog.ButtonDialogFragment
import com.brivirel.flight.tracker.dialog.TextInputDialogFragment
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ProfileChangeNameErrorEvent
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ProfileErrorEvent
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ProfileErrorType
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ProfileViewEvent
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ProfileDataEvent
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.LoadingEvent
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.ResetPasswordSuccessEvent
import com.brivirel.flight.tracker.ui.fragments.user.profile.data.UserLogoutEvent
import com.brivirel.flight.tracker.ui.fragments.user.profile.model.ProfileViewModel
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.brivirel.flight.tracker.util.ui.showMessageDialog
import com.brivirel.flight.tracker.util.ui.showTitledMessageDialog
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : BaseToolbarFragment(LayoutIds.fragment_profile) {
    private val binding: FragmentProfileBinding by viewBinding(FragmentProfileBinding::bind)
    private val viewModel by viewModel<ProfileViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // renderState only touches binding while it exists.
        viewModel.state.observe(viewLifecycleOwner) { renderState(it) }
        binding.listLayout.setOnClickListener(::showChangeNameDialog)
        binding.footerLayout.setOnClickListener(::onResetPasswordClick)
        binding.sectionLayout.setOnClickListener(::showDeleteAccountConfirmation)

        // The listener is set on attach, not where the dialog is built, so a dialog that
        // childFragmentManager restores after recreation is also wired; it gets a fresh listener
        // whose entered text starts as null.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment.tag == CHANGE_DIALOG_TAG) {
                // One instance fills both roles, so the text stored by onTextChanged is the same
                // value that onClick reads.
                val listener = NameChangeListener()
                (fragment as TextInputDialogFragment).setListener(listener as TextInputDialogFragment.TextInputListener)
                (fragment as ButtonDialogFragment).setListener(listener)
            }
        }
    }

    /**
     * Every branch except LoadingEvent and UserLogoutEvent hides the progress overlay before
     * showing its result.
     */
    private fun renderState(state: ProfileViewEvent) {
        when (state) {
            is LoadingEvent -> binding.progressContainer.show()

            is ProfileDataEvent -> {
                binding.progressContainer.hide()
                with(binding) {
                    // A null or empty nickname falls back to the placeholder string, while "Ann"
                    // is shown as is.
                    sectionTitle.text = state.userData.nickname.orEmpty().ifEmpty { getString(StringRes2.profile_name_placeholder) }
                    titleText.text = state.userData.email
                }
            }

            is ResetPasswordSuccessEvent -> {
                binding.progressContainer.hide()
                Snackbar.make(binding.root, StringRes2.usrs_reset_password_error, Snackbar.LENGTH_LONG).show()
            }

            is ProfileErrorEvent -> {
                binding.progressContainer.hide()
                // Network failures get the titled dialog, and any other failure gets the plain
                // message dialog.
                when (state.errorType) {
                    ProfileErrorType.NetworkConnection -> requireContext().showTitledMessageDialog()
                    ProfileErrorType.Other -> requireContext().showMessageDialog()
                }
            }

            is ProfileChangeNameErrorEvent -> {
                binding.progressContainer.hide()
                showProfileDialogError()
            }

            is UserLogoutEvent -> findNavController().navigateUp()
        }
    }

    private fun showChangeNameDialog(@Suppress("UNUSED_PARAMETER") view: View) {
        // The tag must match the one checked in the attach listener, or the dialog gets no
        // listener and OK does nothing.
        TextInputDialogFragment.create { configureChangeNameDialog(this) }.show(childFragmentManager, CHANGE_DIALOG_TAG)
    }

    private fun configureChangeNameDialog(builder: TextInputDialogFragment.TextInputBuilder) {
        with(builder) {
            setTitleRes(StringRes2.change_name_title)
            // The button setup is passed as a function reference, so configureButtons runs on the
            // options object the builder provides.
            configure(::configureButtons)
        }
    }

    private fun configureButtons(options: ButtonDialogFragment.ButtonDialogBuilder.ButtonOptions) {
        options.apply {
            // The platform's own OK and Cancel strings are used, so the labels follow the device
            // language.
            setPositiveRes(android.R.string.ok)
            setNegativeRes(android.R.string.cancel)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onResetPasswordClick(view: View) {
        // The result arrives later through state as a loading event followed by a success or error
        // event.
        viewModel.resetPassword()
    }

    private fun showDeleteAccountConfirmation(@Suppress("UNUSED_PARAMETER") view: View) {
        AlertDialog.Builder(requireContext())
            .setTitle(StringRes2.delete_account_title)
            .setMessage(StringRes2.delete_account_message)
            .setPositiveButton(StringRes2.delete_account_confirm) { _, _ -> onDeleteAccountConfirmed() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onDeleteAccountCancelled() }
            .create()
            .show()
    }

    private fun onDeleteAccountConfirmed() {
        // The view model's answer comes back as UserLogoutEvent, which renderState turns into
        // navigateUp.
        viewModel.logout()
    }

    /**
     * Cancel only closes the dialog and sends nothing to the view model.
     */
    private fun onDeleteAccountCancelled() {
        // no-op
    }

    /**
     * The dialog has no listener, so OK just dismisses it and the name is not resent.
     */
    private fun showProfileDialogError() {
        AlertDialog.Builder(requireContext())
            .setMessage(StringRes2.profile_error_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
            .also { it.show() }
    }

    private inner class NameChangeListener :
        ButtonDialogFragment.OnButtonClickListener,
        TextInputDialogFragment.TextInputListener {

        /**
         * Stays null until the first text change, so pressing OK without typing sends an empty
         * string through orEmpty.
         */
        private var enteredName: CharSequence? = null

        override fun onTextChanged(dialog: TextInputDialogFragment, text: Editable?) {
            enteredName = text
        }

        override fun onClick(dialog: DialogFragment, which: Int) {
            // Only the positive button sends the name; negative and neutral clicks are ignored.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                viewModel.updateName(enteredName?.toString().orEmpty())
            }
        }
    }

    private companion object {
        /**
         * Shared by showChangeNameDialog and the attach listener to find the name dialog.
         */
        const val CHANGE_DIALOG_TAG = "changeNameDialog"
    }
}
