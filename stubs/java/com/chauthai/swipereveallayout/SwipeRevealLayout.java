/*
 * Stand-in for the swipe-reveal-layout library (com.chauthai.swipereveallayout), which no served
 * registry carries. Only the members the app calls: the first child is the secondary view behind,
 * the second the main view; dragging the main view to the left reveals the secondary view.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

public class SwipeRevealLayout extends ViewGroup {

    interface SwipeListener {
        void onOpened(SwipeRevealLayout view);

        void onClosed(SwipeRevealLayout view);
    }

    private View mMainView;
    private View mSecondaryView;
    private final ViewDragHelper mDragHelper;
    private boolean mLockDrag;
    private boolean mOpened;
    private SwipeListener mSwipeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    void setSwipeListener(SwipeListener listener) {
        mSwipeListener = listener;
    }

    public boolean isDragLocked() {
        return mLockDrag;
    }

    public void setLockDrag(boolean lock) {
        mLockDrag = lock;
    }

    public boolean isOpened() {
        return mOpened;
    }

    /** Slides the main view left by the secondary view's width. */
    public void open(boolean animation) {
        moveMainTo(-revealWidth(), animation);
        setOpened(true);
    }

    public void close(boolean animation) {
        moveMainTo(0, animation);
        setOpened(false);
    }

    private int revealWidth() {
        return mSecondaryView == null ? 0 : mSecondaryView.getWidth();
    }

    private void moveMainTo(int left, boolean animation) {
        if (mMainView == null) return;
        if (animation && mDragHelper.smoothSlideViewTo(mMainView, left + getPaddingLeft(), mMainView.getTop())) {
            postInvalidateOnAnimation();
        } else {
            mMainView.offsetLeftAndRight(left + getPaddingLeft() - mMainView.getLeft());
        }
    }

    private void setOpened(boolean opened) {
        if (mOpened == opened) return;
        mOpened = opened;
        if (mSwipeListener != null) {
            if (opened) mSwipeListener.onOpened(this);
            else mSwipeListener.onClosed(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 2) {
            mSecondaryView = getChildAt(0);
            mMainView = getChildAt(1);
        } else if (getChildCount() == 1) {
            mMainView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** The secondary view sits at the right edge, the main view at the left (or slid open). */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        if (mSecondaryView != null) {
            mSecondaryView.layout(right - mSecondaryView.getMeasuredWidth(), getPaddingTop(), right,
                    getPaddingTop() + mSecondaryView.getMeasuredHeight());
        }
        if (mMainView != null) {
            int left = getPaddingLeft() - (mOpened ? revealWidth() : 0);
            mMainView.layout(left, getPaddingTop(), left + mMainView.getMeasuredWidth(),
                    getPaddingTop() + mMainView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mLockDrag) return super.onInterceptTouchEvent(ev);
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLockDrag) return super.onTouchEvent(event);
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return !mLockDrag && child == mMainView;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(getPaddingLeft() - revealWidth(), Math.min(getPaddingLeft(), left));
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return revealWidth();
        }

        /** Released past half the reveal width, the row opens; otherwise it closes. */
        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            boolean open = getPaddingLeft() - releasedChild.getLeft() > revealWidth() / 2 || xvel < -1000f;
            mDragHelper.settleCapturedViewAt(getPaddingLeft() - (open ? revealWidth() : 0), releasedChild.getTop());
            setOpened(open);
            invalidate();
        }
    }
}
