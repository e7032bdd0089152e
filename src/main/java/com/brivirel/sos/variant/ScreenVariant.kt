package com.brivirel.sos.variant

import android.os.Bundle
import com.brivirel.am4.action.LaunchAction

public abstract class ScreenVariant {

    /**
     * Register to perform screen variant implementation specific launch action
     * @param spot Key spot
     * @param action optional action applied before launching
     * @param bundle optional argument passed to the Fragment/Activity
     */
    public abstract fun launch(
        spot: String,
        action: LaunchAction? = null,
        bundle: Bundle? = null
    )

    /**
     * Creates extras holding the class name of this ScreenVariant
     */
    open fun extras(): Bundle {
        // A new Bundle on each call, so callers may add to it freely.
        val bundle = Bundle()
        // The runtime subclass name, not ScreenVariant.
        bundle.putString("screen variant", javaClass.name)
        return bundle
    }
}
