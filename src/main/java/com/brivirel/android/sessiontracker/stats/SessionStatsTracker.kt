/*
 * Stores session events and saved triggers in Room and fires the triggers that are due for the
 * current session count or day count. recordSession inserts an event and, for session type 101,
 * calls onSessionStart. That starts a trigger job on the one-lane triggerDispatcher, which also
 * runs trigger stores and deletes. The job checks session-count triggers, then day triggers. It
 * offers each one to the consumers on uiDispatcher and saves it as consumed once one accepts.
 */
package com.brivirel.android.sessiontracker.stats

import android.content.Context
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import androidx.room.Room
import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao
import com.brivirel.android.sessiontracker.trigger.SessionTriggerModel
import com.brivirel.android.sessiontracker.trigger.SessionTrigger
import com.brivirel.android.sessiontracker.trigger.TriggerRequest
import com.brivirel.android.sessiontracker.util.TimeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Records session events and fires stored triggers once the session count or the number
 * of days since the first session reaches them.
 */
internal class SessionStatsTracker(
    private val context: Context,
    private var sessionType: Int,
    private val dbFactory: DatabaseFactory,
    private val uiDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : SessionTrackerStats {

    /**
     * Copy-on-write, so adding or removing a consumer during a firing loop does not disturb the
     * loop.
     */
    private val triggerConsumers = CopyOnWriteArrayList<SessionTrackerStats.SessionTriggerConsumer>()
    /**
     * Read and replaced only under synchronized(this), so onSessionStart and requestCheckEvents
     * start a new job only when the last one is no longer active.
     */
    private var sessionJob: Job? = null

    /**
     * Trigger stores, deletes and runs go one at a time in the order asked, so a check asked right
     * after a registration sees the new trigger.
     */
    private val triggerDispatcher = ioDispatcher.limitedParallelism(1)

    /**
     * Built on first use through dbFactory, so constructing the tracker opens no database.
     */
    private val database by lazy { dbFactory.create(context) }

    private val preferences by lazy {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Read once at construction, which opens the lazy preferences at once; it is added to every
     * session count.
     */
    private var legacySessionCount = preferences.getInt(LEGACY_SESSION_COUNT, 0)

    constructor(
        context: Context,
        sessionType: Int
    ) : this(
        context,
        sessionType,
        RoomDatabaseFactory(),
        Dispatchers.Main,
        Dispatchers.IO
    )

    @AnyThread
    override fun onSessionStart() {
        synchronized(this) {
            // Only session type 101 starts a run, and a call while a job is active is dropped, not
            // queued.
            if (sessionType == 101) {
                if (sessionJob?.isActive != true) {
                    sessionJob = launchTriggerJob()
                }
            }
        }
    }

    /**
     * Returns an observable that emits total amount of sessions lived by current user.
     */
    override fun observeSessionCount(): Single<Int> {
        // The query runs at subscription on an IO thread; the count arrives on the main thread.
        return Single.create<Int> { emitter ->
            emitTotalSessions(emitter)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun registerTriggers(vararg requests: TriggerRequest) {
        // One row per request, in array order, on the one-lane dispatcher, so a later delete or
        // check runs after it.
        GlobalScope.launch(triggerDispatcher) {
            requests.forEach { request ->
                database.triggerDao().insertTrigger(
                    SessionTriggerModel(
                        request.tag,
                        request.group,
                        request.startOffset,
                        request.interval,
                        request.repeatCount,
                        request.repeatMode,
                        0,
                        0,
                        request.intervalUnit
                    )
                )
            }
        }
    }

    override fun unregisterTrigger(tag: String) {
        GlobalScope.launch(triggerDispatcher) { database.triggerDao().deleteTrigger(tag) }
    }

    override fun registerTriggerConsumer(consumer: SessionTrackerStats.SessionTriggerConsumer) {
        triggerConsumers.addIfAbsent(consumer)
    }

    override fun unregisterTriggerConsumer(consumer: SessionTrackerStats.SessionTriggerConsumer) {
        triggerConsumers.remove(consumer)
    }

    /**
     * The same trigger run as at a session start, queued after the stores and deletes asked before.
     */
    @AnyThread
    override fun requestCheckEvents() {
        synchronized(this) {
            // A call during an active run is dropped; unlike onSessionStart, there is no session
            // type check.
            if (sessionJob?.isActive != true) {
                sessionJob = launchTriggerJob()
            }
        }
    }

    @AnyThread
    fun launchTriggerJob() = GlobalScope.launch(triggerDispatcher) {
        // Shared by both passes, so a tag fired for the session count is not fired again for the
        // day count in this run.
        val firedTriggers = mutableSetOf<String>()
        fireSessionTriggers(firedTriggers)
        fireDayTriggers(firedTriggers)
    }

    /**
     * Returns an observable that emits the number of days since the first recorded session,
     * counting the current day.
     */
    override fun observeDaysSinceFirstSession(): Single<Int> {
        // The end date is taken when this is called, not at subscription.
        val lastSessionDate = TimeProvider.instance().date
        return observeDaysSince(lastSessionDate)
    }

    /**
     * The event is inserted before onSessionStart, so the run that follows counts it.
     */
    @WorkerThread
    fun recordSession(date: Date, sessionType: Int) = GlobalScope.launch(ioDispatcher) {
        database.statsDao().apply {
            insertEvent(SessionEvent(date = date, sessionEvent = sessionType))
        }
        this@SessionStatsTracker.sessionType = sessionType
        if (sessionType == 101) {
            onSessionStart()
        }
    }

    private fun emitTotalSessions(emitter: SingleEmitter<Int>) {
        // A DAO count of 4 plus a legacy count of 3 emits 7.
        emitter.onSuccess(database.statsDao().countSessionEvents() + legacySessionCount)
    }

    private fun observeDaysSince(lastSessionDate: Date): Single<Int> {
        return Single.create<Date> { emitter ->
            emitStartDate(emitter)
        }.map { startDate ->
            val days = countDays(startDate, lastSessionDate)
            // Plus one so the first day is day 1: a first event on Monday at 23:00 and an end on
            // Wednesday at 01:00 give 2 steps, hence 3.
            days.toInt() + 1
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun emitStartDate(emitter: SingleEmitter<Date>) {
        // With no stored event the start is now, giving a day count of 1.
        val date = database.statsDao().firstEventDate ?: TimeProvider.instance().date
        emitter.onSuccess(date)
    }

    private fun countDays(startDate: Date, endDate: Date): Long {
        var days = 0L

        // Both dates are cut to midnight, so calendar days count rather than elapsed hours.
        var startCalendar = startDate.start()
        val endCalendar = endDate.start()

        // A start on or after the end's midnight gives 0.
        while (startCalendar.before(endCalendar)) {
            startCalendar.add(Calendar.DATE, 1)
            days++
        }

        return days
    }

    private fun Date.start(): Calendar {
        val calendar = TimeProvider.instance().calendar
        calendar.apply {
            time = this@start
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar
    }

    private fun fireDayTriggers(firedTriggers: MutableSet<String>) {
        val triggerDao = database.triggerDao()
        // blockingGet waits here for the Single, which queries on an IO thread and delivers on the
        // main thread.
        val currentDay = observeDaysSinceFirstSession().blockingGet()!!
        // Same query as the session pass, but with 2L as the second argument and the day number as
        // the value.
        triggerDao.getDueTriggers(currentDay.toLong(), 2L)
            .forEach { trigger ->
                fireTrigger(firedTriggers, triggerDao, currentDay.toLong(), trigger)
            }
    }

    private fun fireSessionTriggers(firedTriggers: MutableSet<String>) {
        val triggerDao = database.triggerDao()
        val sessionCount = observeSessionCount().blockingGet()!!
        triggerDao.getDueTriggers(
            sessionCount.toLong(),
            1L
        )
            .forEach { trigger ->
                fireTrigger(firedTriggers, triggerDao, sessionCount.toLong(), trigger)
            }
    }

    private fun fireTrigger(
        firedTriggers: MutableSet<String>,
        triggerDao: SessionTriggerDao,
        currentValue: Long,
        savedTrigger: SessionTriggerModel
    ) {
        if (firedTriggers.contains(savedTrigger.tag)) {
            return
        }

        val event = SessionTrigger(savedTrigger.group, savedTrigger.tag, currentValue)

        // The trigger only counts as fired once one of the listeners has shown it
        if (triggerConsumers.none { listener -> tryShowTrigger(event, listener) }) {
            // No consumer accepted, or none is registered, so the stored trigger stays unchanged
            // and can fire on a later run. none stops at the first consumer that returns true, so
            // later ones never see the event.
            return
        }

        // Records the value it fired at and bumps the count, then writes the row back through
        // insertTrigger.
        savedTrigger.lastConsumedValue = currentValue
        savedTrigger.consumedCount++
        triggerDao.insertTrigger(savedTrigger)
        firedTriggers.add(savedTrigger.tag)
    }

    private fun tryShowTrigger(event: SessionTrigger, listener: SessionTrackerStats.SessionTriggerConsumer): Boolean {
        // Blocks the trigger thread until the callback returns on uiDispatcher; its Boolean
        // decides whether the trigger is consumed.
        return runBlocking(uiDispatcher) {
            listener.onTriggerEvent(event)
        }
    }

    internal interface DatabaseFactory {
        fun create(context: Context): SessionStatsDB
    }

    internal class RoomDatabaseFactory : DatabaseFactory {
        override fun create(context: Context): SessionStatsDB = Room
            .databaseBuilder(context, SessionStatsDB::class.java, DATABASE_NAME)
            .build()
    }

    private companion object {
        private const val DATABASE_NAME = "session_tracker_stat.db"
        private const val PREFERENCES_NAME = "session_tracker_stats"
        private const val LEGACY_SESSION_COUNT = "legacySessionCount"
    }

}
