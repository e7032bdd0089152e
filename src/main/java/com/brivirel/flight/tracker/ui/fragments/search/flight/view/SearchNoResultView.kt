/*
 * Shows one of two "no results" layouts inside this frame, chosen by onboardingMode, and wires
 * their buttons. The constructor inflates the regular layout, and each later change of
 * onboardingMode throws away the current children and inflates the other layout. The regular
 * layout has a support-mail button and a refresh button, while the onboarding layout has only a
 * refresh button. Every refresh button calls refreshSearchLister when it is clicked, not when it
 * is wired, so the callback can be set after inflation.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.databinding.ScrollImageButtonsBinding
import com.brivirel.flight.tracker.databinding.ScrollTextImagesBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SearchNoResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

  private fun createEmailIntent(subject: String, body: String): Intent {
    return Intent(Intent.ACTION_SEND).apply {
      type = "text/plain"
      putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
      putExtra(Intent.EXTRA_SUBJECT, subject)
      putExtra(Intent.EXTRA_TEXT, body)
    }
  }

  /**
   * Uri.encode escapes the spaces and newlines in subject and body so they survive inside the
   * mailto query string.
   */
  private fun createMailToIntent(subject: String, body: String): Intent {
    return Intent(Intent.ACTION_SENDTO).apply {
      data = Uri.parse(
          "mailto:support@mail.example?subject=${Uri.encode(subject)}&body=${Uri.encode(
              body
          )}")
    }
  }

  var onboardingMode: Boolean = false
    set(value) {
      // Only a real change re-inflates, so setting the same value again keeps the current views
      // and listeners.
      if (field != value) {
        field = value
        inflateState()
      }
    }

  var refreshSearchLister: (() -> Unit)? = null


  init {
    inflateState()
  }

  private fun inflateState() {
    // Without clearing, toggling the mode would stack both layouts in the frame.
    removeAllViews()
    val contentView = LayoutInflater.from(context)
        .inflate(
            if (onboardingMode) LayoutIds.onboardingNoResult else LayoutIds.regularNoResult,
            null,
            false
        )
    addView(contentView)
    if (onboardingMode)
      setupOnboardingState(contentView)
    else
      setupRegularState(contentView)
  }

  private fun setupRegularState(view: View) {
    ScrollTextImagesBinding.bind(view).apply {
      button.setOnClickListener { sendSupportEmail() }
      rightSectionButton.setOnClickListener { refreshSearchLister?.invoke() }
    }
  }

  private fun setupOnboardingState(view: View) {
    ScrollImageButtonsBinding.bind(view).apply {
      alertButton.setOnClickListener { refreshSearchLister?.invoke() }
    }
  }

  /**
   * Tries the mailto SENDTO intent first, then a plain SEND intent, and shows a toast if neither
   * resolves. Any exception, such as one from startActivity, is recorded in Crashlytics and not
   * rethrown.
   */
  private fun sendSupportEmail() {
    try {
      val subject = "PlanesLive Search issue"

      val body = "\n\n-----------------------\nAppVersion: com.brivirel.flight.tracker: 1.44.4(134)"
      val mailToIntent = createMailToIntent(subject, body)
      // Prefer a mailto: intent, fall back to a plain send intent, otherwise tell the user
      when {
        mailToIntent.resolveActivity(context.packageManager) != null ->
          context.startActivity(
              Intent.createChooser(
                  mailToIntent,
                  "Send mail using: "
              )
          )

        // A new SEND intent is built for the chooser here, separate from the one used in the
        // resolve check.
        createEmailIntent(subject, body).resolveActivity(context.packageManager) != null ->
          context.startActivity(
              Intent.createChooser(
                  createEmailIntent(subject, body),
                  "Send mail using: "
              )
          )

        else -> Toast.makeText(
            context,
            "Unable to open Email client",
            Toast.LENGTH_SHORT
        ).show()
      }
    } catch (exp: Exception) {
      FirebaseCrashlytics.getInstance().recordException(exp)
    }

  }
}
