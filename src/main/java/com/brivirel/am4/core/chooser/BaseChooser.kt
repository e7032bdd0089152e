/*
 * Extends Chooser with two helpers for subclasses: forwarding events to SessionManager and drawing
 * one element by integer weight.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.SessionManager
import com.brivirel.am4.event.AmEvent

internal abstract class BaseChooser<Result, RequiredResult, Context> : Chooser<Result, RequiredResult, Context>() {

    protected fun sendEvent(event: AmEvent) {
        SessionManager.event(event)
    }

    /**
     * Each element is added with the weight from the given extension lambda before a single
     * element is drawn.
     */
    protected fun <T> randomize(elements: List<T>, weight: T.() -> Int): T {
        val weightedRandom = WeightedRandom<T>()
        elements.forEach { weightedRandom.add(it.weight(), it) }
        return weightedRandom.random()
    }

}
