/*
 * Connects the BigFoot logging registry to AppMessages4. User properties pass straight through.
 * Every event that is not of the MARKETING type is rewrapped as an AppMessages4 custom event,
 * which carries the original data plus the event source.
 */
package com.brivirel.am4.bigfoot

import com.brivirel.am4.AppMessages4
import com.brivirel.am4.event.CustomEvent
import com.brivirel.bigfoot.logger.registery.RegisteryAppEventLogger
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType

internal class AppMessages4EventLogger : RegisteryAppEventLogger() {

  override fun setProperty(key: String, value: String) {
    AppMessages4.setUserProperty(key, value)
  }

  override fun event(event: BigFootEvent) {
    // Events of MARKETING type are dropped here and never reach AppMessages4.
    if (event.type == BigFootEventType.MARKETING) return
    val amEvent = InnerBigFootEvent(event)
    AppMessages4.event(amEvent)
  }

  override fun provideRegisteryFlavor(): String = AM4_REGISTERY_FLAVOR

  private class InnerBigFootEvent(event: BigFootEvent) : CustomEvent(event.uniqueName) {

    init {
      data.putAll(event.data)
      putNullableString(KEY_BIG_FOOT_SOURCE, event.eventSource)
    }
  }

  private companion object {

    const val AM4_REGISTERY_FLAVOR = "AM4"
    private const val KEY_BIG_FOOT_SOURCE = "bf_event_source"
  }
}
