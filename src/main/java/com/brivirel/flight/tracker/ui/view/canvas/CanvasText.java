/*
 * Draws one line of text on a Canvas with a paint it either owns or is given, and caches the
 * text's pixel bounds so callers can lay it out before drawing. Every constructor and setText call
 * measure, which fills the bounds fields and an alignment shift that draw then subtracts from the
 * x position.
 */
package com.brivirel.flight.tracker.ui.view.canvas;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

public class CanvasText {

    /**
     * Scratch rectangle shared by all instances; measure copies its values into fields right away,
     * so it holds nothing between calls.
     */
    private static Rect TEXT_BOUNDS = new Rect();
    private static TextPaint DEFAULT_PAINT = createDefaultPaint();

    public int boundsLeft;
    public int boundsRight;
    public int boundsTop;
    public int boundsBottom;
    /**
     * offset of bounds from drawX
     */
    public float offsetX;
    /**
     * offset of bounds from drawY
     */
    public float offsetY;

    protected TextPaint paint;
    protected String text;

    int alignOffset = 0;

    public CanvasText(String text, float textSize, Typeface typeface) {
        this(text, textSize, typeface, Paint.Align.LEFT);
    }

    public CanvasText(String text, float textSize, Typeface typeface, Paint.Align align) {
        this.text = text;
        // Copies the default paint so that typeface, size and alignment changes stay local to this
        // instance.
        this.paint = new TextPaint(DEFAULT_PAINT);
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setTextAlign(align);

        measure();
    }

    public CanvasText(String text, TextPaint paint) {
        this.text = text;
        // The given paint is kept, not copied; changing it later alters drawing, but the bounds
        // update only on the next measure.
        this.paint = paint;
        measure();
    }

    public CanvasText setText(String text) {
        this.text = text;
        measure();
        return this;
    }

    public void draw(Canvas canvas, float drawX, float drawY) {
        canvas.drawText(text, offsetX + drawX - alignOffset, offsetY + drawY, paint);
    }

    public static TextPaint createDefaultPaint() {
        return createPaint(false);
    }

    public static TextPaint createPaint(boolean dropShadow) {
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.WHITE);
        if (dropShadow) {
            paint.setShadowLayer(1f, 1f, 1f, Color.BLACK);
        }
        return paint;
    }

    protected void measure() {
        // text must be non-null here because its length is read.
        paint.getTextBounds(text, 0, text.length(), TEXT_BOUNDS);

        // shift the bounds by the left edge depending on the text alignment
        if (paint.getTextAlign() == Paint.Align.LEFT) {
            // Example: left-aligned bounds with left 2 and right 50 give alignOffset 2 and bounds
            // 0 to 48, and draw shifts x back by 2 so the ink starts at drawX plus offsetX.
            alignOffset = TEXT_BOUNDS.left;
        } else if (paint.getTextAlign() == Paint.Align.RIGHT) {
            alignOffset = -TEXT_BOUNDS.left;
        } else alignOffset = 0;

        boundsLeft = TEXT_BOUNDS.left - alignOffset;
        boundsRight = TEXT_BOUNDS.right - alignOffset;
        boundsTop = TEXT_BOUNDS.top;
        boundsBottom = TEXT_BOUNDS.bottom;
    }

    public float getWidth() {
        // Always equals the measured right minus left, since alignOffset cancels out.
        return (float) boundsRight - boundsLeft;
    }
}
