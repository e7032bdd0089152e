/*
 * Extension functions on Context that start an Activity or Service through an explicit Intent
 * built from a reified type, and that load view animations, interpolators, layout animations and
 * property animators from resource ids. Each function hands the receiver context straight to a
 * platform call, so they share no state and need no call order. The @file:JvmName annotation makes
 * Java callers see these as static methods of ContextUtils.
 */
@file:JvmName("ContextUtils")

package com.brivirel.ktandroid.platform.content

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.StateListAnimator
import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LayoutAnimationController

private inline fun <reified T : Activity> Context.startActivity() {
    startActivity(Intent(this, T::class.java))
}

/**
 * A null extras bundle is replaced by an empty Bundle, so putExtras always receives a bundle and
 * the started component simply finds no extras.
 */
private inline fun <reified T : Activity> Context.startActivity(extras: Bundle?) {
    startActivity(Intent(this, T::class.java).putExtras(extras ?: Bundle()))
}

private inline fun <reified T : Service> Context.startService() {
    startService(Intent(this, T::class.java))
}

private inline fun <reified T : Service> Context.startService(extras: Bundle?) {
    startService(Intent(this, T::class.java).putExtras(extras ?: Bundle()))
}

fun Context.loadAnimation(id: Int): Animation {
    return AnimationUtils.loadAnimation(this, id)
}

fun Context.loadInterpolator(id: Int): Interpolator {
    return AnimationUtils.loadInterpolator(this, id)
}

fun Context.loadLayoutAnimation(id: Int): LayoutAnimationController {
    return AnimationUtils.loadLayoutAnimation(this, id)
}

fun Context.makeInAnimation(fromLeft: Boolean = true): Animation {
    return AnimationUtils.makeInAnimation(this, fromLeft)
}

fun Context.makeOutAnimation(toRight: Boolean = true): Animation {
    return AnimationUtils.makeOutAnimation(this, toRight)
}

fun Context.makeInChildBottomAnimation(): Animation {
    return AnimationUtils.makeInChildBottomAnimation(this)
}

fun Context.loadAnimator(id: Int): Animator {
    return AnimatorInflater.loadAnimator(this, id)
}

fun Context.loadStateListAnimator(id: Int): StateListAnimator {
    return AnimatorInflater.loadStateListAnimator(this, id)
}
