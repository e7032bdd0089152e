/*
 * Keeps per-channel notification flags in step with system notification state, premium status and
 * session events, and mirrors those flags to the server. The class exposes a StateFlow of
 * NotificationInfo that is rebuilt from NotificationsSettingsPreferences after each flag write, so
 * observers see every change. Premium emissions from AppStatePreferences and session tracker
 * events both end in rewrites of those stored flags. syncPushSettings folds the stored flags into
 * one PushSettings object and sends it through FlightRepository. updateNotificationsInfo lets a
 * user toggle a channel only after the permission, group, channel and premium checks pass, and it
 * reports the first failed check as a NotificationResult.
 */
package com.brivirel.flight.tracker.push

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationChannelGroupCompat
import androidx.core.app.NotificationManagerCompat
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.PushSettings
import com.brivirel.flight.tracker.push.channel.NotificationChannelGroupInfo
import com.brivirel.flight.tracker.push.channel.NotificationChannelInfo
import com.brivirel.flight.tracker.push.channel.PushChannels
import com.brivirel.flight.tracker.push.channel.toInfo
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.NotificationsSettingsPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class NotificationsManager(
    private val context: Context,
    private val dataManager: FlightRepository,
    private val premiumPreferences: AppStatePreferences,
    private val notificationsSettingsPreferences: NotificationsSettingsPreferences,
    private val sessionTracker: SessionTracker,
    private val appPreferences: AppPreferences,
    private val notificationPermissionManager: NotificationPermissionManager
) : CoroutineScope {

    /**
     * Child coroutines run on the main thread, and the SupervisorJob keeps one failed launch from
     * cancelling the rest of this scope.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()
    private val notificationManager = NotificationManagerCompat.from(context)
    /**
     * This flow is seeded from stored preferences at construction, so stateFlow has a value before
     * the premium flow first emits.
     */
    private val premiumFlow = MutableStateFlow(createChannelSettings())
    val stateFlow: StateFlow<List<NotificationInfo>> = premiumFlow

    init {

        launch {
            // The collector keeps its own emission counter, so a single collector instance must
            // serve the whole flow.
            premiumPreferences.premiumFlow.collect(PremiumStateCollector())
        }
        // Session events go to onSessionEvent, which may re-check system channel state and then
        // resync the server.
        sessionTracker.observeSessionState().subscribe(::onSessionEvent)
    }

    /**
     * Rewrites stored channel flags from premium status. A premium channel is enabled only when
     * the user is premium and its system channel is on. Other channels follow their system channel
     * alone.
     */
    private inner class PremiumStateCollector : FlowCollector<Boolean> {
        private var index = 0

        override suspend fun emit(value: Boolean) {
            // Counts emissions. The first one (i == 0) always rewrites the flags, and later ones
            // do so only while the user has not changed settings by hand.
            val i = index++
            if (i < 0) throw ArithmeticException("Index overflow has happened")
            Timber.tag(TAG).d(
                "premium updated $value index  $i isUserChangedSettings ${notificationsSettingsPreferences.isUserChangedSettings}"
            )
            // Example: a first emission of false stores false for every premium channel. After the
            // user toggles a channel, isUserChangedSettings is true, so a later emission of true
            // leaves the stored flags untouched.
            if (i == 0 || !notificationsSettingsPreferences.isUserChangedSettings) {
                NotificationChannelInfo.values().forEach { channelType ->
                    notificationsSettingsPreferences.updateNotificationInfo(
                        channelType, if (channelType.isPremium) value && isChannelNotificationEnabled(channelType.id)
                        else isChannelNotificationEnabled(channelType.id)
                    )
                    // This call sits inside the loop, so observers receive a fresh list after each
                    // channel is written.
                    publishChannelSettings()
                }
            }
        }
    }

    // Session state codes reported by the session tracker
    private fun onSessionEvent(it: Int?) {
        // Codes 101 and 201 disable channels if needed before syncing, code 202 only syncs, and
        // any other code or null is ignored.
        when (it) {
            101, 201 -> {
                disableChannelsIfNeeded()
                syncPushSettings()
            }
            202 -> syncPushSettings()
        }
    }

    fun areNotificationsEnabled() = notificationManager.areNotificationsEnabled()

    fun isNotificationTypeEnabled(notificationType: NotificationType): Boolean {
        val channelType = notificationType.toNotificationChannel()
        return notificationsSettingsPreferences.notificationSettingByInfo(channelType)
    }

    fun canShowPremiumNotification(notificationInfo: NotificationInfo): Boolean {
        val channel = notificationInfo.toNotificationChannel()
        // Non-premium channels always pass, and premium ones pass only when the stored premium
        // flag is true.
        return !channel.isPremium || channel.isPremium && premiumPreferences.premium
    }

    fun updatePremiumChannels() {
        // Notification channels exist only from Android O, so earlier versions skip this method.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // Each name from PushChannels is cast to String and its channel deleted before the groups
        // and channels are created again.
        for (channelName in PushChannels.instance.channelNames) {
            notificationManager.deleteNotificationChannel(channelName as String)
        }
        // Groups are created before channels because each channel is assigned to a group id
        // through setGroup.
        val groups = NotificationChannelGroupInfo.values().map { buildChannelGroup(it) }
        notificationManager.createNotificationChannelGroupsCompat(groups)
        NotificationChannelInfo.values().forEach { channelType ->
            notificationManager.createNotificationChannel(
                buildChannel(channelType)
            )
        }
    }

    // Each enabled channel switches on its flags in the push settings sent to the server
    fun syncPushSettings() {
        // Starts from PushSettings defaults. Each enabled channel sets certain fields to true and
        // no branch sets a field to false, so flags from several enabled channels accumulate.
        var settings = PushSettings()
        for (channelType in NotificationChannelInfo.values()) {
            if (notificationsSettingsPreferences.notificationSettingByInfo(channelType)) {
                when (channelType) {
                    NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_UPDATES -> settings = with(settings) {
                        // copy is called positionally with componentN values, so each true lands
                        // on the field at that constructor position, here positions 4, 5, 7 and 9.
                        copy(
                            component1(), component2(), component3(), true, true,
                            component6(), true, component8(), true, component10(),
                            component11(), component12(), component13(), component14(), component15()
                        )
                    }
                    NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_CHECKIN -> settings = with(settings) {
                        // Sets positions 11 and 12 and carries every other field over.
                        copy(
                            component1(), component2(), component3(), component4(), component5(),
                            component6(), component7(), component8(), component9(), component10(),
                            true, true, component13(), component14(), component15()
                        )
                    }
                    NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_REMINDERS -> settings = with(settings) {
                        // Sets positions 13, 14 and 15.
                        copy(
                            component1(), component2(), component3(), component4(), component5(),
                            component6(), component7(), component8(), component9(), component10(),
                            component11(), component12(), true, true, true
                        )
                    }
                    // Example: if only this channel is enabled, only position 2 becomes true and
                    // every other field keeps its PushSettings default.
                    NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_DEPARTURED -> settings = with(settings) {
                        copy(
                            component1(), true, component3(), component4(), component5(),
                            component6(), component7(), component8(), component9(), component10(),
                            component11(), component12(), component13(), component14(), component15()
                        )
                    }
                    NotificationChannelInfo.CHANNEL_ARRIVALS_FLIGHT_UPDATES -> settings = with(settings) {
                        // Sets positions 6, 8 and 10.
                        copy(
                            component1(), component2(), component3(), component4(), component5(),
                            true, component7(), true, component9(), true,
                            component11(), component12(), component13(), component14(), component15()
                        )
                    }
                    NotificationChannelInfo.CHANNEL_ARRIVALS_FLIGHT_UPDATES_2 -> settings = with(settings) {
                        // Sets position 3 only.
                        copy(
                            component1(), component2(), true, component4(), component5(),
                            component6(), component7(), component8(), component9(), component10(),
                            component11(), component12(), component13(), component14(), component15()
                        )
                    }
                    else -> Unit
                }
            }
        }
        // The finished settings are sent in a coroutine, so this method returns before the request
        // completes, and any failure is only logged.
        launch {
            try {
                dataManager.sendPushSettings(settings)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
            }
        }
    }

    private fun buildChannel(channel: NotificationChannelInfo): NotificationChannelCompat {
        return NotificationChannelCompat.Builder(channel.id, channel.channelImportance).apply {
            setGroup(channel.groupId)
            setName(context.getString(channel.channelName))
            channel.channelDescription?.let { setDescription(context.getString(it)) }
            setVibrationEnabled(channel.enableVibration)
            // Passing null for the sound and its attributes makes the channel silent.
            if (!channel.enableSound) {
                setSound(null, null)
            }
        }.build()
    }

    private fun buildChannelGroup(push: NotificationChannelGroupInfo): NotificationChannelGroupCompat {
        return NotificationChannelGroupCompat.Builder(push.id).apply {
            setName(context.getString(push.groupName))
        }.build()
    }

    /**
     * Builds one entry per NotificationChannelInfo value, in enum order, each paired with its
     * stored enabled flag.
     */
    private fun createChannelSettings(): List<NotificationInfo> =
        NotificationChannelInfo.values().map { NotificationInfo(it.toInfo(), notificationsSettingsPreferences.notificationSettingByInfo(it)) }

    private fun publishChannelSettings() {
        // Each call launches its own emission. The list is rebuilt from preferences when the
        // coroutine runs, so it reflects every write made before then.
        launch {
            premiumFlow.emit(createChannelSettings())
        }
    }

    private fun isChannelNotificationEnabled(channelId: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A missing channel counts as importance 0, so it reads as disabled, the same as a
            // channel the user has turned off.
            notificationManager.areNotificationsEnabled() && (notificationManager.getNotificationChannelCompat(channelId)?.importance
                ?: 0) > 0
        } else {
            notificationManager.areNotificationsEnabled()
        }
    }

    private fun isChannelGroupEnabled(groupId: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A group that cannot be found gives null, and null == false is false, so a missing
            // group counts as disabled.
            notificationManager.areNotificationsEnabled() && notificationManager.getNotificationChannelGroupCompat(
                groupId
            )?.isBlocked == false
        } else {
            notificationManager.areNotificationsEnabled()
        }
    }

    fun updateNotificationsInfo(notificationInfo: NotificationInfo): NotificationResult {
        val channelType = notificationInfo.toNotificationChannel()
        // The checks run in this order and the first failure is returned with nothing stored.
        // Example: with permission granted but the group blocked, the result is
        // ChannelGroupDisabled even for a non-premium user on a premium channel.
        if (!notificationPermissionManager.isPermissionGranted()) return PermissionDenied
        if (!isChannelGroupEnabled(channelType.groupId)) return ChannelGroupDisabled
        if (!isChannelNotificationEnabled(channelType.id)) return NotificationChannelDisabled(channelType.id)
        if (!canShowPremiumNotification(notificationInfo)) return UserNotPremium

        // Setting this flag stops later premium emissions from rewriting channel flags, so the
        // user's choice is kept.
        notificationsSettingsPreferences.isUserChangedSettings = true
        notificationsSettingsPreferences.updateNotificationInfo(channelType, notificationInfo.isEnabled)
        publishChannelSettings()
        return Success
    }

    fun disableChannelsIfNeeded() {
        // Nothing happens until the notification permission prompt has been shown.
        if (appPreferences.isNotificationPermissionShown) {
            // When all notifications are off, every channel is stored as disabled.
            if (!notificationManager.areNotificationsEnabled()) {
                NotificationChannelInfo.values().forEach { channelType ->
                    notificationsSettingsPreferences.updateNotificationInfo(channelType, false)
                    publishChannelSettings()
                }
            }

            // Each channel is then disabled if its group is blocked, which is checked only on
            // Android P and later, or if its system channel is off. This loop only turns flags off
            // and never turns them back on.
            NotificationChannelInfo.values().forEach { channelType ->
                if ((notificationManager.getNotificationChannelGroupCompat(channelType.groupId)
                        ?.isBlocked == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    || !isChannelNotificationEnabled(channelType.id)
                ) {
                    notificationsSettingsPreferences.updateNotificationInfo(channelType, false)
                    publishChannelSettings()
                }
            }
        }
    }

    /**
     * Outcome of updateNotificationsInfo. Only Success means the flag was written, and
     * NotificationChannelDisabled carries the id of the failing channel.
     */
    sealed class NotificationResult
    object PermissionDenied : NotificationResult()
    object ChannelGroupDisabled : NotificationResult()
    data class NotificationChannelDisabled(val channelId: String) : NotificationResult()
    object UserNotPremium : NotificationResult()
    object Success : NotificationResult()

    companion object {
        const val TAG = "NotificationsManager"
    }
}
