/*
 * Lets a MotionLayout user react to just the transition events it needs, leaving the other
 * callbacks as no-ops.
 */
package com.brivirel.flight.tracker.util.ui;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * A MotionLayout transition listener that does nothing; subclasses override only the callbacks
 * they need.
 */
public class EmptyTransitionListener implements MotionLayout.TransitionListener {
    /**
     * Called as the transition from startId to endId begins.
     */
    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
    }

    /**
     * Called repeatedly while the transition runs, with progress moving between 0 and 1.
     */
    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
    }

    /**
     * Called with the id of the state the layout settled in.
     */
    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
    }
}
