package com.brivirel.android.sessiontracker

import io.reactivex.subjects.Subject

/**
 * Publishes a session state to the tracker's observers as the tracker does, without changing the
 * tracker's own state: tests begin a session with 101 and end it with 202.
 */
fun emitSessionState(state: Int) {
    val field = SessionTracker::class.java.getDeclaredField("sessionSubject").apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    (field.get(SessionTracker.getInstance()) as Subject<Int>).onNext(state)
}
