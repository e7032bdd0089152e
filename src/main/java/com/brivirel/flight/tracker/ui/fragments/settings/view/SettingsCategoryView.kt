/*
 * A settings row view that inflates an icon-and-label layout into itself. When it is built from
 * XML, it fills the icon and label from its styled attributes. Code can replace the label later
 * with plain text or a string resource.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.brivirel.flight.tracker.StyleableIds
import com.brivirel.flight.tracker.databinding.ImageTextItemBinding

class SettingsCategoryView @JvmOverloads constructor(
    context: Context, attrSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr) {

    private val binding = ImageTextItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Views created in code get no attribute set, so their icon and label stay empty until setText
     * or setTextResource is called.
     */
    init {
        if (attrSet != null) {
            applyAttributes(context, attrSet)
        }
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.SettingsCategoryView, 0, 0)
        binding.secondIconView.setImageDrawable(ta.getDrawable(StyleableIds.SettingsCategoryView_icon))
        binding.labelView.text = ta.getText(StyleableIds.SettingsCategoryView_text)
        ta.recycle()
    }

    fun setTextResource(@StringRes text: Int) = setText(context.getText(text))

    fun setText(text: CharSequence) {
        binding.labelView.text = text
    }
}
