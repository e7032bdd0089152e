/*
 * Screen that shows the session's current in-app action. onCreate and reloadAction (reached from
 * onNewIntent) read the action processor from SessionManager and ask its current display to show
 * itself on this activity. showActions, dismiss and close are public, so other code can pass
 * follow-up actions to the processor or end the screen. The field currentAction is the state these
 * paths share; a missing action or a display error closes the screen.
 */
package com.brivirel.am4.action

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.brivirel.am4.Am4Sdk
import com.brivirel.am4.Session
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.alert.Dismissable
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.util.AppLogger
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.R

class InAppActionActivity : AppCompatActivity() {

    /**
     * Set from the session in onCreate, reloadAction or loadAction, and null when the session has
     * no current action.
     */
    private var currentAction: InAppActionProcessor? = null

    fun close() {
        // The finish is posted to the decor view's queue, so it runs after the current message is
        // handled rather than inside the caller's callback.
        window.decorView.post { finish() }
    }

    fun showActions(actions: List<Action>) {
        // An empty list ends the action: the session is told and the screen closes. A non-empty
        // list is passed to the current action, and is dropped if there is none.
        if (actions.isEmpty()) {
            dismiss()
            return
        }

        currentAction?.processActions(actions)
    }

    /**
     * The action is over: the session is told, then the screen closes.
     */
    fun dismiss() {
        currentAction?.dismiss()
        close()
    }

    override fun onBackPressed() {
        // Back only closes the screen and does not call dismiss, so the processor is not told that
        // the action ended.
        close()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The tracker is told again that the activity resumed, 300 ms after the change, posted on
        // the decor view.
        window.decorView.postDelayed({ SessionTracker.getInstance().onActivityResumed(this) }, 300)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_am_action)
        // The orientation is locked on every API level except 26 (O); on that level the requested
        // orientation is left as it is.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }

        currentAction = SessionManager.session?.currentAction
        // With no action in the session, the activity finishes at once and nothing is shown.
        if (currentAction == null) {
            AppLogger.warning("No current action found for inapp action - error state")
            finish()
            return
        }
        showCurrentAction()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent to the running activity replaces whatever is shown with the session's
        // current action.
        reloadAction()
    }

    override fun onPause() {
        super.onPause()
        // Only a finishing activity drops its exit animation; an ordinary pause keeps the default
        // transition.
        if (isFinishing) {
            overridePendingTransition(0, 0)
        }
    }

    fun reloadAction() {
        val fm = supportFragmentManager
        // The old content is cleared before the session is read again, so a failed lookup leaves
        // an empty screen that is then closed.
        removeFragmentViews(fm)

        currentAction = SessionManager.session?.currentAction
        if (currentAction == null) {
            AppLogger.warning("No current action found for inapp action - error state")
            close()
            return
        }
        showCurrentAction()
    }

    private fun removeFragmentViews(fm: FragmentManager) {
        // Removes views in the action container and silently dismisses every Dismissable fragment,
        // so nothing from the previous action stays on screen.
        findViewById<ViewGroup>(R.id.actionContainer)?.removeAllViews()

        fm.fragments.forEach {
            if (it is Dismissable) {
                it.dismissSilently()
            }
        }
    }

    fun loadAction(session: Session) {
        // Only swaps the processor; nothing new is shown until onCreate or reloadAction calls
        // showCurrentAction.
        currentAction = session.currentAction
    }

    private fun showCurrentAction() {
        // Both failure paths close the screen; an exception thrown while showing also sets
        // Am4Sdk.actionError.
        try {
            val actionDisplay = currentAction?.currentDisplay
            if (actionDisplay != null) {
                actionDisplay.show(this)
            } else {
                AppLogger.error("No action display found for ${currentAction!!.action.type}")
                close()
            }
        } catch (e: Exception) {
            AppLogger.error("Error occurred during action displaying: type=${currentAction!!.action.type}")
            Am4Sdk.actionError = true
            close()
        }
    }
}
