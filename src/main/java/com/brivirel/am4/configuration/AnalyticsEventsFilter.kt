/*
 * Decides whether events pass the blacklist. Only custom events are checked, by name: an AmEvent
 * against the local list and a stored EventEntity against the remote list. All other events always
 * pass.
 */
package com.brivirel.am4.configuration

import com.brivirel.am4.core.local.data
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventType
import com.brivirel.am4.core.model.BlackList
import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.event.AmEventType

internal class AnalyticsEventsFilter(private val blackList: BlackList?) {

  fun isEligibleLocally(event: AmEvent): Boolean {
    return !isAnalyticEvent(event) || allowedLocally(event.name)
  }

  fun isEligibleRemotely(event: EventEntity): Boolean {
    return !isAnalyticEvent(event) ||
      allowedRemotely(event.data.data().get("name"))
  }

  private fun isAnalyticEvent(event: EventEntity): Boolean {
    return event.type == EventType.CUSTOM
  }

  private fun isAnalyticEvent(event: AmEvent): Boolean {
    return event.amType == AmEventType.CUSTOM
  }

  private fun allowedLocally(name: String): Boolean {
    // Matching ignores case, and a null blacklist or null list allows every name.
    return blackList?.local?.find { it.equals(name, ignoreCase = true) } == null
  }

  private fun allowedRemotely(name: String?): Boolean {
    // A null name equals no entry, so a custom event without a name is allowed.
    return blackList?.remote?.find { it.equals(name, ignoreCase = true) } == null
  }
}
