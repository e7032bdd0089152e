/*
 * Runs one in-app messaging session. start loads the remote config and moves the state flow from
 * INITIALIZATION to READY, or to ACTIVATED when a restored action is still on screen. Events pass
 * through the session tracker and become spots when the config lists them or they are default
 * spots. Spots are handled one at a time by a single actor, and actions are chosen only in READY
 * state with a config id: the first is shown and the rest are queued. Dismissing an action runs
 * queued actions before the session returns to READY, and each move to READY replays a stored
 * pending spot.
 */
package com.brivirel.am4

import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.bigfoot.BigFootAnalytics
import com.brivirel.am4.configuration.Am4SdkConfig
import com.brivirel.am4.configuration.AnalyticsEventsFilter
import com.brivirel.am4.core.AmSessionTracker
import com.brivirel.am4.core.chooser.ActionChooser
import com.brivirel.am4.core.chooser.ActionGroupChooser
import com.brivirel.am4.core.chooser.ActionVariantChooser
import com.brivirel.am4.core.chooser.CampaignChooser
import com.brivirel.am4.core.chooser.GroupVariantChooser
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.Config
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.core.remote.ConfigLoader
import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.event.PendingEvent
import com.brivirel.am4.event.Spot
import com.brivirel.am4.event.SpotEvent
import com.brivirel.am4.event.SpotType
import com.brivirel.am4.util.Am4Log
import com.brivirel.am4.util.default
import com.brivirel.am4.util.io
import com.brivirel.android.sessiontracker.SessionTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.CoroutineContext

/**
 * previousState, when given, restores a still-displayed action and the activations flag before
 * start is called.
 */
class Session(previousState: PreviousSessionState?) : CoroutineScope, AmSession {
    /**
     * Null until init's load finishes, and null again after stop; a null config, or one without an
     * id, keeps allowActivation false.
     */
    override var config: Config? = null
        private set
    /**
     * Set by start. configLoader reads it lazily, so nothing may touch configLoader before start.
     */
    private lateinit var am4SdkConfig: Am4SdkConfig
    internal val sessionTracker by lazy { AmSessionTracker() }

    val localSessionManager: LocalSessionManager get() = sessionTracker.local

    private val configLoader: ConfigLoader by lazy {
        ConfigLoader(am4SdkConfig)
    }

    /**
     * The actor uses the default rendezvous channel, so spots are handled strictly one after
     * another and a send waits until the previous spot is done.
     */
    private val actionActor: SendChannel<Spot> = actor {
        for (spot in channel) actorProcessor(spot)
    }

    /**
     * Holds at most one spot, and a newer one replaces it; setState replays it on the next move to
     * READY.
     */
    private var pendingSpot: Spot? = null
    private val state = MutableStateFlow(AmSessionState.EMPTY)

    val sessionState: AmSessionState get() = state.value

    val stateSubscription get() = state as StateFlow<AmSessionState>

    private val isReady get() = sessionState == AmSessionState.READY

    /**
     * READY alone is not enough: without a config id, for example after a failed load, every spot
     * takes the not-ready path.
     */
    private val allowActivation get() = sessionState == AmSessionState.READY && config?.id != null

    var currentAction: InAppActionProcessor? = null
        private set

    /**
     * Built lazily on first use, with the four choosers attached in this fixed order; chooseAction
     * calls it on the default dispatcher.
     */
    private val actionChooser by lazy {
        ActionChooser().apply {
            attach(ActionVariantChooser())
                .attach(ActionGroupChooser())
                .attach(CampaignChooser())
                .attach(GroupVariantChooser())
        }
    }

    /**
     * Actions still to show after the current one. actionDismissed drains it from the front,
     * runInnerAction pushes onto the front, and activateInternal replaces it.
     */
    private var actionsToExecute = LinkedBlockingDeque<Action>()

    var isActivationsEnabled = true
        set(value) {
            Am4Log.d("Activations enabling state: $value")
            field = value
        }

    /**
     * Restoring happens before start, so a restored current action makes init finish in ACTIVATED
     * instead of READY.
     */
    init {
        if (previousState != null) apply(previousState)
    }

    /**
     * Triggers starting new session. Old session data will not be cleared
     * before session will be initialized
     */
    fun start(am4SdkConfig: Am4SdkConfig) {
        this.am4SdkConfig = am4SdkConfig
        init()
    }

    /**
     * Triggers updating current session data.
     * Nothing changed if session wasn't started
     */
    fun update() {
        // Readiness is checked inside the coroutine, so it is judged when the coroutine runs, not
        // when update is called.
        launch {
            Am4Log.d("Updating session")
            try {
                if (isReady) sessionTracker.updateSession()
                Am4Log.d("Session updated")
            } catch (e: Exception) {
                Am4Log.e("Error occurred during session updating attempt", e)
            }
        }
    }

    fun mayStop() {
        launch {
            Am4Log.d("Handling session may stopping state")
            try {
                sessionTracker.mayStop()
            } catch (e: Exception) {
                Am4Log.e("Session may stop error", e)
            }
            Am4Log.d("Finished handling session may stopping state")
        }
    }

    /**
     * Triggers stopping active session.
     */
    fun stop() {
        launch {
            Am4Log.d("Stopping session")
            try {
                sessionTracker.stopSession()
            } catch (e: Exception) {
                Am4Log.e("Error occurred during session stopping attempt", e)
            }
            // Cleanup runs even if stopSession threw, so the session ends FINISHED with no config,
            // queue or current action.
            actionsToExecute.clear()
            config = null
            currentAction = null
            setState(AmSessionState.FINISHED)
            Am4Log.d("Session stopped")
        }
    }

    fun activate(spot: Spot) {
        launch {
            // Each send runs in its own coroutine, so the caller does not wait for earlier spots
            // to finish.
            actionActor.send(spot)
        }
    }

    /**
     * Triggers new event processing.
     */
    fun event(event: AmEvent) {
        launch {
            Am4Log.d("Event processing started: $event")
            // Events the tracker refuses or fails on stop here and never become spots, although
            // postProcess has already run for them.
            if (!eventInternal(event)) {
                Am4Log.d("Event $event is not allowed")
                return@launch
            }
            // A PendingEvent makes the spot pending, so it is kept for later if the session is not
            // ready.
            if (config?.events?.contains(event.name) == true || event.isDefaultSpot) {
                activate(
                    Spot(
                        event.name,
                        SpotType.FROM_EVENT,
                        event is PendingEvent,
                        event.extractData()
                    )
                )
            }
            Am4Log.d("Event processing succeed: $event")
        }
    }

    fun activatePending(spot: String) {
        // Bypasses the actor. The spot is activated on the next setState(READY), and a later call
        // overwrites it.
        pendingSpot = Spot(spot, SpotType.DIRECT)
    }

    fun actionDismissed() {
        launch {
            // Queued actions are tried in order against the dismissed action's processor, and the
            // first one runInnerAction accepts ends this coroutine. Actions that fail are dropped,
            // and only an empty queue returns the session to READY.
            while (actionsToExecute.isNotEmpty()) {
                actionsToExecute.poll()?.let {
                    if (runInnerAction(listOf(it), currentAction)) return@launch
                }
            }
            currentAction?.action?.let {
                Am4Log.d("${it.id} action dismissed")
            }
            currentAction = null
            setState(AmSessionState.READY)
        }
    }

    fun innerAction(requiredActions: List<Action>, current: InAppActionProcessor?) {
        launch {
            runInnerAction(requiredActions, current)
        }
    }

    private suspend fun runInnerAction(
        requiredActions: List<Action>,
        current: InAppActionProcessor?
    ): Boolean {
        try {
            // Inner actions are checked against the running action's rule context, so nothing runs
            // without a current processor.
            val context = current?.context
                ?: run {
                    Am4Log.d("No current action found to handle inner action")
                    return false
                }

            // Example: required [A, B, C] with B failing its rule gives [A, C]; A is shown and C
            // goes ahead of anything already queued.
            val actions = requiredActions
                .filter { it.rule.isCorrect(context) }
                .toMutableList()

            val action = if (actions.isEmpty()) return false
            else actions.removeFirst()

            // Adding the reversed list to the front keeps the original order: with queue [X] and
            // leftover [B, C], the queue becomes [B, C, X].
            if (actions.isNotEmpty()) {
                actions.reversed().forEach {
                    actionsToExecute.addFirst(it)
                }
            }

            context.attachAction(action)

            Am4Log.d("\n#########################################################################")
            Am4Log.d("Action processing: type=${action.type}, id=${action.id}")
            currentAction = InAppActionProcessor(this@Session, action, context)
            currentAction!!.preprocess()
            // Unlike activateInternal, this path never sets ACTIVATED. If activations are off
            // here, the queue is dropped and the session returns to READY, yet true is still
            // returned, so actionDismissed stops draining.
            if (isActivationsEnabled) {
                currentAction!!.show()
                Am4Log.d("InApp action called: type=${action.type}, id=${action.id}")
                Am4Log.d("#########################################################################\n")
            } else {
                Am4Log.d("Activation disabled before showing")
                actionsToExecute.clear()
                currentAction = null
                setState(AmSessionState.READY)
            }
            return true
        } catch (e: Exception) {
            Am4Log.e("Error during inner action triggering", e)
        }
        return false
    }

    /**
     * Initialize new session and loads app config.
     */
    private fun init() {
        launch {
            Am4Log.d("Starting session")
            setState(AmSessionState.INITIALIZATION)

            try {
                // A failing startSession is only logged, and config loading continues.
                sessionTracker.startSession()
            } catch (e: Exception) {
                Am4Log.e("Session initializing error", e)
            }

            config = io { configLoader.load() }
            // Batching starts even when the load returned null, in which case the filter gets a
            // null black list.
            sessionTracker.startEventsBatching(AnalyticsEventsFilter(config?.blackList))
            val nextState =
                if (currentAction == null) AmSessionState.READY else AmSessionState.ACTIVATED
            setState(nextState)
            if (config != null)
                Am4Log.d("Config initialized")
            else
                Am4Log.e("Config initialization failed")
        }
    }

    private suspend fun actorProcessor(spot: Spot) {
        try {
            if (!allowActivation) {
                // Not-ready spots are dropped unless marked pending.
                processNotReadyState(spot)
            } else {
                activateInternal(spot)
            }
        } catch (e: Exception) {
            Am4Log.e("Error during spot $spot activation", e)
        }
    }

    private fun processNotReadyState(spot: Spot) {
        Am4Log.d("Session in not ready to activation - event ignored: $spot")
        if (spot.pending) {
            Am4Log.d("Spot is pending - added into queue")
            pendingSpot = spot
        }
    }

    private suspend fun eventInternal(
        event: AmEvent
    ): Boolean {
        // A tracker error counts as a refused event, yet postProcess still runs afterwards.
        val eventAllowed = try {
            sessionTracker.event(event)
        } catch (e: Exception) {
            Am4Log.e("Event processing error: $event", e)
            false
        }
        event.postProcess(this@Session)
        return eventAllowed
    }

    private suspend fun activateInternal(spot: Spot) {
        Am4Log.d("\n#########################################################################")
        Am4Log.d("Activation started: $spot")

        if (!isActivationsEnabled) {
            Am4Log.d("Activation disabled")
            return
        }

        // A new spot discards any actions still queued from an earlier one.
        actionsToExecute.clear()

        // Records the spot itself as an event through the same tracker path.
        eventInternal(SpotEvent(spot))

        BigFootAnalytics.spot(spot.name)
        val context = RuleContext(localSessionManager, spot, config)
        val actions: MutableList<Action> = default { chooseAction(context).toMutableList() }
        if (actions.isEmpty()) {
            Am4Log.i("No action found for event $spot")
            Am4Log.d("\n#########################################################################")
            return
        }

        // Example: the chooser returns [A, B]; A is shown and [B] becomes the whole queue. With
        // only [A], the queue stays empty from the clear above.
        val action = actions.removeFirst()
        if (actions.isNotEmpty()) actionsToExecute = LinkedBlockingDeque(actions)

        context.attachAction(action)
        currentAction = InAppActionProcessor(this@Session, action, context)
        currentAction!!.preprocess()

        // Activations may have been turned off during preprocess; then nothing is shown and the
        // state stays READY.
        if (!isActivationsEnabled) {
            Am4Log.d("Activation disabled before showing")
            actionsToExecute.clear()
            currentAction = null
            return
        }

        // ACTIVATED makes allowActivation false, so later spots are not activated until
        // actionDismissed sets READY.
        setState(AmSessionState.ACTIVATED)
        currentAction!!.show()
        Am4Log.d("InApp action called: type=${action.type}, id=${action.id}")
        Am4Log.d("#########################################################################\n")
    }

    /**
     * Every move to READY, whether from init, actionDismissed or runInnerAction, sends the stored
     * pending spot to the actor and clears it.
     */
    private suspend fun setState(state: AmSessionState) {
        this.state.value = state

        if (state == AmSessionState.READY) {
            pendingSpot?.let {
                activate(it)
                pendingSpot = null
            }
        }
    }

    /**
     * Chooser failures give an empty list, which activateInternal treats as no action found.
     */
    private suspend fun chooseAction(context: RuleContext): List<Action> {
        Am4Log.d("Beginning actions choosing")
        val actions = try {
            default { actionChooser.choose(context) }
        } catch (e: Exception) {
            Am4Log.e("Campaign triggering finished with error", e)
            emptyList<Action>()
        }
        Am4Log.d("Finishing actions choosing")
        return actions
    }

    private fun apply(state: PreviousSessionState) {
        Am4Log.d("Session restarting")

        state.action?.let {
            Am4Log.d("Session starts with previous session active action: action=${it.action.type}")
            // Rebuilds the processor from the saved action; updateActiveAction keeps it only when
            // its activity is on top.
            currentAction = InAppActionProcessor(this@Session, it)
            updateActiveAction()
        }

        isActivationsEnabled = state.isActivationsEnabled
    }

    private fun updateActiveAction() {
        // The restored action is kept only when the top activity is an InAppActionActivity, which
        // is given this session to reload it. Otherwise currentAction is cleared, so init ends in
        // READY.
        val activeActionActivity = SessionTracker
            .getInstance()
            .topActivity as? InAppActionActivity

        if (activeActionActivity == null) {
            currentAction = null
        } else {
            Am4Log.d("Updating active action")
            activeActionActivity.loadAction(this)
        }
    }

    /**
     * Each read builds a new SupervisorJob, so launched coroutines share no parent and a failure
     * in one does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()
}
