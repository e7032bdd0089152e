/*
 * A rounded two-line button with title and subtitle labels whose colours switch between an accent
 * scheme and a plain scheme. The layout is inflated into this frame when the view is built.
 * setTexts fills both labels, and setColorScheme sets the background drawable and the text
 * colours, so it can be called again to switch schemes.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.TrackerStrings
import com.brivirel.flight.tracker.databinding.TwoLabelBinding

class TwoLinesRoundedButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : FrameLayout(
  context,
  attrs,
  defStyleAttr,
  defStyleRes
) {
  /**
   * Inflated without attaching, added by hand, then bound; the binding wraps the same view that
   * sits in this frame.
   */
  private val binding: TwoLabelBinding =
    LayoutInflater.from(context).inflate(LayoutIds.twoLinesButton, this, false).also {
      addView(it)
    }.let {
      TwoLabelBinding.bind(it)
    }

  /**
   * The title goes into textView5 and the subtitle into textView.
   */
  fun setTexts(title: String, subtitle: String) {
    binding.apply {
      textView.text = subtitle
      textView5.text = title
    }
  }

  fun setColorScheme(isAccent: Boolean) {
    binding.apply {

      // The Triple is destructured by position, so each id list must stay in the order background,
      // subtitle, title.
      val (bgTint, subTitleColor, titleColor)
          = if (isAccent) {
        Triple(
            TrackerStrings.accentButtonBackground,
            TrackerStrings.accentButtonSubtitle,
            TrackerStrings.accentButtonTitle
        )
      } else {
        Triple(
            TrackerStrings.buttonBackground,
            TrackerStrings.buttonSubtitle,
            TrackerStrings.buttonTitle
        )
      }

      // A new rounded drawable is set on each call before tinting, so the tint never builds on the
      // previous scheme's drawable.
      root.background =
          AppCompatResources.getDrawable(context, TrackerDrawables.roundedButtonBackground)
      root.background.setTint(resources.getColor(bgTint, context.theme))

      textView5.setTextColor(context.getColor(titleColor))
      textView.setTextColor(context.getColor(subTitleColor))
    }
  }
}
