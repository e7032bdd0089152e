/*
 * Shows the session's current alert as a bottom sheet with a title, a message and up to two
 * buttons. The display is read from SessionManager when the view is created. If the current
 * display is not an AlertActionDisplay, the fragment dismisses itself with no content. A button
 * tap passes that button's actions to the hosting InAppActionActivity, and any dismissal other
 * than dismissSilently also dismisses that activity.
 */
package com.brivirel.am4.action.alert

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.brivirel.flight.tracker.R
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.display.AlertActionDisplay
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.Button.ButtonStyle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class ActionSheetDialog : BottomSheetDialogFragment(), Dismissable {
    private var display: AlertActionDisplay? = null
    /**
     * Set only by dismissSilently, before dismiss runs, so that onDismiss can tell a programmatic
     * close from any other and leave the host open.
     */
    private var dismissSilently: Boolean = false

    /**
     * Null when the fragment is detached or hosted by another activity type; taps and dismissals
     * then reach no host.
     */
    private val host: InAppActionActivity?
        get() = activity as? InAppActionActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the style the application theme gives for amBottomSheetAlertStyle, or
        // AmBottomSheetStyle when the theme has none or the lookup fails.
        setStyle(
            STYLE_NORMAL,
            resolveStyle(R.attr.amBottomSheetAlertStyle, R.style.AmBottomSheetStyle)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        display = (SessionManager.session?.currentAction?.currentDisplay as? AlertActionDisplay)
        return if (display != null) {
            createContentView(inflater, container)
        } else {
            // Cleared before dismiss so the fragment does not try to show a dialog around the
            // missing view.
            showsDialog = false
            dismiss()
            null
        }
    }

    private fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Read once here: inside the view's apply block, display would name the view's Display.
        val display = display
        return inflater.inflate(R.layout.layout_action_sheet_dialog, container, false).apply {
            findViewById<TextView>(R.id.tvTitle)?.apply {
                text = display?.title ?: ""
            }
            findViewById<TextView>(R.id.tvMessage)?.apply {
                text = display?.message ?: ""
            }
            // A button is set up and made visible only when the display gives it a title; a null
            // title leaves that button as the layout declares it.
            display?.leftButtonTitle?.let {
                applySettings(
                    findViewById<Button>(R.id.btnLeft)!!,
                    it,
                    display?.leftButtonStyle,
                    display?.leftButtonActions ?: emptyList()
                )
            }
            display!!.rightButtonTitle?.let {
                applySettings(
                    findViewById<Button>(R.id.btnRight)!!,
                    it,
                    display?.rightButtonStyle,
                    display?.rightButtonActions ?: emptyList()
                )
            }
        }
    }

    private fun applySettings(
        button: Button,
        title: String,
        style: ButtonStyle?,
        actions: List<Action>
    ) = button.apply {
        visibility = View.VISIBLE
        text = title
        applyStyle(style)
        setOnClickListener {
            handle(actions)
        }
    }


    private fun handle(actions: List<Action>) = host?.showActions(actions)

    override fun dismissSilently() {
        dismissSilently = true
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The host is closed only when it exists and is not already finishing, and the dismissal
        // did not come through dismissSilently.
        if (host?.isFinishing == false && !dismissSilently) {
            host?.dismiss()
        }
        super.onDismiss(dialog)
    }
}
