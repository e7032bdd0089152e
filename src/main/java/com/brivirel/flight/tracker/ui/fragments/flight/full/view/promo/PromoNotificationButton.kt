/*
 * A FrameLayout that inflates ImageLabelBinding into itself and shows a label between two images.
 * setFree switches both the label text and a single shared tint between a free look and a paid
 * look. On right-to-left locales, the trailing image is turned 180 degrees after layout.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view.promo

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerColors
import com.brivirel.flight.tracker.databinding.ImageLabelBinding

import java.util.Locale

@StabilityInferred(parameters = 0)
class PromoNotificationButton @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr) {

    private val binding = ImageLabelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The direction is read from the default Locale at construction time, not from the view's
     * resolved layout direction, so a later locale change does not flip the image again.
     */
    init {
        val locale = Locale.getDefault()
        val layoutDirection = TextUtils.getLayoutDirectionFromLocale(locale)

        // Mirror the trailing image for right-to-left locales once it has been measured
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            // Before the first layout, width and height are 0, so setting the pivot here would put
            // it at the corner. post defers the flip until the size is known.
            binding.secondImage.post {
                binding.secondImage.flipForRtl()
            }
        }

    }

    /**
     * A 180-degree rotation about the centre reverses the image both horizontally and vertically;
     * scaleX is left unchanged.
     */
    private fun ImageView.flipForRtl() {
        pivotX = width / 2f
        pivotY = height / 2f
        rotation = 180f
    }

    /**
     * One colour tints both images, the label text and the root background. The root must have a
     * background drawable for setTint to apply.
     */
    private fun applyTint(@ColorRes colorInt: Int) {
        val color = ContextCompat.getColor(context, colorInt)
        ImageViewCompat.setImageTintList(binding.firstImage, ColorStateList.valueOf(color))
        binding.label.setTextColor(color)
        ImageViewCompat.setImageTintList(binding.secondImage, ColorStateList.valueOf(color))
        binding.root.background.setTint(color)
    }

    /**
     * Each call sets both the tint and the text, so the button can switch back and forth between
     * the purple free state and the light-red paid state.
     */
    fun setFree(isFree: Boolean) {
        if (isFree) {
            applyTint(TrackerColors.colorPurple)
            binding.label.text = context.getText(StringRes2.promoNotificationFree)
        } else {
            applyTint(TrackerColors.colorLightRed)
            binding.label.text = context.getText(StringRes2.promoNotificationPaid)
        }
    }
}
