/*
 * Progress view that draws flight history through a HistoryFlightRenderer bound to this view.
 */
package com.brivirel.flight.tracker.ui.view.custom.progress

import android.content.Context
import android.util.AttributeSet
import com.brivirel.flight.tracker.ui.view.custom.progress.renderer.FlightProgressRenderer
import com.brivirel.flight.tracker.ui.view.custom.progress.renderer.HistoryFlightRenderer

class HistoryFlightProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseFlightProgressView(context, attrs, defStyleAttr) {
    /**
     * Builds a new HistoryFlightRenderer given this view; the base class calls this once, through
     * its lazy renderer.
     */
    override fun createRenderer(): FlightProgressRenderer {
        return HistoryFlightRenderer(this)
    }

}
