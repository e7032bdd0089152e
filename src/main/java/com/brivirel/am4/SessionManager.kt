package com.brivirel.am4

import com.brivirel.am4.configuration.Am4SdkConfig
import com.brivirel.am4.core.DeepLinkManager
import com.brivirel.am4.core.UserPropertiesKeys
import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.event.AmSessionEndEvent
import com.brivirel.am4.event.AmSessionStartEvent
import com.brivirel.am4.event.CustomEvent
import com.brivirel.am4.event.Spot
import com.brivirel.am4.event.SpotType
import com.brivirel.am4.event.UserPropertyEvent
import com.brivirel.android.interstitial.InterstitialApi
import com.brivirel.android.observeChanges
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.UserDataType
import com.brivirel.bigfoot.model.events.AppEvent
import com.brivirel.device.info.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** Main API provider. */
object SessionManager {

    var session: Session? = null
        private set
    private var sessionSubscriptionJob: Job? = null
    private var emailJob: Job? = null
    private var regionJob: Job? = null

    /**
     * SupervisorJob keeps one failing collector or property update from cancelling the others.
     */
    private val innerScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val pendingInfoManager = PendingInfoManager()
    private val internalState = MutableStateFlow(AmSessionState.EMPTY)

    private var previousSessionState: PreviousSessionState? = null

    /** Manager for deep links. */
    internal val deepLinkManager: DeepLinkManager = DeepLinkManager()

    /** State of current session. [AmSessionState.EMPTY] means a session has not been started yet. */
    val state: StateFlow<AmSessionState>
        get() = internalState

    lateinit var config: Am4SdkConfig

    /** Indicates if message activation action should be interrupted by Interstitial. */
    var interstitialEnabled: Boolean = true

    /** Interstitial API */
    var interstitialApi: InterstitialApi? = null

    /** The session, read once, when it is READY or ACTIVATED; else null. */
    private fun activeSession(): Session? =
        session?.takeIf { it.sessionState == AmSessionState.READY || it.sessionState == AmSessionState.ACTIVATED }

    /**
     * Determine whether this SessionManager is enabled.
     * Returns false while there is no session; a value set without a session is kept as pending.
     */
    var enabled: Boolean
        get() = session?.isActivationsEnabled ?: false
        set(value) {
            val session = this.session
            if (session == null) {
                pendingInfoManager.activationEnabled(value)
            } else {
                session.isActivationsEnabled = value
            }
        }

    /**
     * Stores the config and subscribes to session tracker events.
     *
     * @param config to configure SDK
     */
    fun init(config: Am4SdkConfig) {
        // Config must be set before subscribing: if the tracker emits 101 on subscribe,
        // startSession reads it at once.
        this.config = config
        SessionTracker.getInstance().observeSessionState()
            .doOnNext(::onSessionTrackerEvent)
            .subscribe()
    }

    // 101: new session started, 200: session may end, 202: session ended
    private fun onSessionTrackerEvent(sessionEvent: Int?) {
        when (sessionEvent) {
            101 -> startSession()
            200 -> sessionMayStop()
            202 -> stopSession()
        }
    }

    /**
     * Use when necessary to show or offer messages from current spot.
     *
     * @param spot - name of spot
     * @param params - arbitrary params from spot.
     *
     */
    fun activate(spot: String, params: Map<String, String> = emptyMap()) {
        val directSpot = Spot(name = spot, type = SpotType.DIRECT, params = params)
        // Only READY or ACTIVATED sessions take activations; anything else, including no session,
        // queues them until the next READY.
        val currentSession = activeSession()
        if (currentSession != null) {
            currentSession.activate(directSpot)
        } else {
            pendingInfoManager.addActivation(directSpot)
        }
    }

    /**
    * Method for supply data for bigfoot
    * **/
     fun event(event:AppEvent) {
         // AppEvents that are not AmEvents are wrapped so sessions only ever see AmEvent.
         val amEvent = event as? AmEvent ?: CustomEvent(event)
         processEventInternal(amEvent)
     }

    /**
     * Setter for LD track id
     * @param ldTrackId - track id
     */
    fun setLdTrackId(ldTrackId: String) = setUserProperty(
        key = UserPropertiesKeys.ldTrackId,
        value = ldTrackId
    )

    /**
     * Base method that allows to set any user property
     * @param key -  key of user property. Please use keys from [UserPropertiesKeys] when possible.
     * @param value - value of user property in String format.
     */
    fun setUserProperty(key: String, value: String) = innerScope.launch {
        // Runs on the IO scope, so the property reaches the session asynchronously and may land
        // after events the caller sends later.
        processEventInternal(UserPropertyEvent(key, value))
    }

    /**
     * Sets the adjust campaign user property; a null campaign is ignored.
     */
    fun setAdjustCampaign(campaign: String?) {
        if (campaign != null) {
            setUserProperty(UserPropertiesKeys.adjustCampaign, campaign)
        }
    }

    /**
     * Sets the product ID user property.
     * @param productId - product id
     *
     */
    fun setProductId(productId: String) {
        setUserProperty(
            key = UserPropertiesKeys.productId,
            value = productId
        )
    }

    /**
     * Sets the screen ID user property.
     *
     * @param screenId - screen id
     */
    fun setScreenId(screenId: String) {
        setUserProperty(
           key =  UserPropertiesKeys.screenId,
            value = screenId
        )
    }

    // internal methods
    private fun startSession() {
        pendingInfoManager.init()
        // previousSessionState is null on the first start and afterwards holds what the last
        // stopSession recorded.
        val newSession = Session(previousSessionState)
        session = newSession
        Am4Sdk.session = newSession
        newSession.start(config)
        listenActiveSessionState()
        listenUserData()
        event(AmSessionStartEvent())
    }

    private fun listenActiveSessionState() {
        sessionSubscriptionJob = innerScope.launch {
            val ownJob = coroutineContext[Job]
            session?.stateSubscription?.collect { sessionState ->
                internalState.value = sessionState
                when (sessionState) {
                    // Pending activations, events and the enabled flag are replayed once the
                    // session is READY.
                    AmSessionState.READY -> pendingInfoManager.applyPending()
                    AmSessionState.FINISHED -> {
                        // Stops forwarding this session's states after FINISHED; a newer session's
                        // job and pending info are left alone.
                        if (sessionSubscriptionJob === ownJob) {
                            pendingInfoManager.clear()
                            sessionSubscriptionJob = null
                        }
                        ownJob?.cancel()
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun listenUserData() {
        emailJob?.cancel()
        emailJob = innerScope.launch {
            observeChanges(UserDataType.Email).collect {
                // A cleared email is sent as an empty string so the old value is overwritten.
                setUserProperty(UserPropertiesKeys.amUserDataEmail, it.orEmpty())
            }
        }
        regionJob?.cancel()
        regionJob = innerScope.launch {
            // A null region is skipped rather than sent.
            UserInfo.observeRegion().filterNotNull().collect {
                setUserProperty(UserPropertiesKeys.region, it)
            }
        }
    }

    private fun sessionMayStop(){
        session?.mayStop()
    }

    private fun stopSession() {
        val currentSession = session
        // The session is cleared before the end event is sent, so anything arriving from now on is
        // queued as pending for the next session instead of reaching the ending one.
        session = null
        Am4Sdk.session = null
        // Captured for the next Session; with no session, activations default to enabled.
        previousSessionState =
            PreviousSessionState(currentSession?.currentAction, currentSession?.isActivationsEnabled ?: true)
        // The end event goes straight to the old session, because processEventInternal would only
        // queue it now that session is null.
        currentSession?.event(CustomEvent(AmSessionEndEvent()))
        currentSession?.stop()
    }
    private fun processEventInternal(globalEvent: AmEvent) {
        val currentSession = activeSession()
        if (currentSession != null) {
            currentSession.event(globalEvent)
        } else {
            pendingInfoManager.addEvent(globalEvent)
        }
    }
}
