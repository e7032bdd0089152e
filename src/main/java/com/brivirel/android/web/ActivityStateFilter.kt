/*
 * Predicate that passes only activity-state pairs whose first value equals 100.
 */
package com.brivirel.android.web

import android.util.Pair

internal object ActivityStateFilter : (Pair<Int, *>) -> Boolean {

  override fun invoke(activityState: Pair<Int, *>): Boolean {
    return activityState.first == 100
  }
}
