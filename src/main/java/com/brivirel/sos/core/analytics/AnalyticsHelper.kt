package com.brivirel.sos.core.analytics

import com.brivirel.am4.configuration.AppMessages4Extension
import com.brivirel.android.event.manual.PremiumOptionSelectedEvent
import com.brivirel.android.event.manual.PremiumScreenClosedEvent
import com.brivirel.android.event.manual.PremiumScreenShownEvent
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.AppEvent
import com.brivirel.sos.SosLog

object AnalyticsHelper {

    /**
     * Tracking PremiumScreenShownEvent
     * @param screenId premium screen id
     * @param source source of the premium screen
     * @param args (optional) additional arguments
     * */
    fun trackPremiumScreenShown(
        screenId: String?,
        source: String?,
        args: Map<String, String>? = null
    ) {
        // A missing screenId or source drops the event. It is only logged as an error, never
        // thrown.
        if (screenId == null || source == null) {
            SosLog.e("Can't track PremiumScreenShownEvent. ScreenId or source is null")
            return
        }
        // Args are attached before logEvent so that they are sent with the event.
        val event = PremiumScreenShownEvent(screenId, source).also {
            attachArgs(it, args)
        }
        BigFoot.logEvent(event)
        // Only the shown event updates the screen id for app messages. The option-selected and
        // closed events leave it unchanged.
        AppMessages4Extension.setScreenId(screenId)
        SosLog.d("PremiumScreenShownEvent is logged")
    }

    /**
     * Tracking PremiumOptionSelectedEvent
     * @param screenId premium screen id
     * @param source source of the premium screen
     * @param productId product which is selected
     * @param args (optional) additional arguments
     * */
    fun trackPremiumOptionSelected(
        screenId: String?,
        source: String?,
        productId: String?,
        args: Map<String, String>? = null
    ) {
        if (screenId == null || source == null || productId == null) {
            SosLog.e("Can't track PremiumOptionSelectedEvent. ScreenId or source or productId is null")
            return
        }
        // The constructor takes productId before source, which is not the order of this method's
        // parameters.
        val event = PremiumOptionSelectedEvent(screenId, productId, source).also {
            attachArgs(it, args)
        }
        BigFoot.logEvent(event)
        SosLog.d("PremiumOptionSelectedEvent is logged")
    }

    /**
     * Tracking PremiumScreenClosedEvent
     * @param screenId premium screen id
     * @param source source of the premium screen
     * @param args (optional) additional arguments
     * */
    fun trackPremiumScreenClosed(
        screenId: String?,
        source: String?,
        args: Map<String, String>? = null
    ) {
        if (screenId == null || source == null) {
            SosLog.e("Can't track PremiumScreenClosedEvent. ScreenId or source is null")
            return
        }
        val event = PremiumScreenClosedEvent(screenId, source).also { bfEvent ->
            attachArgs(bfEvent, args)
        }
        BigFoot.logEvent(event)
        SosLog.d("PremiumScreenClosedEvent is logged")
    }

    /**
     * A null map attaches nothing. Otherwise every entry is attached in the map's iteration order.
     */
    private fun attachArgs(bfEvent: AppEvent, args: Map<String, String>?) {
        if (args == null) return
        for ((key, value) in args) {
            bfEvent.attach(key, value)
        }
    }
}
