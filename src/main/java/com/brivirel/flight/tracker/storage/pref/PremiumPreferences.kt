/*
 * Keeps premium status, the count of followed flights and one-time dialog and subscription-screen
 * flags in a binary preferences file, reading and writing each one through a PreferenceDataStore
 * on every access, so no value is cached in a field. Setting premium writes the flag and then
 * republishes the stored value to a StateFlow and a LiveData. The follow and flight-limit checks
 * combine the premium flag, the stored count and the dialog flag.
 */
package com.brivirel.flight.tracker.storage.pref

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceDataStore
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PremiumPreferences(context: Context, private val devToolsPreferences: DevToolsPreferences) : CoroutineScope {
    /**
     * Coroutines started by notifyPremiumStateChanged run on the main thread, and with the
     * SupervisorJob a failed child does not cancel the scope.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    companion object {
        private const val PREFS_NAME = "State.prefs"
        private const val KEY_PREMIUM = "premium"
        private const val KEY_LAST_PURCHASED_PRODUCT_ID = "lastPurchasedProductId"
        private const val KEY_DISPLAYED_FLIGHT_LIMIT_DIALOG = "displayedFlightLimitDialog"
        private const val KEY_FOLLOWING_COUNT = "followingCount"
        private const val KEY_SUBS_SCREEN_SHOWN_FIRST_START = "subsScreenShownFirstStart"
        private const val KEY_SUBS_SCREEN_CLOSED_FIRST_START = "subsScreenClosedFirstStart"

        // Free users may follow while the stored count is below this value, so counts 0 and 1
        // allow a follow and 2 blocks it.
        const val MAX_FREE_FLIGHT_COUNT = 2L
    }

    private val pref: Preferences = BinaryPreferencesBuilder(context)
        .name(PREFS_NAME)
        .build()

    private val dataStore: PreferenceDataStore = pref.dataStore()

    /**
     * Must stay below dataStore: property initializers run in declaration order, and the initial
     * value is read from the store through the premium getter.
     */
    private val _premiumFlow = MutableStateFlow(this.premium)
    val premiumFlow: StateFlow<Boolean> = _premiumFlow

    /**
     * Created on first access with the value stored at that moment, then kept current by postValue
     * in notifyPremiumStateChanged.
     */
    private val _premiumLiveData: MutableLiveData<Boolean>
            by lazy { MutableLiveData(premium) }

    val premiumLiveData: LiveData<Boolean> by lazy {
        _premiumLiveData
    }

    private var wasFlightLimitDialogShown
        get() = dataStore.getBoolean(KEY_DISPLAYED_FLIGHT_LIMIT_DIALOG, false)
        set(value) = dataStore.putBoolean(KEY_DISPLAYED_FLIGHT_LIMIT_DIALOG, value)

    var subsScreenShownFirstStart
        get() = dataStore.getBoolean(KEY_SUBS_SCREEN_SHOWN_FIRST_START, false)
        set(value) = dataStore.putBoolean(KEY_SUBS_SCREEN_SHOWN_FIRST_START, value)

    /** Whether a subscription screen is on screen now; not stored. */
    @Volatile
    var subsScreenVisible = false

    var subsScreenClosedFirstStart
        get() = dataStore.getBoolean(KEY_SUBS_SCREEN_CLOSED_FIRST_START, false)
        set(value) = dataStore.putBoolean(KEY_SUBS_SCREEN_CLOSED_FIRST_START, value)

    /**
     * True only for a non-premium user below the free limit who has not seen the dialog; for
     * example, count 1 and not yet shown gives true, while count 2 gives false.
     */
    val canShowFlightLimitDialog: Boolean
        get() = when {
            premium -> false

            followingsFlightCount >= MAX_FREE_FLIGHT_COUNT -> false

            wasFlightLimitDialogShown -> false

            else -> true
        }

    fun markFlightLimitDialogAsShown() {
        wasFlightLimitDialogShown = true
    }

    var followingsFlightCount: Long
        get() = dataStore.getLong(KEY_FOLLOWING_COUNT, 0)
        set(value) {
            dataStore.putLong(KEY_FOLLOWING_COUNT, value)
        }

    var premium: Boolean
        get() = dataStore.getBoolean(KEY_PREMIUM, false)
        set(value) {
            dataStore.putBoolean(KEY_PREMIUM, value)
            // Runs after the write because the notify step reads premium back from the store.
            notifyPremiumStateChanged()
        }

    var lastPurchasedProductId: String?
        get() = dataStore.getString(KEY_LAST_PURCHASED_PRODUCT_ID, null)
        set(value) {
            dataStore.putString(KEY_LAST_PURCHASED_PRODUCT_ID, value)
        }

    /**
     * Reads the stored flag again rather than taking a value, so it can be called at any time to
     * rebroadcast. postValue hands the LiveData update to the main thread, and the StateFlow emit
     * runs in a coroutine on Main, so neither observer sees the change synchronously.
     */
    fun notifyPremiumStateChanged() {
        _premiumLiveData.postValue(premium)
        launch {
            _premiumFlow.emit(premium)
        }
    }

    /**
     * With count 1 a free user can follow, since 1 is below 2; with count 2, only premium allows
     * it.
     */
    val canFollowing: Boolean get() = premium || followingsFlightCount < MAX_FREE_FLIGHT_COUNT
}
