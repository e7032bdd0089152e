/*
 * Builds a Paint from an Android text appearance style by applying the style to a temporary
 * TextView and copying its paint and default text colour.
 */
package com.brivirel.maps.commons.utils;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * Creates an instance of Paint, based on given style.
 */
public class TextAppearanceParser {
    public static Paint parse(Context context, int style) {
        Paint paint = new Paint();
        // A style of -1 returns a plain default Paint without creating a TextView.
        if (style == -1) {
            return paint;
        }
        TextView textView = new TextView(context);
        textView.setTextAppearance(context, style);

        paint.set(textView.getPaint());
        paint.setColor(textView.getTextColors().getDefaultColor());

        return paint;
    }
}
