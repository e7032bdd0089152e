/*
 * Inflates a row layout into this FrameLayout and, when the view comes from XML, copies an icon, a
 * divider tint and two texts from its styled attributes onto the row's views. The attributes are
 * read once, at construction; nothing here changes the row afterwards.
 */
package com.brivirel.flight.tracker.ui.fragments.whats_new.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brivirel.flight.tracker.StyleableIds
import com.brivirel.flight.tracker.databinding.RowItemBinding

class WhatsNewFeatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so the row is already inflated when applyAttributes runs;
     * attachToParent true makes the row a child of this view.
     */
    private val binding = RowItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (attrs != null) {
            applyAttributes(context, attrs)
        }
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        with (context.obtainStyledAttributes(attrs, StyleableIds.WhatsNewFeatureView, 0, 0)) {

            binding.iconImage.setImageDrawable(getDrawable(StyleableIds.icon))
            binding.dividerView.backgroundTintList = ColorStateList.valueOf(getColor(StyleableIds.dividerTint, 0))
            binding.valueText.text = getText(StyleableIds.valueText)
            binding.titleText.text = getText(StyleableIds.titleText)

            // Must come after every read, because the TypedArray cannot be read once recycled.
            recycle()
        }
    }
}
