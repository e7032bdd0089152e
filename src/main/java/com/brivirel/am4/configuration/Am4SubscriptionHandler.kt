/*
 * Maps a subscription verification to a status string and stores it, together with the cancel
 * reason, as user properties through SessionManager. ready only logs and sends an AmTMReadyEvent.
 * The status comes from a small decision tree: is there a verification, is it active, is it
 * cancelled, and is it a trial.
 */
package com.brivirel.am4.configuration

import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.UserPropertiesKeys
import com.brivirel.am4.event.AmTMReadyEvent
import com.brivirel.am4.util.Am4Log
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification

internal object Am4SubscriptionHandler {

  private const val STATUS_PAID = "paid"
  private const val STATUS_TRIAL = "trial"
  private const val STATUS_FREE = "free"
  private const val STATUS_CANCELED_PAID = "cancelled_paid"
  private const val STATUS_CANCELED_TRIAL = "cancelled_trial"
  private const val STATUS_EXPIRED_TRIAL = "expired_trial"
  private const val STATUS_EXPIRED_PAID = "expired_paid"

  fun handle(verification: SubscriptionVerification?) {
    Am4Log.d("Subscription verification handling. Product id = ${verification?.productId}")
    val status = handleInternal(verification)
    Am4Log.d("Current user subscriprion status: $status")
    // The cancel reason is written on every call, as an empty string when the verification, its
    // data or the reason is null.
    SessionManager.setUserProperty(UserPropertiesKeys.amClientSubscriptionStatus, status)
    SessionManager.setUserProperty(
      UserPropertiesKeys.subscriptionCancelReason,
      verification?.data?.cancelReason.orEmpty()
    )
  }

  fun ready() {
    Am4Log.d("TM ready")
    SessionManager.event(AmTMReadyEvent())
  }

  private fun handleInternal(verification: SubscriptionVerification?): String {
    // A missing verification means a free user, so null gives "free".
    if (verification == null) {
      return STATUS_FREE
    }

    // Inactive verifications are never checked for cancellation, so an inactive cancelled trial
    // reports expired_trial.
    return if (verification.isActive) {
      activeState(verification)
    } else {
      expiredState(verification)
    }
  }

  private fun activeState(verification: SubscriptionVerification): String {
    // Null data, or any status other than CANCELLED, counts as premium.
    return when (verification.data?.status) {
      SubscriptionStatus.CANCELLED -> cancelledState(verification)
      else -> premiumState(verification)
    }
  }

  private fun premiumState(verification: SubscriptionVerification): String {
    // An isTrial that is null or false counts as paid, so an active verification with null data
    // gives "paid".
    return if (verification.data?.isTrial == true) {
      STATUS_TRIAL
    } else {
      STATUS_PAID
    }
  }

  private fun cancelledState(verification: SubscriptionVerification): String {
    return if (verification.data?.isTrial == true) {
      STATUS_CANCELED_TRIAL
    } else {
      STATUS_CANCELED_PAID
    }
  }

  private fun expiredState(verification: SubscriptionVerification): String {
    return if (verification.data?.isTrial == true) {
      STATUS_EXPIRED_TRIAL
    } else {
      STATUS_EXPIRED_PAID
    }
  }
}
