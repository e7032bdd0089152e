/*
 * Draws single lines of text so that the given y is the top of the line rather than the baseline.
 * updateSizes turns the Paint's FontMetrics into five offsets measured down from that top, the
 * getters expose them for layout, and drawText adds the baseline offset to y. With font padding
 * off, the space above the ascent and below the descent is dropped, so the line becomes shorter.
 */
package com.brivirel.maps.commons.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Places the top of the text line (not the baseline) at zero coordinates. This helps when it needs to precisely
 * calculate where the text is drawn to the screen.
 * <p/>
 * By default, includes font padding.
 */
public class TextPainter {
    private final Paint mPaint;
    private final Rect mTmpBounds = new Rect();
    /**
     * Offsets below the line top, all set by updateSizes; the top offset is always 0.
     */
    private float mAbsoluteTop;
    private float mAbsoluteAscent;
    private float mAbsoluteBaseline;
    private float mAbsoluteDescent;
    private float mAbsoluteBottom;
    private boolean mIncludeFontPadding = true;


    private static final int COLOR_DEBUG_TOP = Color.parseColor("#9228D8");
    private static final int COLOR_DEBUG_ASCENT = Color.parseColor("#3DE134");
    private static final int COLOR_DEBUG_BASELINE = Color.parseColor("#FC0D1B");
    private static final int COLOR_DEBUG_DESCENT = Color.parseColor("#2568FB");
    private static final int COLOR_DEBUG_BOTTOM = Color.parseColor("#FD8A25");

    /**
     * You probably want to create the instance of the paint with {@link android.text.TextPaint#ANTI_ALIAS_FLAG} flag
     */
    public TextPainter(Paint paint) {
        mPaint = paint;
        // Metrics are read once here, and updateSizes recomputes from this snapshot rather than
        // from the Paint.
        mFontMetrics = paint.getFontMetrics();
        updateSizes();
    }

    private final Paint.FontMetrics mFontMetrics;

    public void updateSizes() {
        mAbsoluteTop = 0;

        if (mIncludeFontPadding) {
            // With top -20, ascent -16, descent 4 and bottom 6: ascent 4, baseline 20, descent 24,
            // bottom 26.
            mAbsoluteAscent = mFontMetrics.ascent - mFontMetrics.top;
            mAbsoluteBaseline = -mFontMetrics.top;
            mAbsoluteDescent = mAbsoluteBaseline + mFontMetrics.descent;
            mAbsoluteBottom = mAbsoluteBaseline + mFontMetrics.bottom;
        } else {
            final float ascentDiff = mFontMetrics.ascent - mFontMetrics.top;

            // Same metrics without padding: ascentDiff 4, so ascent 0, baseline 16, descent 20,
            // and bottom equals descent at 20.
            mAbsoluteAscent = mAbsoluteTop;
            mAbsoluteBaseline = -mFontMetrics.top - ascentDiff;
            mAbsoluteDescent = mAbsoluteBaseline + mFontMetrics.descent;
            mAbsoluteBottom = mAbsoluteDescent;
        }
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        mPaint.setShadowLayer(radius, dx, dy, color);
    }

    /**
     * Additional padding where mean line is in the middle.
     * By default is true.
     */
    public void setIncludeFontPadding(boolean val) {
        mIncludeFontPadding = val;
        updateSizes();
    }

    /**
     * The line height equals the bottom offset because the top offset is 0.
     */
    public float getLineHeight() {
        return mAbsoluteBottom;
    }

    public float getAbsoluteTop() {
        return mAbsoluteTop;
    }

    public float getAbsoluteAscent() {
        return mAbsoluteAscent;
    }

    public float getAbsoluteBaseline() {
        return mAbsoluteBaseline;
    }

    public float getAbsoluteDescent() {
        return mAbsoluteDescent;
    }

    public float getAbsoluteBottom() {
        return mAbsoluteBottom;
    }

    public float calculateMeanLine(String line) {
        // Bounds are relative to the baseline, so their top is negative above it; baseline 20 with
        // bounds.top -12 gives 8, the y of the glyphs' top edge below the line top. Each call
        // overwrites the shared mTmpBounds.
        mPaint.getTextBounds(line, 0, line.length(), mTmpBounds);
        return mAbsoluteBaseline + mTmpBounds.top;
    }

    /**
     * Draw text. Y is the top of the text line.
     */
    public void drawText(Canvas canvas, String line, float x, float y) {
        drawText(canvas, line, x, y, false);
    }

    /**
     * @see #drawText(Canvas, String, float, float)
     */
    public void drawText(Canvas canvas, String line, float x, float y, boolean debug) {
        // Canvas.drawText expects a baseline y, so adding the baseline offset turns the line-top y
        // into one.
        canvas.drawText(line, x, mAbsoluteBaseline + y, mPaint);
        if (debug) drawDebugInfo(canvas, line, x, y);
    }

    public Paint getPaint() {
        return mPaint;
    }

    public void drawDebugInfo(Canvas canvas, String line, float x, float y) {
        final float lineWidth = mPaint.measureText(line);
        // A fresh Paint for each call keeps the debug colours off mPaint.
        final Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(COLOR_DEBUG_TOP);
        canvas.drawLine(x, y + mAbsoluteTop, x + lineWidth, y + mAbsoluteTop, p);
        p.setColor(COLOR_DEBUG_ASCENT);
        canvas.drawLine(x, y + mAbsoluteAscent, x + lineWidth, y + mAbsoluteAscent, p);
        p.setColor(COLOR_DEBUG_BASELINE);
        canvas.drawLine(x, y + mAbsoluteBaseline, x + lineWidth, y + mAbsoluteBaseline, p);
        p.setColor(COLOR_DEBUG_DESCENT);
        canvas.drawLine(x, y + mAbsoluteDescent, x + lineWidth, y + mAbsoluteDescent, p);
        p.setColor(COLOR_DEBUG_BOTTOM);
        canvas.drawLine(x, y + mAbsoluteBottom, x + lineWidth, y + mAbsoluteBottom, p);
        p.setColor(Color.CYAN);
        // A cyan dot of radius 5 marks the (x, y) origin that was passed in.
        canvas.drawOval(new RectF(x - 5, y - 5, x + 5, y + 5), p);
    }
}
