/*
 * Shows an indeterminate progress layout on a transparent dialog window. The companion invoke
 * creates the fragment and stores its cancelable flag in the arguments bundle, so the flag is
 * still there after the fragment is recreated. A listener set by the caller runs on every
 * dismissal.
 */
package com.brivirel.flight.tracker.ui.dialog.progress

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.brivirel.flight.tracker.R

class IndeterminateTransparentProgressDialogFragment : DialogFragment() {

    /**
     * Held only in memory, so a fragment recreated by the system has it null again.
     */
    var onDismissListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments default to cancelable, and the flag is set on both the fragment and
        // the dialog so that back presses and outside taps follow it.
        isCancelable = arguments?.getBoolean(ARG_CANCELABLE) ?: true
        val dialog = AlertDialog.Builder(requireContext(), R.style.Theme_AppCompat_Dialog_Alert)
            .setCancelable(arguments?.getBoolean(ARG_CANCELABLE) ?: true)
            .setView(R.layout.dialog_indeterminate_progress)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    companion object {
        private const val ARG_CANCELABLE = "cancelable"

        operator fun invoke(isCancelable: Boolean = true): IndeterminateTransparentProgressDialogFragment {
            val instance = IndeterminateTransparentProgressDialogFragment()
            val args = Bundle(1)
            args.putBoolean(ARG_CANCELABLE, isCancelable)
            instance.arguments = args
            return instance
        }
    }

}
