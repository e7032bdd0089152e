package com.brivirel.flight.tracker.flights

import com.brivirel.flight.tracker.user.UserDataEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] from user change events triggers favorites refresh
 *
 */

internal class UserChangeCollector(private val manager: FlightsManager): FlowCollector<UserDataEvent?> {

    /**
     * Every event, null included, is forwarded, and onUserChanged ignores all but ChangedUser.
     */
    override suspend fun emit(value: UserDataEvent?) {
        manager.onUserChanged(value)
    }
}
