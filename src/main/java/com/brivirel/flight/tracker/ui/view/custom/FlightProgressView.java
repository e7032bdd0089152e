/*
 * Draws a vertical flight route between a filled start dot and an outlined end dot, with a plane
 * drawable sliding down it by a progress value clamped into minValue..maxValue. onMeasure builds
 * the dot rectangles, the route path and the drawable bounds from the size fields, then calls
 * updatePlanePosition, which turns progress into the plane's box; onDraw only reads these cached
 * shapes. Size setters therefore request a new layout, while the progress, colour and visibility
 * setters only recompute or repaint. With the plane shown, the route above it uses the active
 * paint and the route below it the inactive one; otherwise the whole route is inactive and dashed.
 */
package com.brivirel.flight.tracker.ui.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.brivirel.flight.tracker.R;

import p.u.b;

public final class FlightProgressView extends View {
    /**
     * Fills the start dot in the active colour; its style stays at the Paint default of FILL, so
     * the start dot is solid while the end dot is only stroked.
     */
    public final Paint pointPaint;
    public final Paint inactivePointPaint;
    public final Paint activeRoutePaint;
    public final Paint inactiveRoutePaint;
    /**
     * One straight segment from the bottom of the start dot to the top of the end dot, rebuilt on
     * each onMeasure pass that has a non-zero height.
     */
    public final Path routePath;

    @NonNull
    public Drawable planeDrawable;

    public final RectF startRect;
    public final RectF endRect;
    /**
     * Holds the plane's x and its unshifted y, both written by updatePlanePosition; planeBounds is
     * the box that is actually drawn and used for clipping.
     */
    public final PointF planePosition;
    public final RectF planeBounds;

    /**
     * The range defaults to 0..Long.MAX_VALUE, so progress starts at 0 and the plane sits at the
     * start dot until a real range is set.
     */
    public long maxValue;
    public long minValue;
    public long progress;
    public float pointSize;
    public float planeSize;
    public @ColorInt
    int activeColor;
    public @ColorInt int inactiveColor;

    public float routeStrokeWidth;
    public boolean planeVisible;

    public FlightProgressView(@NonNull Context context) {
        this(context, null);
    }

    public FlightProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);

        inactivePointPaint = new Paint();
        inactivePointPaint.setAntiAlias(true);
        inactivePointPaint.setStyle(Paint.Style.STROKE);

        activeRoutePaint = new Paint();
        activeRoutePaint.setAntiAlias(true);
        activeRoutePaint.setStyle(Paint.Style.STROKE);

        inactiveRoutePaint = new Paint();
        inactiveRoutePaint.setAntiAlias(true);
        inactiveRoutePaint.setStyle(Paint.Style.STROKE);

        routePath = new Path();

        // If the plane resource cannot be loaded, construction fails instead of leaving
        // planeDrawable null.
        final Drawable drawable = context.getDrawable(R.drawable.ic_plane_progress_arrived);
        if (drawable == null) {
            throw new IllegalStateException("Can't load drawable");
        }
        planeDrawable = drawable;

        startRect = new RectF();
        endRect = new RectF();
        planePosition = new PointF();
        planeBounds = new RectF();

        maxValue = Long.MAX_VALUE;
        minValue = 0;
        progress = minValue;
        planeVisible = true;
        pointSize = 1f;
        planeSize = 1f;
        routeStrokeWidth = 1f;

        activeColor = Color.BLACK;
        inactiveColor = Color.BLACK;

        if (attrs != null) {
            // Index 1 feeds the point size, 0 the plane size and 2 the route width, and each falls
            // back to a dimension resource; going through the setters makes them request a layout,
            // and the stroke setter also pushes the width into the stroked paints.
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlightProgressView, 0, 0);
            try {
                setPointSize(typedArray.getDimension(1, getResources().getDimension(R.dimen.flight_progress_view_point_size)));
                setPlaneSize(typedArray.getDimension(0, getResources().getDimension(R.dimen.flight_progress_view_plane_size)));
                setRouteStrokeWidth(typedArray.getDimension(2, getResources().getDimension(R.dimen.flight_progress_view_route_width)));
            } finally {
                typedArray.recycle();
            }
        }

        // Layout previews get a 0..100 range at 50, so the plane is drawn halfway down the route.
        if (isInEditMode()) {
            setMinValue(0);
            setMaxValue(100);
            setProgress(50);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero height short-circuits to a fixed 1000 px height without laying out the dots, path
        // or plane, so those keep their previous values until a pass with a real height.
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightSize == 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 1000);
            return;
        }

        final int width;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            // Without an exact width the view asks only for its widest element: pointSize 10,
            // routeStrokeWidth 2 and planeSize 24 give max(12, 24) = 24, which is passed to b.a
            // for the integer width.
            final float maxWidth = Math.max(pointSize + routeStrokeWidth, planeSize);
            width = b.a(maxWidth);
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        final float pointX = width / 2f;
        // Insets the dots from the padding by whichever is larger, half the stroke or half the
        // plane's excess over the dot; with the numbers above, max(1, 7) = 7, so a plane centred
        // on either dot still fits inside the view.
        final float delta = Math.max(routeStrokeWidth / 2, (planeSize - pointSize) / 2);
        final float startY = getPaddingTop() + delta;
        final float endY = heightSize - (getPaddingBottom() + delta);

        startRect.set(pointX - pointSize / 2, startY, pointX + pointSize / 2, startY + pointSize);
        endRect.set(startRect.left, endY - pointSize, startRect.right, endY);

        // The drawable gets a square at the origin; onDraw translates the canvas to planeBounds
        // instead of moving these bounds.
        planeDrawable.setBounds(0, 0, b.a(planeSize), b.a(planeSize));

        routePath.reset();
        routePath.moveTo(startRect.centerX(), startRect.bottom);
        routePath.lineTo(endRect.centerX(), endRect.top);

        setMeasuredDimension(width, heightSize);

        // Runs after setMeasuredDimension because the plane's x is centred using getMeasuredWidth.
        updatePlanePosition();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The route is drawn twice under complementary clips, above planeBounds.top with the
        // active paint and below planeBounds.bottom with the inactive one, which leaves the strip
        // behind the plane empty. Both dots are drawn in each pass with their own paints, so the
        // clip only decides which parts of them show.
        if (planeVisible) {
            canvas.save();
            canvas.clipRect(0f, 0f, getWidth(), planeBounds.top);
            drawRoute(canvas, activeRoutePaint);
            canvas.restore();

            canvas.save();
            canvas.clipRect(0f, planeBounds.bottom, getWidth(), getHeight());
            drawRoute(canvas, inactiveRoutePaint);
            canvas.restore();

            canvas.save();
            canvas.translate(planeBounds.left, planeBounds.top);
            planeDrawable.draw(canvas);
            canvas.restore();
        } else {
            drawRoute(canvas, inactiveRoutePaint);
        }
    }

    /**
     * Only the path paint varies between calls; the start dot is always filled with pointPaint and
     * the end dot always stroked with inactivePointPaint.
     */
    public final void drawRoute(@NonNull Canvas canvas, @NonNull Paint routePaint) {
        canvas.drawPath(routePath, routePaint);
        canvas.drawOval(startRect, pointPaint);
        canvas.drawOval(endRect, inactivePointPaint);
    }

    public final void updatePlanePosition() {
        // Gives the share of the range covered: min 0, max 100 and progress 50 give 0.5, so the
        // plane's y moves half of the way from startRect.top to endRect.top.
        final float p = (progress - minValue) / (float) (maxValue - minValue);

        planePosition.set((getMeasuredWidth() - planeSize) / 2f, (endRect.top - startRect.top) * p + startRect.top);

        final float left = planePosition.x;
        // Shifts the plane up by half its excess over the dot, so it is centred on the dot it
        // reaches: planeSize 24 and pointSize 10 move it 7 px up, and at progress equal to min it
        // covers the start dot exactly in the middle.
        final float top = planePosition.y - (planeSize - pointSize) / 2;
        planeBounds.set(left, top, left + planeSize, top + planeSize);
    }

    @NonNull
    public final Drawable getPlaneDrawable() {
        return planeDrawable;
    }

    public final void setPlaneDrawable(@NonNull Drawable value) {
        // Copies the current bounds into the rect returned by the new drawable's getBounds,
        // because only invalidate follows and onMeasure, which sets those bounds, is not requested
        // here.
        value.getBounds().set(planeDrawable.getBounds());
        this.planeDrawable = value;
        invalidate();
    }

    @Px
    public final float getPointSize() {
        return pointSize;
    }

    /**
     * Point, plane and stroke sizes all feed the rectangles built in onMeasure, so these setters
     * request a layout instead of only repainting; an unchanged value returns early.
     */
    public final void setPointSize(@Px float value) {
        if (pointSize == value) {
            return;
        }
        this.pointSize = value;
        requestLayout();
    }

    public final long getMinValue() {
        return minValue;
    }

    /**
     * Calling setProgress again re-clamps progress to the new range. The field is written first,
     * so a minimum above the current maximum is stored and then setProgress throws; with 0..100,
     * set the maximum before raising the minimum to 200.
     */
    public final void setMinValue(long value) {
        if (minValue == value) {
            return;
        }
        this.minValue = value;
        setProgress(progress);
    }

    public final long getMaxValue() {
        return maxValue;
    }

    public final void setMaxValue(long value) {
        if (maxValue == value) {
            return;
        }
        this.maxValue = value;
        setProgress(progress);
    }

    public final long getProgress() {
        return progress;
    }

    public final void setProgress(long value) {
        // An inverted range is rejected before clamping; otherwise the value is coerced into the
        // range, so 150 in 0..100 becomes 100 and -5 becomes 0.
        if (minValue > maxValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maxValue
                    + " is less than minimum " + minValue + ".");
        }
        progress = Math.max(minValue, Math.min(value, maxValue));
        updatePlanePosition();
        invalidate();
    }

    public final float getPlaneSize() {
        return planeSize;
    }

    public final void setPlaneSize(@Px float value) {
        if (planeSize == value) {
            return;
        }
        this.planeSize = value;
        requestLayout();
    }

    public final float getRouteStrokeWidth() {
        return routeStrokeWidth;
    }

    public final void setRouteStrokeWidth(@Px float value) {
        if (routeStrokeWidth == value) {
            return;
        }
        this.routeStrokeWidth = value;
        // One width drives both route paints and the end dot's outline, and when the plane is
        // hidden the dash lengths are rebuilt from it.
        activeRoutePaint.setStrokeWidth(value);
        inactiveRoutePaint.setStrokeWidth(value);
        inactivePointPaint.setStrokeWidth(value);
        if (!planeVisible) inactiveRoutePaint.setPathEffect(new DashPathEffect(new float[]{value * 4, value * 2}, 0));
        requestLayout();
    }

    public final boolean getPlaneVisible() {
        return planeVisible;
    }

    public final void setPlaneVisible(boolean value) {
        if (planeVisible == value) {
            return;
        }
        planeVisible = value;
        // Dashes are 4× the stroke long with 2× gaps, e.g. 8px on and 4px off at a 2px stroke.
        // They are sized from the stroke width when the flag flips or the stroke width changes.
        inactiveRoutePaint.setPathEffect(value ? null : new DashPathEffect(new float[]{routeStrokeWidth * 4, routeStrokeWidth * 2}, 0));
        invalidate();
    }

    @ColorInt
    public final int getInactiveColor() {
        return inactiveColor;
    }

    public final void setInactiveColor(@ColorInt int value) {
        if (inactiveColor == value) {
            return;
        }

        inactiveColor = value;
        // The inactive colour covers the end dot's outline and the route below the plane;
        // setActiveColor covers the start dot and the route above it.
        inactivePointPaint.setColor(value);
        inactiveRoutePaint.setColor(value);
        invalidate();
    }

    @ColorInt
    public final int getActiveColor() {
        return activeColor;
    }

    public final void setActiveColor(@ColorInt int value) {
        if (activeColor == value) {
            return;
        }

        activeColor = value;
        pointPaint.setColor(value);
        activeRoutePaint.setColor(value);
        invalidate();
    }
}
