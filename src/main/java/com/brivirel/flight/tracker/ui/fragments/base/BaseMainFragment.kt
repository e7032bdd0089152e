package com.brivirel.flight.tracker.ui.fragments.base

import androidx.annotation.LayoutRes
import com.brivirel.flight.tracker.ui.activities.main.model.MainViewModel
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class BaseMainFragment(@LayoutRes layoutRes: Int) : BaseToolbarFragment(layoutRes) {

    /**
     * Resolved from the host activity through Koin, so every fragment in the same activity shares
     * a single MainViewModel instance.
     */
    protected val mainViewModel: MainViewModel by activityViewModel()

}
