package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.Parameters

/**
 * Body of the session start, update and finish calls: the current session, the user properties and
 * the earlier sessions not reported yet.
 */
@Keep
internal class SessionRequest(
    val session: Session,
    val properties: Parameters,
    val sessions: List<Session>
)
