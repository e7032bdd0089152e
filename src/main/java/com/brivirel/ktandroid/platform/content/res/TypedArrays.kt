/*
 * Runs a block on a TypedArray, recycling it even if the block throws.
 */
package com.brivirel.ktandroid.platform.content.res

import android.content.res.TypedArray

inline fun TypedArray.use(body: TypedArray.() -> Unit) {
  try {
    body()
  } finally {
    recycle()
  }
}
