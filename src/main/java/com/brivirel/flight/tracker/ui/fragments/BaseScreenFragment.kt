/*
 * Base for screen fragments: the layout id goes to the Fragment constructor, and an event logger
 * is injected lazily from Koin.
 */
package com.brivirel.flight.tracker.ui.fragments

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.brivirel.flight.tracker.analytics.AppEventLogger
import org.koin.android.ext.android.inject

abstract class BaseScreenFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    protected val appEventLogger: AppEventLogger by inject()
}
