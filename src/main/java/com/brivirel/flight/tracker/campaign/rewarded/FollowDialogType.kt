/*
 * Sealed Parcelable base: subclasses must sit in this package and implement parceling.
 */
package com.brivirel.flight.tracker.campaign.rewarded

import android.os.Parcelable

sealed class FollowDialogType : Parcelable
