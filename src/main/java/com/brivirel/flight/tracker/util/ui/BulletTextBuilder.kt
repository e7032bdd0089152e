package com.brivirel.flight.tracker.util.ui

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan

/**
 * Builds a list text with one line per item, each led by the bullet drawable drawn at size x size
 * pixels. Without a drawable the lines have no bullet.
 */
object BulletTextBuilder {

    fun buildBulletList(bullet: Drawable?, items: List<String>, size: Int): CharSequence {
        bullet?.setBounds(0, 0, size, size)
        val builder = SpannableStringBuilder()
        items.forEachIndexed { index, item ->
            if (index > 0) builder.append('\n')
            if (bullet != null) {
                val start = builder.length
                builder.append(' ')
                builder.setSpan(ImageSpan(bullet, ImageSpan.ALIGN_BOTTOM), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append("  ")
            }
            builder.append(item)
        }
        return builder
    }
}
