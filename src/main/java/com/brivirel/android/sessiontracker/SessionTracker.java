/*
 * Tracks app sessions from activity lifecycle callbacks and from screen-off and user-present
 * broadcasts, as one process-wide instance that init must set up before anything else. Resume,
 * stop and the broadcast handler all go through setSessionState, a state machine over the codes in
 * the class comment that records each accepted change in the stats tracker and pushes it to
 * sessionSubject. A stop that leaves no started activity pauses the session and arms a main-looper
 * Handler message, and if no resume comes within m_timeout the session ends. Activity events go to
 * activitySubject and, through lastActivityState, decide whether a start is a cold or hot launch.
 */
package com.brivirel.android.sessiontracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.brivirel.android.sessiontracker.stats.SessionTrackerStats;
import com.brivirel.android.sessiontracker.stats.SessionStatsTracker;
import com.brivirel.android.support.SessionHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Map;

import kotlin.Unit;

import org.apache.commons.collections4.map.ListOrderedMap;

/**
 * Session states: 101 - begin, 200 - pause, 201 - background, 202 - end.
 * Activity states: 100 - created, 101 - started, 102 - resumed,
 * 200 - paused, 201 - stopped, 202 - destroyed.
 */
@SuppressLint("LogNotTimber")
public class SessionTracker implements Handler.Callback, Application.ActivityLifecycleCallbacks {
    private static final String TAG = "SessionTracker";
    @SuppressLint("StaticFieldLeak")
    private static volatile SessionTracker sSessionTracker;
    private static final int MESSAGE_SCHEDULE_SESSION_END = 123;
    private static final int MESSAGE_UNSUBSCRIBE = 223;


    /**
     * Chosen in updateLaunchOptions: COLD when the single activity starts with no published
     * previous event or right after its creation event, HOT otherwise.
     */
    public enum SessionType {
        COLD,
        HOT
    }

    private WeakReference<Application> m_refApp;
    private Handler m_handler;
    private SessionStatsTracker sessionStats;
    /**
     * Last published (state, activity) pair; it stays null while activitySubject has no observer,
     * which makes updateLaunchOptions report COLD.
     */
    private Pair<Integer, Activity> lastActivityState = null;
    private SessionLaunchOptions m_launchOptions = null;
    /**
     * Keyed by activity.hashCode() in insertion order, so getTopActivity can walk back from the
     * newest entry; weak references do not keep activities reachable.
     */
    private ListOrderedMap<Integer, WeakReference<Activity>> m_activities;
    private WeakReference<Activity> mResumedActivity;
    /**
     * BehaviorSubject hands a new subscriber the latest value first, then live updates.
     */
    private BehaviorSubject<Pair<Integer, Activity>> activitySubject = BehaviorSubject.create();
    private BehaviorSubject<Integer> sessionSubject = BehaviorSubject.create();

    private final SessionHelper sessionHelper = new SessionHelper();
    /**
     * Starts as ended (202), so the first resume begins a session.
     */
    private int m_sessionState = 202;
    private int m_startedCount;
    private int m_resumedCount;
    private boolean m_changingConfigurations;
    private boolean m_bInitialized;
    private boolean m_inForeground;
    private KeyguardManager m_keyguardManager;
    private boolean mIgnoreKeyguard = false;
    private PowerManager m_powerManager;
    /**
     * Milliseconds between a pause (200) and the scheduled end (202).
     */
    private long m_timeout = 2000L;
    private Observable<Intent> m_sessionSource;
    /**
     * Set once a session begins and cleared when it ends; setSessionState accepts a pause only
     * while it is set.
     */
    private boolean m_bPendingBackground = false;
    private Disposable m_subscription;

    private SessionTracker() {
        m_activities = new ListOrderedMap<>();
        m_refApp = new WeakReference<>(null);
        // Bound to the main looper, so handleMessage and the state changes it triggers run on the
        // main thread.
        m_handler = new Handler(Looper.getMainLooper(), this);
    }

    private void updateLaunchOptions(Activity activity) {
        // create info for hot session if there is one activity in front
        if(m_activities.size() == 1) {
            SessionType type = SessionType.HOT;
            String url = null;
            // Example: on launch, onActivityCreated publishes (100, a), so the next start sees 100
            // and reports COLD; coming back from background, the last event is (201, a), so the
            // launch stays HOT.
            if(lastActivityState == null) {
                type = SessionType.COLD;
            } else if (lastActivityState.first == 100) {
                type = SessionType.COLD;
            }
            Intent intent = activity.getIntent();
            if(intent != null && intent.getData() != null) {
                url = intent.getData().toString();
            }

            Bundle extras = intent != null ? intent.getExtras() : null;
            m_launchOptions = new SessionLaunchOptions(type, url, extras);
        } else if(m_sessionState == 202) {
            Intent intent = activity.getIntent();
            String url = null;
            if(intent != null && intent.getData() != null) {
                url = intent.getData().toString();
            }
            Bundle extras = intent != null ? intent.getExtras() : null;
            m_launchOptions = new SessionLaunchOptions(SessionType.HOT, url, extras);
        }
    }

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static SessionTracker getInstance() {
        if(sSessionTracker == null) {
            synchronized (SessionTracker.class) {
                if(sSessionTracker == null) {
                    sSessionTracker = new SessionTracker();
                }
            }
        }

        return sSessionTracker;
    }

    public Observable<Integer> observeSessionState() {
        return sessionSubject;
    }

    /**
     * Each activity's state changes as (state, activity) pairs, from the first subscription on.
     */
    public Observable<Pair<Integer, Activity>> observeActivityStates() {
        return activitySubject;
    }

    /**
     * Needs the managers set in init; a locked keyguard counts as not interactive unless
     * mIgnoreKeyguard is set.
     */
    private boolean isScreenInteractive() {
        boolean screenInteractive = m_powerManager.isInteractive();
        boolean isLocked = mIgnoreKeyguard ? false : m_keyguardManager.inKeyguardRestrictedInputMode();
        return screenInteractive && !isLocked;
    }

    /**
     * The intent is not used; broadcasts pass only while at least one activity is started.
     */
    private boolean isStarted(Intent intent) {
        return m_startedCount > 0;
    }

    /**
     * SCREEN_OFF pauses only when the device really is no longer interactive; USER_PRESENT retries
     * the begin that setSessionState refuses while the screen is locked, but only if an activity
     * is resumed.
     */
    private void handleBroadcast(Intent intent) {
        String action = intent.getAction();
        if(Intent.ACTION_SCREEN_OFF.equals(action) && !isScreenInteractive()) {
            setSessionState(200);
        } else if(Intent.ACTION_USER_PRESENT.equals(action)) {
            if(m_resumedCount > 0) {
                setSessionState(101);
            }
        }
    }

    /**
     * Returns null where a Unit is expected, so it fits as a method reference for SessionHelper;
     * m_refApp.get() is null until init sets it.
     */
    private Unit startSessionService() {
        SessionService.start(m_refApp.get());
        return null;
    }

    private Unit stopSessionService() {
        SessionService.stop(m_refApp.get());
        return null;
    }

    /**
     * The SessionHelper begin and end callbacks, which start and stop SessionService, run only
     * when Log.isLoggable reports INFO for this tag; sessionSubject gets the state in every case.
     */
    private synchronized void dispatchSessionState() {
        if (Log.isLoggable(TAG, Log.INFO)) {
            switch (m_sessionState) {
                case 200:
                    break;
                case 101:
                    sessionHelper.onSessionBegin(this::startSessionService);
                    break;
                case 202:
                    sessionHelper.onSessionEnd(this::stopSessionService);
                    break;
            }
        }
        sessionSubject.onNext(m_sessionState);
    }

    private void emitActivityState(Activity activity, int state) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            switch (state) {
                case 101:
                    break;
                case 102:
                    break;
                case 201:
                    break;
                case 100:
                    break;
                case 200:
                    break;
                case 202:
                    break;
            }
        }


        // hasObservers is false until something subscribes to observeActivityStates, so earlier
        // events are dropped rather than replayed later.
        if(activitySubject.hasObservers()) {
            // lastActivityState changes only when this check passes.
            lastActivityState = new Pair(state, activity);
            activitySubject.onNext(lastActivityState);
        }
    }

    /**
     * Removing first keeps at most one pending message per code, and rescheduling restarts the
     * delay.
     */
    private void scheduleMessage(int what, long delay) {
        m_handler.removeMessages(what);
        m_handler.sendEmptyMessageDelayed(what, delay);
    }

    private void cancelMessage(int what) {
        m_handler.removeMessages(what);
    }

    /**
     * Every change goes through here; it reads sessionStats and the power and keyguard managers,
     * so init must have completed.
     */
    private synchronized void setSessionState(final int sessionState) {
        if (m_sessionState == sessionState) {
            return;
        }

        // The Session cannot be started if device is in sleep mode.
        // Try to start the Session when ACTION_USER_PRESENT is received.
        if (sessionState == 101 && !isScreenInteractive()) {
            return;
        }

        // pause only a session that has begun
        if (sessionState == 200 && !m_bPendingBackground) {
            return;
        }

        switch (m_sessionState) {
            case 202:
                // an ended session can't be paused
                if (sessionState == 200) {
                    return;
                }
                break;
            case 200: {
                if (sessionState == 101 && m_bPendingBackground) {
                    // if switched back from pending background, just cancel waiting for session end
                    cancelMessage(MESSAGE_SCHEDULE_SESSION_END);
                    // Observers get 201 for this return and the state becomes 101 with no stats
                    // record and no 101 emission; m_bPendingBackground stays true, so a later stop
                    // can pause again.
                    m_sessionState = 201;
                    dispatchSessionState();
                    m_sessionState = 101;
                    return;
                }
                break;
            }
            case 101:
                // a begun session passes through the paused state before it ends
                if (sessionState == 202) {
                    // This 200 step is only dispatched: it is not recorded in stats and no end
                    // timer is scheduled before the code below records and emits 202.
                    m_sessionState = 200;
                    dispatchSessionState();
                }
                break;
        }

        // Example: a resume while ended (202) with the screen interactive sets 101, records it,
        // sets m_bPendingBackground and emits 101.
        m_sessionState = sessionState;
        sessionStats.recordSession(new Date(), m_sessionState);

        switch (m_sessionState) {
            case 202:
                // no pause is pending after the session ended
                m_bPendingBackground = false;
                break;
            case 200:
                // start the timer waiting session to end
                scheduleMessage(MESSAGE_SCHEDULE_SESSION_END, m_timeout);
                break;
            case 101:
                // the begun session may be paused later
                m_bPendingBackground = true;
                break;
        }

        dispatchSessionState();
    }

    /**
     * Cancelling first stops a timer from firing after the session has ended; from 101 the end
     * passes through a dispatched 200, and from 202 nothing changes.
     */
    void endSession() {
        cancelMessage(MESSAGE_SCHEDULE_SESSION_END);
        setSessionState(202);
    }

    /**
     * Returning false lets the Handler's own handleMessage run as well; the Handler here is not
     * subclassed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_SCHEDULE_SESSION_END:
                setSessionState(202);
                break;
            // Posted 5000 ms after the last activity is destroyed; disposing unregisters the
            // broadcast receiver through ReceiverObservable.dispose.
            case MESSAGE_UNSUBSCRIBE:
                if (m_subscription != null) {
                    m_subscription.dispose();
                    m_subscription = null;
                }
                break;
        }
        return false;
    }

    /**
     * Walks from the most recently inserted entry backward and skips collected references; returns
     * null when none is left.
     */
    public Activity getTopActivity() {
        for (int i = m_activities.size() -1; i >= 0; i--) {
            WeakReference<Activity> ref = m_activities.getValue(i);
            Activity activity = ref.get();
            if(activity != null) {
                return activity;
            }
        }

        return null;
    }

    /**
     * The tracked activities by identity hash, in creation order.
     */
    public Map<Integer, WeakReference<Activity>> getActivityRef() {
        // Returns the live map rather than a copy, so a caller's changes alter what the tracker
        // sees.
        return m_activities;
    }

    public Activity getResumedActivity() {
        return mResumedActivity != null ? mResumedActivity.get() : null;
    }

    public synchronized void init(Application app) {
        // Later calls return at once, so the Application from the first call is the one kept.
        if (m_bInitialized) {
            return;
        }

        m_refApp = new WeakReference<>(app);
        app.registerActivityLifecycleCallbacks(this);
        m_keyguardManager = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        m_powerManager = (PowerManager) app.getSystemService(Context.POWER_SERVICE);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);

        // defer builds a fresh ReceiverObservable for each subscription, so the resubscribe in
        // onActivityCreated registers a new receiver.
        m_sessionSource = ReceiverObservable.create(app, filter)
                .filter(intent -> isStarted(intent))
                .doOnNext(intent -> handleBroadcast(intent));

        // Subscribing registers the receiver; the work happens in doOnNext, so no handlers are
        // passed.
        m_subscription = m_sessionSource.subscribe();
        m_bInitialized = true;

        // Created last, yet setSessionState calls recordSession on it, so no state change can be
        // accepted before this line.
        sessionStats = new SessionStatsTracker(app.getApplicationContext(), m_sessionState);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        int hash = activity.hashCode();
        m_activities.put(hash, new WeakReference<>(activity));
        // The first tracked activity cancels a pending unsubscribe and subscribes again if the
        // receiver was already disposed.
        if (m_activities.size() == 1) {
            cancelMessage(MESSAGE_UNSUBSCRIBE);
            if (m_subscription == null) {
                m_subscription = m_sessionSource.subscribe();
            }
        }

        emitActivityState(activity, 100);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        int hash = activity.hashCode();
        m_activities.remove(Integer.valueOf(hash));

        // The 5-second delay keeps the receiver when an activity is recreated soon after the last
        // one is destroyed.
        if (m_activities.size() == 0) {
            // if there is no more activity, schedule unsubscription
            scheduleMessage(MESSAGE_UNSUBSCRIBE, 5000);
        }

        emitActivityState(activity, 202);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clamped at zero so a pause without a counted resume, such as one that began before init,
        // cannot make the count negative.
        if (--m_resumedCount < 0) {
            m_resumedCount = 0;
        }

        // as we don't need resumed anymore, forget the old one
        mResumedActivity = null;

        emitActivityState(activity, 200);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++m_resumedCount;

        int hash = activity.hashCode();
        // Gets the reference stored at creation; this is null for an activity created before init
        // registered the callbacks.
        mResumedActivity = m_activities.get(Integer.valueOf(hash));

        // Refused while the screen is off or locked; USER_PRESENT retries it later.
        setSessionState(101);

        emitActivityState(activity, 102);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the first started activity sets the foreground flag, and not when this start
        // follows a stop caused by a configuration change.
        if (++m_startedCount == 1 && !m_changingConfigurations) {
            m_inForeground = true;
        }

        // Runs before 101 is published, so lastActivityState still holds the previous event.
        updateLaunchOptions(activity);
        emitActivityState(activity, 101);

        // Reset after every start, so the flag covers only the start that follows the stop that
        // set it.
        m_changingConfigurations = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--m_startedCount < 0) {
            m_startedCount = 0;
        }

        boolean changingConfigurations = activity.isChangingConfigurations();
        m_changingConfigurations = changingConfigurations;

        // Example: backgrounding the only activity drops the count from 1 to 0 and pauses, arming
        // the 2000 ms end timer; a rotation stop leaves the session alone.
        if (m_startedCount == 0 && !changingConfigurations) {
            m_inForeground = false;
            setSessionState(200);
        }

        emitActivityState(activity, 201);
    }

    public SessionTrackerStats getSessionStats() {
        return sessionStats;
    }

    /**
     * Launch details built by updateLaunchOptions: session type, the intent's data URI as text,
     * and the intent extras, where url and extras may be null.
     */
    public static class SessionLaunchOptions {
        public SessionLaunchOptions(SessionType type, @Nullable String url, @Nullable Bundle extras) {
            this.type = type;
            this.url = url;
            this.extras = extras;
        }

        public SessionType type;
        public String url;
        public Bundle extras;

        @Override
        public String toString() {
            return "SessionLaunchOptions{" +
                    "sessionType=" + type +
                    ", url='" + url + '\'' +
                    ", extras=" + extras +
                    '}';
        }
    }
}
