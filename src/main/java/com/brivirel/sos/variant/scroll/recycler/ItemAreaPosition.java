package com.brivirel.sos.variant.scroll.recycler;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Where a tracked item lies against the visible range, as OnItemScrollListener reports it:
 * 0 before it, 1 visible, 2 at or past its end.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({0, 1, 2})
public @interface ItemAreaPosition {
}
