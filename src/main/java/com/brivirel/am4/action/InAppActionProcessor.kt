/*
 * Takes one in-app action from preparation to display. preprocess picks an ActionDisplay for the
 * action's type and lets it prepare against the rule context. show then either hands the action to
 * InAppActionActivity or runs the display directly and reports dismissal to the session. Each
 * display receives this processor, so it can reach processActions and dismiss. preprocess must run
 * before show, because without a display the direct path shows nothing.
 */
package com.brivirel.am4.action

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.brivirel.am4.Session
import com.brivirel.am4.action.display.ActionDisplay
import com.brivirel.am4.action.display.ActionsVariantActionDisplay
import com.brivirel.am4.action.display.AlertActionDisplay
import com.brivirel.am4.action.display.GroupVariantActionDisplay
import com.brivirel.am4.action.display.InterstitialActionDisplay
import com.brivirel.am4.action.display.LogEventActionDisplay
import com.brivirel.am4.action.display.MarkerActionDisplay
import com.brivirel.am4.action.display.ModuleTriggerActionDisplay
import com.brivirel.am4.action.display.OpenUrlActionDisplay
import com.brivirel.am4.action.display.RateReviewActionDisplay
import com.brivirel.am4.action.display.SelfHostedActionDisplay
import com.brivirel.am4.action.display.SimpleActionDisplay
import com.brivirel.am4.action.display.SpotActionDisplay
import com.brivirel.am4.action.display.SubScreenActionDisplay
import com.brivirel.am4.action.display.TargetingVariantActionDisplay
import com.brivirel.am4.action.display.UserPropertyActionDisplay
import com.brivirel.am4.action.display.web.WebViewActionDisplay
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.ActionType
import com.brivirel.am4.core.model.AlertAction
import com.brivirel.am4.core.model.GroupVariantAction
import com.brivirel.am4.core.model.InterstitialAction
import com.brivirel.am4.core.model.LogEventAction
import com.brivirel.am4.core.model.MarkerAction
import com.brivirel.am4.core.model.ModuleTriggerAction
import com.brivirel.am4.core.model.OpenUrlAction
import com.brivirel.am4.core.model.RateReviewAction
import com.brivirel.am4.core.model.SpotAction
import com.brivirel.am4.core.model.SubScreenAction
import com.brivirel.am4.core.model.TargetingVariantAction
import com.brivirel.am4.core.model.UserPropertyAction
import com.brivirel.am4.core.model.VariantAction
import com.brivirel.am4.core.model.WebViewAction
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.util.Am4Log
import com.brivirel.android.sessiontracker.SessionTracker

class InAppActionProcessor(
  private val session: Session,
  val action: Action,
  var context: RuleContext
) {

  /**
   * Lets show move the activity reload onto the UI thread when it is called from another thread.
   */
  private val uiHandler = Handler(Looper.getMainLooper())

  /** null until preprocess has been called */
  internal var currentDisplay: ActionDisplay<out Action>? = null
    private set

  /**
   * Builds a processor for another session with the same action and a copy of the rule context
   * tied to that session's local session manager. It reuses the display object that is already
   * built, so preprocess need not run again.
   */
  constructor(session: Session, processor: InAppActionProcessor) : this(
    session,
    processor.action,
    processor.context.copy(session.localSessionManager)
  ) {
    currentDisplay = processor.currentDisplay
  }

  fun show() {
    val currentActivity = SessionTracker.getInstance().resumedActivity
    // If InAppActionActivity is already resumed, it is reused and reloads the action instead of a
    // second copy being started.
    if (currentActivity is InAppActionActivity) {
      if (Thread.currentThread() != Looper.getMainLooper().thread) {
        uiHandler.post { currentActivity.reloadAction() }
      } else {
        currentActivity.reloadAction()
      }
    } else if (currentDisplay is SelfHostedActionDisplay) {
      showSilently()
      dismiss()
    } else if (currentActivity == null) {
      showSilently()
      dismiss()
    } else {
      // In every other case a new InAppActionActivity is started from the resumed activity, and
      // this method does not show the display itself.
      currentActivity.startActivity(
        Intent(
          currentActivity,
          InAppActionActivity::class.java
        )
      )
    }
  }

  /**
   * Errors from the display are logged with the action type and not rethrown, so show still
   * reaches dismiss. With no display, nothing happens.
   */
  private fun showSilently() {
    try {
      currentDisplay?.show()
    } catch (t: Exception) {
      Am4Log.e("Error occurred during silent action showing: type = ${currentDisplay?.action?.type ?: ""}")
    }
  }

  suspend fun preprocess() {
    // Each action type maps to its own display class. The cast requires the action object to be
    // the model class that matches its type, or it throws ClassCastException. Unlisted types fall
    // back to SimpleActionDisplay.
    currentDisplay = when (action.type) {
      ActionType.ALERT -> AlertActionDisplay(action as AlertAction, this)
      ActionType.RATE_REVIEW -> RateReviewActionDisplay(action as RateReviewAction, this)
      ActionType.OPEN_URL -> OpenUrlActionDisplay(action as OpenUrlAction, this)
      ActionType.SUB_SCREEN -> SubScreenActionDisplay(action as SubScreenAction, this)
      ActionType.INTERSTITIAL -> InterstitialActionDisplay(action as InterstitialAction, this)
      ActionType.USER_PROPERTY -> UserPropertyActionDisplay(action as UserPropertyAction, this)
      ActionType.SPOT -> SpotActionDisplay(action as SpotAction, this)
      ActionType.MARKER -> MarkerActionDisplay(action as MarkerAction, this)
      ActionType.LOG_EVENT -> LogEventActionDisplay(action as LogEventAction, this)
      ActionType.GROUP_VARIANT -> GroupVariantActionDisplay(action as GroupVariantAction, this)
      ActionType.TARGETING_VARIANT -> TargetingVariantActionDisplay(action as TargetingVariantAction, this)
      ActionType.ACTION_VARIANT -> ActionsVariantActionDisplay(action as VariantAction, this)
      ActionType.WEB_VIEW -> WebViewActionDisplay(action as WebViewAction, this)
      ActionType.MODULE_TRIGGER -> ModuleTriggerActionDisplay(action as ModuleTriggerAction, this)
      else -> SimpleActionDisplay(action, this)
    }

    // currentDisplay is already set before this possibly suspending preparation runs.
    currentDisplay?.preprocess(context)
  }

  /**
   * Hands nested actions to the session together with this processor.
   */
  fun processActions(actions: List<Action>) {
    session.innerAction(actions, this)
  }

  /**
   * Tells the session that this action is finished. show calls it itself on the direct-display
   * paths.
   */
  fun dismiss() {
    session.actionDismissed()
  }
}
