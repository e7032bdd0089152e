/*
 * Builds a fragment that shows a horizontal, determinate progress dialog, set up through a
 * `Config` block passed to `invoke`. `invoke` validates the config with `check` and then stores
 * its values in the arguments bundle. `onCreate` reads max, progress and secondary progress from
 * saved state if there is any, and from the arguments otherwise. `initProgressDialog` then copies
 * them onto the dialog. After that, the property setters push each change to the live dialog, and
 * `onSaveInstanceState` writes the current values back under the same keys.
 */
package com.brivirel.ktandroid.dialog

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import com.brivirel.ktandroid.support.v4.content.getDrawableCompat

class ProgressDialogFragment : BaseProgressDialogFragment() {

    /**
     * This is null while no dialog exists, so the setters then only store the value, and
     * `initProgressDialog` applies it later.
     */
    private val progressDialog: ProgressDialog?
        get() = dialog as ProgressDialog?

    var secondaryProgress: Int = 0
        set(value) {
            // The dialog is only touched when the value actually changes, so repeating the same
            // value does nothing.
            if (value != field) {
                field = value
                progressDialog?.secondaryProgress = value
            }
        }

    var progress: Int = 0
        set(value) {
            if (value != field) {
                field = value
                progressDialog?.progress = value
            }
        }

    var max: Int = 100
        set(value) {
            if (field != value) {
                field = value
                progressDialog?.max = value
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments, so progress changed at runtime survives
        // recreation; without saved state, arguments must have been set or `requireNotNull`
        // throws.
        val args = savedInstanceState ?: requireNotNull(arguments)
        if (args.containsKey(ARG_PROGRESS)) {
            progress = args.getInt(ARG_PROGRESS)
        }
        if (args.containsKey(ARG_SECONDARY_PROGRESS)) {
            secondaryProgress = args.getInt(ARG_SECONDARY_PROGRESS)
        }
        if (args.containsKey(ARG_MAX)) {
            max = args.getInt(ARG_MAX)
        }
    }

    override fun initProgressDialog(
        dialog: ProgressDialog,
        args: Bundle,
        savedInstanceState: Bundle?
    ) {
        super.initProgressDialog(dialog, args, savedInstanceState)
        val context = requireContext()
        // Init a progress bar drawable
        if (args.containsKey("drawableRes")) {
            dialog.setProgressDrawable(
                context.getDrawableCompat(args.getInt("drawableRes")))
        }
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        dialog.isIndeterminate = false
        // Max is set before progress, so the progress value is limited against the configured max
        // rather than the dialog's default.
        dialog.max = max
        // Progress is applied on the next main loop pass
        Handler().post { dialog.progress = progress }
        dialog.secondaryProgress = secondaryProgress
        // `Config` always writes this key, possibly with null; a null format leaves the dialog's
        // default text unchanged.
        if (args.containsKey(ARG_PROGRESS_NUMBER_FORMAT)) {
            args.getString(ARG_PROGRESS_NUMBER_FORMAT)?.let { dialog.setProgressNumberFormat(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_PROGRESS, progress)
        outState.putInt(ARG_SECONDARY_PROGRESS, secondaryProgress)
        outState.putInt(ARG_MAX, max)
    }

    open class Config : BaseProgressDialogFragment.Config() {

        override val argsCapacity: Int
            get() = super.argsCapacity + 4

        var max: Int = 100
        var progress: Int = 0
        var secondaryProgress: Int = 0
        private var progressNumberFormat: String? = null

        /**
         * All four keys are always written, so `onCreate` finds each of them.
         */
        override fun createArgs(): Bundle {
            return super.createArgs().apply {
                putInt(ARG_MAX, max)
                putInt(ARG_PROGRESS, progress)
                putInt(ARG_SECONDARY_PROGRESS, secondaryProgress)
                putString(ARG_PROGRESS_NUMBER_FORMAT, progressNumberFormat)
            }
        }

        /**
         * Set the format for the text, commonly progress status
         * "%1d" representing the current progress as a number
         * "%2d" representing the maximum value as a number
         **/
        fun progressNumberFormat(format: String) {
            progressNumberFormat = format
        }

        /**
         * Check if arguments could be applied
         */
        internal fun check() {
            // Example: with max = 100, progress 100 passes but 101 throws; max = 0 throws before
            // progress is checked.
            if (max <= 0) throw IllegalArgumentException("`max` is invalid")
            if (progress < 0 || max < progress) throw IllegalArgumentException("`progress` is invalid")
            if (secondaryProgress < 0 || max < secondaryProgress) throw IllegalArgumentException("`secondaryProgress` is invalid")

        }

    }

    companion object {

        private const val ARG_MAX = "max"
        private const val ARG_PROGRESS = "progress"
        private const val ARG_SECONDARY_PROGRESS = "secondaryProgress"
        private const val ARG_PROGRESS_NUMBER_FORMAT = "progressNumberFormat"

        /**
         * Called as `ProgressDialogFragment { max = 10; progress = 3 }`; `check` runs before the
         * fragment is created, so an invalid config throws and no fragment is built.
         */
        operator fun invoke(
            init: Config.() -> Unit
        ): ProgressDialogFragment {
            with(Config()) {
                init()
                check()
                val fragment = ProgressDialogFragment()
                fragment.arguments = createArgs()
                return fragment
            }
        }

    }

}
