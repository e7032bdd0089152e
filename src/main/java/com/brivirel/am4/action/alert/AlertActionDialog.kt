/*
 * Shows the session's current alert as an AppCompat AlertDialog, with the left button as the
 * negative button and the right as the positive one. The display is read from SessionManager in
 * onCreateDialog. Button styles are applied in onStart, once the dialog's buttons exist. Taps pass
 * that button's actions to the hosting InAppActionActivity, and any dismissal other than
 * dismissSilently also dismisses that activity.
 */
package com.brivirel.am4.action.alert

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.brivirel.flight.tracker.R
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.display.AlertActionDisplay
import com.brivirel.am4.core.model.Action

internal class AlertActionDialog : DialogFragment(), Dismissable {
    private var display: AlertActionDisplay? = null
    private var dismissSilently: Boolean = false

    private val host: InAppActionActivity?
        get() = activity as? InAppActionActivity

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        display = (SessionManager.session?.currentAction?.currentDisplay as? AlertActionDisplay)
        if (display == null) {
            // With showsDialog cleared here, the fragment drops the returned dialog unshown.
            showsDialog = false
            dismiss()
            return super.onCreateDialog(savedInstanceState)
        }
        return AlertDialog.Builder(
            activity!!,
            resolveStyle(R.attr.amAlertStyle, androidx.appcompat.R.style.Theme_AppCompat_DayNight_Dialog_Alert)
        ).apply {
            setTitle(display!!.title)
            setMessage(display!!.message)
            display!!.leftButtonTitle?.let {
                setNegativeButton(it) { _, _ -> handle(display!!.leftButtonActions) }
            }
            display!!.rightButtonTitle?.let {
                setPositiveButton(it) { _, _ -> handle(display!!.rightButtonActions) }
            }
        }.create()
    }

    override fun onStart() {
        // super.onStart shows the dialog, and only after that can getButton return its buttons for
        // styling.
        super.onStart()
        // Returns without styling when the fragment holds no AlertDialog.
        val alertDialog = dialog as AlertDialog? ?: return
        processStyles(alertDialog)
    }

    private fun processStyles(dialog: AlertDialog) {
        val positiveBtn: Button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val negativeBtn: Button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        positiveBtn.applyStyle(display?.rightButtonStyle)
        negativeBtn.applyStyle(display?.leftButtonStyle)
    }

    private fun handle(actions: List<Action>) = host?.showActions(actions)

    override fun dismissSilently() {
        dismissSilently = true
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The host is closed only when it exists and is not finishing, and the close did not come
        // through dismissSilently.
        if (host?.isFinishing == false && !dismissSilently) {
            host?.dismiss()
        }
        super.onDismiss(dialog)
    }
}
