/*
 * Keeps the user's followed flights in step between a JSON list in binary preferences, a per-user
 * flight cache and the server, and publishes two views: the favorites list on stateFlow and the
 * synced flight data on events and flights. A sync runs as a single guarded job, started from init
 * on user changes and on regaining a connection with internet, and retried once before the
 * published flights are cleared. Adding and removing change the local list and publish first, then
 * finish the server call in a launched coroutine that re-reads the list before writing back.
 * Offline reads fall back to the cache keyed by the user's email.
 */
package com.brivirel.flight.tracker.flights

import android.content.Context
import androidx.preference.PreferenceDataStore
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.connectivity.isConnected
import com.brivirel.flight.tracker.data.FlightPositionRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.FlightAlertData
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.flights.data.FavoriteFlight
import com.brivirel.flight.tracker.flights.data.FavoriteFlightData
import com.brivirel.flight.tracker.flights.data.FavoriteStatus
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.asDataStore
import com.brivirel.flight.tracker.user.UserDataEvent
import com.brivirel.flight.tracker.user.EventState as UserEventState
import com.brivirel.flight.tracker.user.UserManager
import com.brivirel.flight.tracker.util.FavoritesSyncException
import com.brivirel.flight.tracker.util.toFavoriteFlight
import com.brivirel.flight.tracker.util.toFavoriteFlightEntity
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class FlightsManager(
    context: Context,
    private val dataManager: FlightRepository,
    private val flightPositionRepository: FlightPositionRepository,
    private val connectivityProvider: ConnectivityMonitor,
    private val premiumPreferences: AppStatePreferences,
    private val userManager: UserManager
) : CoroutineScope {

    /**
     * Starts empty and changes only in saveFavorites, so favorites loaded from preferences at
     * construction appear here only after the first save.
     */
    private val mutableStateFlow = MutableStateFlow<List<FavoriteFlight>>(emptyList())
    val stateFlow: StateFlow<List<FavoriteFlight>> = mutableStateFlow

    /**
     * A replay of one gives a new subscriber the last published flight list.
     */
    private val mutableEvents = MutableSharedFlow<List<FlightData>>(1)
    val events: SharedFlow<List<FlightData>> = mutableEvents

    /**
     * Set synchronously by publishFlights, before the matching event is emitted; addToFavorites
     * and removeFlightFromFavorites build their next list from it.
     */
    var flights: List<FlightData> = emptyList()
        private set

    private val gson: Gson by lazy { GsonBuilder().create() }

    private val prefs: Preferences = BinaryPreferencesBuilder(context)
        .name("FlightsManager.prefs")
        .build()

    private val preferenceStore: PreferenceDataStore = prefs.asDataStore()
    private val flightStore = FlightsCache(dataManager)

    private val storedFavorites: List<FavoriteFlight> by lazy { loadFavorites() }

    /**
     * Must stay below prefs, preferenceStore and gson, because this initializer forces
     * storedFavorites and so reads them through loadFavorites. After construction only
     * saveFavorites reassigns it.
     */
    private var favoriteFlights: List<FavoriteFlight> = storedFavorites

    /**
     * SupervisorJob keeps a failed child, such as a failed sync, from cancelling the scope and the
     * two collectors started in init. The init block must stay below this property, since launch
     * reads it.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default


    /**
     * Non-null while a sync job exists; it is the only guard against a second concurrent sync, and
     * the completion handler clears it.
     */
    private var syncJob: Job? = null

    
    /**
     * Counts consecutive failed syncs.
     */
    private var failureCount = 0 /* Для перечерпывания ошибок при синхронизации */

    init {
            // resync flights on user change and connectivity change
            launch {
                // Each user event goes to onUserChanged, which acts only on ChangedUser.
                userManager.userState.collect(UserChangeCollector(this@FlightsManager))
            }
            launch {
                // Only a change of the state's class passes distinctUntilChanged, and then only a
                // ConnectedState with internet reaches startSync. A ConnectedState whose
                // hasInternet changes while its class stays the same triggers nothing.
                ConnectedFilterFlow(
                    connectivityProvider.distinctState
                        .distinctUntilChanged { old, new -> old::class.java == new::class.java }
                ).collect(ConnectivityCollector(this@FlightsManager))
            }
    }


    @Synchronized
    fun startSync(force: Boolean = false){
        // While a job is pending or running, further calls, forced ones included, return here
        // without queuing another sync.
        if (syncJob != null){
            return
        }
        Timber.tag("FlightsManager").d("sync operation")
        // The job starts lazily, so syncJob is assigned and the completion handler attached before
        // the body can run. With an eager start, a fast completion could run the handler first.
        // The assignment would then leave a finished job in syncJob, which the check above treats
        // as still running.
        syncJob = launch(SyncExceptionHandler(), start = CoroutineStart.LAZY) {
            val newList = loadAndSyncFlights(force)
            publishFlights(newList)
        }.also { syncJob ->
            syncJob.invokeOnCompletion {throwable->
                this@FlightsManager.syncJob = null

                // Success and cancellation both reset the count. Example: a first failure sets it
                // to 1 and retries once. If the retry fails, it becomes 2 and the published
                // flights are cleared, and each further failure before a success clears them
                // again.
                if (throwable!=null && throwable !is CancellationException){

                    failureCount++

                    if (failureCount<=1){
                        // syncJob was set to null just above, so the guard does not block this
                        // retry.
                        startSync(force)
                    }
                    else{
                        launch {
                            ClearPublishedFlightsCoroutine(this@FlightsManager).run()
                        }
                    }
                }
                else{
                    failureCount = 0
                }
            }
        }
        syncJob?.start()

    }

    fun isFavorite(flightId: String): Boolean {
        // A flight waiting for server confirmation counts as followed; one marked
        // PendingNotFavorite does not.
        return favoriteFlights.any { it.flightId == flightId && (it.status == FavoriteStatus.Favorite || it.status == FavoriteStatus.PendingFavorite) }
    }


    /**
     * Offline, this returns the current user's cached flights, with no filtering by area or limit.
     */
    suspend fun fetchFlightsInArea(bottomLeft: Coordinate, topRight: Coordinate, limit: Int) =
        if (isOnline()) dataManager.fetchFlightsInArea(bottomLeft, topRight, limit)
        else flightStore.findCachedFlightsData(userId)

    fun loadPlaneStatusAsync(flightId: String) = dataManager.loadPlaneStatusAsync(flightId)
    suspend fun fetchFlightPosition(flightId: String) = if (isOnline()) flightPositionRepository.getFlight(flightId)
        else flightStore.findCachedFlightDataByFlightId(flightId, userId)

    private suspend fun deleteCachedFlight(flightId: String){
        flightStore.deleteCachedFlightDataById(flightId, userId)
    }

    /**
     * NotPremium comes only from the following gate in addToFavorites.
     */
    enum class SyncResult {Success, NotPremium}

    fun addFavorite(flight: FlightData, icao: String?, source: String): SyncResult {
        return addToFavorites(flight, flight.toFavoriteFlightEntity(source, icao), force = false)
    }

    /**
     * Skips the following gate and leaves followingsFlightCount unchanged; the result is
     * discarded.
     */
    fun forceAddToFavorites(flightData: FlightData, icao: String?, source: String)
    {
        addToFavorites(flightData, flightData.toFavoriteFlightEntity(source, icao), force = true, syncedOnly = false)

    }


    fun removeFlightFromFavorites(flightData: FlightData, airline: Airline?, source: String) {

        // A copy that shadows the field; it is written back only through saveFavorites.
        val favoriteFlights = ArrayList(favoriteFlights)

        val synced = favoriteFlights.firstOrNull { it.flightId == flightData.id }

        Timber.tag("FlightsManager").d("removeFromFavorites ${flightData.id}")
        // An entry with an alertId has a server alert. It is marked PendingNotFavorite and dropped
        // from the published flights at once, then removed on the server in the background. If
        // that fails, the entry stays PendingNotFavorite, which isFavorite treats as not followed.
        if (synced?.alertId != null) {

            val idx = favoriteFlights.indexOfFirst { it.flightId == flightData.id }

            val backupFlight = synced.copy(
                status = FavoriteStatus.PendingNotFavorite,
            )

            favoriteFlights[idx] = backupFlight

            saveFavorites(favoriteFlights)

            val flights = ArrayList(flights)
            flights.removeAll { it.id == flightData.id }
            publishFlights(flights)

            Timber.tag("FlightsManager").d("removeFromFavorites ${flightData.id} icao ${synced.icao} local synced mark as PendingNotFavorite")

            launch {
                try {
                    deleteCachedFlight(flightData.id)

                    dataManager.removeFlightAlertAsync(synced.alertId).await()
                    // Re-read after the await, since the list may have changed meanwhile; if the
                    // entry is already gone (idx -1), nothing is removed.
                    val favoriteFlights = ArrayList(this@FlightsManager.favoriteFlights)
                    val idx = favoriteFlights.indexOfFirst { it.flightId == flightData.id }
                    if (idx >= 0) favoriteFlights.removeAt(idx)
                    Timber.tag("FlightsManager").d("removeFromFavorites ${flightData.id} icao ${synced.icao} removed from local list")
                    saveFavorites(favoriteFlights)



                } catch (e: Exception) {
                    Timber.tag("FlightsManager").e(FavoritesSyncException(e, "Remove"))
                }
            }

        } else {
            // An entry without an alertId has no server alert yet; removing it here makes the
            // pending add in addToFavorites find it missing.
            if (synced != null) {
                Timber.tag("FlightsManager").d("removeFromFavorites ${flightData.id} icao ${synced.icao} local synced removed from favorite list not synced flight")
                favoriteFlights.remove(synced)
                saveFavorites(favoriteFlights)
                launch {
                    deleteCachedFlight(flightData.id)
                }
            }
        }

        // Logs the field, which saveFavorites has already replaced, not the local copy.
        Timber.tag("FlightsManager").d("removeFromFavorites ${flightData.id} icao ${synced?.icao} removeFlightFromFavoritesAsync synced ${this.favoriteFlights}")
    }

    /**
     * Flights are saved one after another under the current userId.
     */
    private suspend fun saveCachedFlights(list: List<FlightData>) { list.forEach { flight -> flightStore.saveCachedFlightData(flight, userId) } }

    private fun saveFavoriteAsync(flight: FlightData) { launch { saveCachedFlights(listOf(flight)) } }

    /**
     * The one place that replaces favoriteFlights, persists it as JSON under "favoriteFlights" and
     * sets it on stateFlow, one call at a time, so the stored and the published lists are the last one saved.
     */
    @Synchronized
    private fun saveFavorites(entries: List<FavoriteFlight>) {
        favoriteFlights = entries
        preferenceStore.putString("favoriteFlights", gson.toJson(entries))
        mutableStateFlow.value = entries
    }

    /**
     * flights changes first and synchronously; the emit runs in a launched coroutine because this
     * method does not suspend.
     */
    internal fun publishFlights(f: List<FlightData>) {
        flights = f
        launch { mutableEvents.emit(f) }
    }

    private fun loadFavorites(): List<FavoriteFlight> {
        // The default is the JSON of an empty list, so a first run parses to an empty list.
        // FavoriteListType supplies the element type Gson needs to build FavoriteFlight objects.
        return gson.fromJson(
            preferenceStore.getString("favoriteFlights", gson.toJson(emptyList<FavoriteFlight>())),
            FavoriteListType().type
        )
    }

    private suspend fun loadAndSyncFlights(force: Boolean): List<FlightData> {
        // Offline, favorites stay unchanged and the cache is returned.
        if (!isOnline()){
            return flightStore.findCachedFlightsData(userId)
        }
        Timber.tag("FlightsManager").d("loadAndSyncFlights before result")
        // PendingNotFavorite entries are not sent, so the server result decides whether they
        // survive syncFavoritesInternal.
        val flightSync = favoriteFlights.filter { it.status == FavoriteStatus.PendingFavorite || it.status == FavoriteStatus.Favorite}
        val res = dataManager.loadAlertsAsync(flightSync).await()
        Timber.tag("FlightsManager").d("loadAndSyncFlights result $res")

        val all = res.map { it.flightData }
        // Only these four statuses are cached, but the returned list keeps every flight from the
        // server result.
        val flightsToCache = all.filter { it.flight.status == FlightStatus.ACTIVE  || it.flight.status == FlightStatus.SCHEDULED || it.flight.status == FlightStatus.FILED || it.flight.status == FlightStatus.COMPLETED }
        saveCachedFlights(flightsToCache)
        syncFavoritesInternal(res)

        return res.map { it.flightData }
    }

    /**
     * Makes the local list match the server result. Entries found there become Favorite with the
     * server's alertId, unknown ones are appended, and local entries missing from it are dropped.
     * Example: local [A Favorite, B PendingNotFavorite] and server [A, C] give [A Favorite with
     * its alertId, C].
     */
    private fun syncFavoritesInternal(res: List<FlightAlertData>) {
        Timber.tag("FlightsManager").d("syncFavoritesInternal")
        val favoriteFlights = ArrayList(favoriteFlights)


        /*Flight exist in server*/
        res.forEach { flight ->
            val existing = favoriteFlights.firstOrNull { it.flightId == flight.flightData.id }
            if (existing != null) {

                val idx = favoriteFlights.indexOfFirst { it.flightId == existing.flightId }
                val favoriteFlight = favoriteFlights[idx].copy(alertId = flight.alertId, status = FavoriteStatus.Favorite)
                favoriteFlights[idx] = favoriteFlight
                Timber.tag("FlightsManager").d("mark flight as Favorite ${favoriteFlight.icao}")
            } else {
                Timber.tag("FlightsManager").d("add flight to favorites ${flight.flightData.icao}")
                favoriteFlights.add(flight.toFavoriteFlight())
            }
        }

        val notExistInSync = favoriteFlights.filter {
            res.none { flight->
                flight.flightData.id== it.flightId }
        }
        favoriteFlights.removeAll(notExistInSync)
        saveFavorites(favoriteFlights)
    }


    private fun addToFavorites(
        flight: FlightData,
        flightEntry: FavoriteFlightData,
        force: Boolean = false,
        syncedOnly: Boolean = false
    ): SyncResult {
        // Without force, a false canFollowing returns NotPremium before any change. Each
        // non-forced call past this gate adds one to followingsFlightCount.
        if (!premiumPreferences.canFollowing && !force) {
            return SyncResult.NotPremium
        }
        if (!force) {
            premiumPreferences.followingsFlightCount++
        }

        Timber.tag("FlightsManager").d("addToFavorites ${flightEntry.favoriteFlight.icao}")

        // Lookup is by flightId, so an existing entry is never added a second time.
        val synced = favoriteFlights.firstOrNull { it.flightId == flightEntry.favoriteFlight.flightId }
        if (synced == null || syncedOnly) {
            val favoriteFlights = ArrayList(favoriteFlights)
            if (synced != null) {
                val idx = favoriteFlights.indexOfFirst { it.flightId == flightEntry.favoriteFlight.flightId }
                val resultFlight = synced.copy(status = FavoriteStatus.Favorite)
                favoriteFlights[idx] = resultFlight
            } else {
                // The new entry is saved without an alertId; it gets one when the server call
                // below returns.
                favoriteFlights.add(flightEntry.favoriteFlight)
            }
            saveFavorites(favoriteFlights)

            Timber.tag("FlightsManager").d("addToFavorites local synced ${flightEntry.favoriteFlight.icao} mark as PendingFavorite")
            launch {
                try {
                    saveFavoriteAsync(flight)
                    val id = dataManager
                            .addFavoriteFlightAsync(flightEntry.favoriteFlight)
                            .await()
                    // The list is read again, since the flight may have been unfollowed while the
                    // add ran; then the alert just made goes too instead of following it again.
                    val favoriteFlights = ArrayList(this@FlightsManager.favoriteFlights)
                    val idx = favoriteFlights.indexOfFirst { it.flightId == flightEntry.favoriteFlight.flightId }
                    if (idx < 0) {
                        dataManager.removeFlightAlertAsync(id).await()
                        return@launch
                    }

                    // Replaces the stored entry with the caller's entry plus the new alertId.
                    val resultFlight = flightEntry.favoriteFlight.copy(alertId = id)
                    favoriteFlights[idx] = resultFlight
                    saveFavorites(favoriteFlights)
                    Timber.tag("FlightsManager").d("addToFavorites server synced ${flightEntry.favoriteFlight.icao}")
                } catch (e: Exception) {
                    Timber.tag("FlightsManager").e(FavoritesSyncException(e, "Add"))
                }
            }

        } else {
            // An existing entry with an alertId, including one marked PendingNotFavorite, is set
            // back to Favorite. One still waiting for its alertId is left unchanged.
            if (synced.alertId != null) {
                val favoriteFlights = ArrayList(favoriteFlights)
                val idx = favoriteFlights.indexOfFirst { it.flightId == synced.flightId }
                favoriteFlights[idx] = synced.copy(status = FavoriteStatus.Favorite)
                saveFavoriteAsync(flight)
                saveFavorites(favoriteFlights)
            }
        }

        Timber.tag("FlightsManager").d("addToFavorites local synced $favoriteFlights")
        // Publish the flight right away so the UI shows it
        if (flights.none { it.id == flight.id }) {

            // Added only when the flight is not already published, so a repeated add does not
            // duplicate it.
            val publishedFlights = ArrayList(flights)
            publishedFlights.add(flight)
            publishFlights(publishedFlights)
        }
        return SyncResult.Success
    }


    /**
     * The current user's email, or null without user data; it keys the per-user cache calls.
     */
    private val userId: String? get() = userManager.userState.value?.userData?.email

    /**
     * Other event states are ignored. On a user change, the cache of every other user is deleted,
     * favorites are cleared, and a sync reloads them. If a sync is already running, startSync
     * returns without starting another.
     */
    internal suspend fun onUserChanged(userEvent: UserDataEvent?) {
        if (userEvent?.eventState==UserEventState.ChangedUser)
        {
            if (userEvent.userData == null) {
                    flightStore.deleteCachedFlightsForAllUsersExceptEmptyUser()
            } else {
                flightStore.deleteCachedFlightsForAllUsersExceptUser(userEvent.userData.email)
            }
            saveFavorites(emptyList())
            startSync()
        }
    }


    /**
     * Reads the current state once; it does not wait for a connection.
     */
    private fun isOnline() = connectivityProvider.state.isConnected()

    private companion object



}
