// Stand-in for the page indicator library (com.rd), which no served registry carries: a row of
// dots, one per page, with the selected one filled; only the members the app calls.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.rd.draw.data.RtlMode;

import java.util.Locale;

public class PageIndicatorView2 extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count;
    private int selection = 0;
    private RtlMode rtlMode = RtlMode.Off;

    public PageIndicatorView2(Context context) {
        this(context, null);
    }

    public PageIndicatorView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot radius is fixed at 3dp here, and attrs only reach View; the library also reads
        // its indicator attributes, such as radius, count and colours, from XML.
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = Math.max(0, Math.min(selection, count - 1));
        invalidate();
    }

    public void setRtlMode(RtlMode mode) {
        rtlMode = mode == null ? RtlMode.Off : mode;
        invalidate();
    }

    private boolean isRtl() {
        switch (rtlMode) {
            case On:
                return true;
            case Auto:
                return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
            default:
                return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * radius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            int slot = isRtl() ? count - 1 - i : i;
            float x = getPaddingLeft() + radius * 2 + slot * radius * 4;
            paint.setStyle(i == selection ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setAlpha(i == selection ? 255 : 128);
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
