/*
 * A frame holding one tip button, which reports a fixed sample query to an optional listener;
 * setButtonBackground recolours that button.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import com.brivirel.flight.tracker.databinding.ButtonTextItemBinding

/**
 * A view with a single search tip button; clicking it passes the sample query "AA100" to [listener].
 */
class SearchTipsView @JvmOverloads constructor(
    context: Context, attrSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr) {

    interface OnTipSelectedListener {
        fun onTipSelected(tip: String)
    }

    /**
     * The tip layout is inflated and attached to this frame at once, so the button exists before
     * init sets its click handler.
     */
    private val binding = ButtonTextItemBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: OnTipSelectedListener? = null

    init {
        binding.button.setOnClickListener {
            notifyTipClicked()
        }
    }

    private fun notifyTipClicked() {
        listener?.onTipSelected("AA100")
    }

    /**
     * The color resource id is resolved to a color int and then used to tint the button's current
     * background drawable.
     */
    fun setButtonBackground(@ColorRes color: Int) =
        binding.button.background.setTint(context.getColor(color))

    companion object
}
