package com.brivirel.ktandroid.platform.os

import android.os.Bundle

/**
 * Creates a new [Bundle] instance and fills it according to [init].
 *
 * The following two statements are equivalent:
 * ```
 * bundle { putString("key", "value") }
 * Bundle().apply { putString("key", "value") }
 * ```
 *
 * @param capacity the initial capacity of the Bundle. The default is 10.
 */
inline fun bundle(
  capacity: Int = 10,
  init: Bundle.() -> Unit
): Bundle {
  // Capacity only presizes the bundle; more entries still fit.
  val bundle = Bundle(capacity)
  // init fills the bundle before it is returned, so the caller receives it populated.
  bundle.init()
  return bundle
}
