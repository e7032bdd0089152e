package com.brivirel.ktandroid.platform.view.animation

import android.view.animation.Animation

/**
 * Adapter for [Animation.AnimationListener] to reduce amount of boilerplate code.
 */
interface AnimationListenerAdapter : Animation.AnimationListener {
    /**
     * Empty default bodies let implementers override only the callbacks they need.
     */
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}
}
