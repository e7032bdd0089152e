/*
 * Builds the analytics event for one rewarded-video load outcome, storing the result, retry number
 * and attempt number as strings in the inherited event data.
 */
package com.mopub.rewarded

import com.brivirel.android.event.manual.SegmentEvent
import com.brivirel.bigfoot.model.events.AppEvent

class RequestRewardedVideoEvent(
        result: RequestResult,
        requestNumber: Int,
        attempt: Int
) : AppEvent("Request Rewarded Video"), SegmentEvent {

    init {
        data.putString("Result", result.toString())
        data.putString("Request Number", requestNumber.toString())
        data.putString("Attempt", attempt.toString())
    }

}
