/*
 * A concrete screen variant for the limited-time offer. It passes the screen id, spot and activity
 * class unchanged to PlanesScreenVariant.
 */
package com.brivirel.flight.tracker.ui.activities.subs.lto

import com.brivirel.flight.tracker.ui.activities.subs.PlanesScreenVariant
import com.brivirel.sos.core.ui.activity.ScreenVariantActivity

class LtoScreenVariant(
    screenId: String,
    spot: String,
    variantClass: Class<out ScreenVariantActivity>
) : PlanesScreenVariant(screenId, spot, variantClass)
