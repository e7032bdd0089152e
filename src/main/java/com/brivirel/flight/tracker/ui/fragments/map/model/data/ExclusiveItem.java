/*
 * Declares an empty abstract base type with no members, kept from code shrinking by @Keep.
 */
package com.brivirel.flight.tracker.ui.fragments.map.model.data;

import androidx.annotation.Keep;

@Keep
public abstract class ExclusiveItem {
}
