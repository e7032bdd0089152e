/*
 * Builds a spinner-style, indeterminate progress dialog fragment whose arguments come from a
 * Config filled in by the caller's lambda. The base class sets up the dialog first. This class
 * then applies an optional custom drawable and forces spinner mode.
 */
package com.brivirel.ktandroid.dialog

import android.app.ProgressDialog
import android.os.Bundle
import com.brivirel.ktandroid.support.v4.content.getDrawableCompat

/**
 * A [ProgressDialog] with an indeterminate progress.
 */
@Suppress("DEPRECATION")
class IndeterminateProgressDialogFragment : BaseProgressDialogFragment() {

    override fun initProgressDialog(dialog: ProgressDialog, args: Bundle, savedInstanceState: Bundle?) {
        super.initProgressDialog(dialog, args, savedInstanceState)

        val context = requireContext()
        // Without a "drawableRes" argument, the dialog keeps its default indeterminate drawable.
        if (args.containsKey("drawableRes")) {
            dialog.setIndeterminateDrawable(context.getDrawableCompat(args.getInt("drawableRes")))
        }
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog.isIndeterminate = true
    }

    companion object {

        operator fun invoke(init: Config.() -> Unit): IndeterminateProgressDialogFragment {
            val config = Config().also(init)
            return IndeterminateProgressDialogFragment().apply {
                arguments = config.createArgs()
            }
        }
    }
}
