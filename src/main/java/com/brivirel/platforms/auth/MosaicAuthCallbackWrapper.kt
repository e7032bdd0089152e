/*
 * Exposes MosaicAuth's suspend operations as callback methods for callers that do not use
 * coroutines. Each method launches a coroutine in the wrapper's scope and awaits the matching
 * MosaicAuth call. It then switches to the main dispatcher to call either the success callback
 * with the result or the error callback with a caught AuthException. The returned Job lets callers
 * cancel pending work. The default scope from callbackBased runs on the IO dispatcher with a
 * SupervisorJob, so one failed call does not cancel others launched in that scope.
 */
package com.brivirel.platforms.auth

import com.brivirel.android.analytics.DataCollectionConsent
import com.brivirel.platforms.auth.model.LoginWithCredentialsResult
import com.brivirel.platforms.auth.model.MosaicUser
import com.brivirel.platforms.auth.model.credentials.Credentials
import com.brivirel.platforms.auth.model.exception.AuthException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Wraps [MosaicAuth] with callback-style methods.
 */
fun MosaicAuth.callbackBased(
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) = MosaicAuthCallbackWrapper(scope)

/**
 * Every method launches its work in this scope, so cancelling the scope cancels all calls still
 * pending.
 */
class MosaicAuthCallbackWrapper(
  private val scope: CoroutineScope,
) {
  fun login(
    username: String,
    password: String,
    success: (MosaicUser) -> Unit,
    error: (e: AuthException) -> Unit = {},
  ): Job = scope.launch {
    try {
      // MosaicAuth.login throws ALREADY_LOGGED_IN when a user is already signed in, and that
      // AuthException reaches the error callback below.
      val result = MosaicAuth.login(username, password)
      ui {
        success(result)
      }
    } catch (e: AuthException) {
      ui {
        error(e)
      }
    }
  }

  fun loginWithCredentials(
    credentials: Credentials,
    dataCollectionConsent: DataCollectionConsent = DataCollectionConsent.NOT_DETERMINED,
    success: (LoginWithCredentialsResult) -> Unit,
    error: (e: AuthException) -> Unit = {},
  ): Job = scope.launch {
    try {
      val result = MosaicAuth.loginWithCredentials(credentials, dataCollectionConsent)
      ui {
        success(result)
      }
    } catch (e: AuthException) {
      ui {
        error(e)
      }
    }
  }

  fun register(
    email: String,
    password: String,
    dataCollectionConsent: DataCollectionConsent = DataCollectionConsent.NOT_DETERMINED,
    success: (String) -> Unit,
    error: (e: AuthException) -> Unit = {},
  ): Job = scope.launch {
    try {
      val result = MosaicAuth.register(email, password, dataCollectionConsent)
      ui {
        success(result)
      }
    } catch (e: AuthException) {
      ui {
        error(e)
      }
    }
  }

  fun forgotPassword(
    email: String,
    success: () -> Unit,
    error: (e: AuthException) -> Unit = {},
  ): Job = scope.launch {
    try {
      MosaicAuth.forgotPassword(email)
      ui {
        success()
      }
    } catch (e: AuthException) {
      ui {
        error(e)
      }
    }
  }

  fun currentUser(
    success: (MosaicUser) -> Unit,
    error: (e: AuthException) -> Unit = {},
  ): Job = scope.launch {
    try {
      val result = MosaicAuth.currentUser()
      ui {
        success(result)
      }
    } catch (e: AuthException) {
      ui {
        error(e)
      }
    }
  }

  fun logout(
    success: () -> Unit,
    error: (e: AuthException) -> Unit = {},
  ): Job = scope.launch {
    try {
      MosaicAuth.logout()
      ui {
        success()
      }
    } catch (e: AuthException) {
      ui {
        error(e)
      }
    }
  }

  // Runs the callback block on the main dispatcher.
  private suspend fun CoroutineScope.ui(block: suspend CoroutineScope.() -> Unit) {
    // Callbacks run on the main thread even though the work runs on the scope's dispatcher, which
    // is IO by default.
    withContext(Dispatchers.Main) {
      block()
    }
  }
}
