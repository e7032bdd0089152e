/*
 * Models three verification outcomes: Error, Success carrying user info and available products,
 * and InvalidPurchases. Both failure cases default info to ErrorDetails().
 */
package com.dormevan.monopoly.contracts

import com.dormevan.core.serialization.ErrorDetails
import com.dormevan.monopoly.AvailableProducts
import com.dormevan.monopoly.UserInfo

internal sealed interface VerificationResult {
  data class Error(
    val message: String,
    val errorType: String,
    val info: ErrorDetails = ErrorDetails()
  ) : VerificationResult

  data class Success(
    val userInfo: UserInfo,
    val availableProducts: AvailableProducts
  ) : VerificationResult

  data class InvalidPurchases(val message: String, val info: ErrorDetails = ErrorDetails()) :
      VerificationResult
}
