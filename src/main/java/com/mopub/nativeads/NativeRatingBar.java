/*
 * Tints a rating bar's star drawable with a color taken from the theme's accent color, which the
 * XML constructors let the ao_rating_color attribute override. Each constructor resolves the color
 * first and then calls init to apply it. Below API 21, init mutates the progress drawable and
 * gives it a SRC_ATOP color filter; on newer versions it tints the drawable directly.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.brivirel.ads.OptimizerLog;
import com.brivirel.flight.tracker.R;

public class NativeRatingBar extends AppCompatRatingBar {

    /**
     * Every constructor overwrites this with the resolved accent color. The attribute-reading
     * constructors may then overwrite it again with ao_rating_color.
     */
    private int mRatingBarColor = Color.BLACK;

    public NativeRatingBar(Context context) {
        super(context);
        parseAccentColor(context);
        init();
    }

    public NativeRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        init();
    }

    public NativeRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
        init();
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        parseAccentColor(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NativeRatingBar);
        // The accent color read just before is passed as the fallback, so the theme accent stays
        // in effect when the layout omits ao_rating_color.
        mRatingBarColor = a.getColor(R.styleable.NativeRatingBar_ao_rating_color, mRatingBarColor);
        a.recycle();
        init();
    }

    private void parseAccentColor(Context context) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Passing true resolves references, so typedValue.data ends up holding the final color
        // value rather than a reference.
        theme.resolveAttribute(androidx.appcompat.R.attr.colorAccent, typedValue, true);
        mRatingBarColor = typedValue.data;
    }

    private void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                Drawable ratingDrawable = getProgressDrawable();
                if (ratingDrawable != null) {
                    // mutate() gives this bar its own drawable state, so the color filter does not
                    // spread to other drawables loaded from the same resource.
                    ratingDrawable = ratingDrawable.mutate();
                    ratingDrawable.setColorFilter(mRatingBarColor, PorterDuff.Mode.SRC_ATOP);
                    setProgressDrawable(ratingDrawable);
                }
            } catch (Exception e) {
                // A failure is only logged, and the bar keeps its untinted drawable.
                OptimizerLog.e("NativeRatingBar", "Unable to create ProgressDrawable: %s", e.getMessage());
            }
        } else {
            getProgressDrawable().setTint(mRatingBarColor);
        }
    }
}
