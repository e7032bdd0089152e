/*
 * Accepts only CUSTOM and EXPERIMENT events. Every other event type yields false for the registery
 * it filters.
 */
package com.brivirel.android.logger.consumer

import com.brivirel.bigfoot.logger.registery.IEventRegisteryFilter
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType

class DefaultAmplitudeEventsFilter : IEventRegisteryFilter {

    override fun filter(param: BigFootEvent): Boolean =
        param.type == BigFootEventType.CUSTOM || param.type == BigFootEventType.EXPERIMENT
}
