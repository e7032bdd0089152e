/*
 * Binds one flight row and handles only its first click after each bind. That click either reports
 * the action at once or first plays an animation in which the row shrinks, arcs away and fades.
 * Click handling runs as a coroutine in the holder's own main-thread scope, and every bind
 * restarts it. The fade animator carries the listener callbacks, so onAnimationStarted and
 * onFlightActionDone are tied to the fade, not to the whole set.
 */
package com.brivirel.flight.tracker.ui.fragments.search.list.flight

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.graphics.Path
import android.graphics.RectF
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.SearchFlightItemBinding
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.util.clicksAsFlow
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.take
import kotlin.coroutines.CoroutineContext

internal class FlightActionHolder(
    val containerView: View
) :
    RecyclerView.ViewHolder(containerView), CoroutineScope {

    private val binding = SearchFlightItemBinding.bind(containerView)

    fun bindFlight(
        data: SearchFlightViewData,
        listener: FlightListAdapter.FlightActionListener
    ) {
        // Holders are recycled, so the previous collector is cancelled first; otherwise a click
        // could report stale data. Only the children are cancelled, which keeps the job usable for
        // the launch that follows.
        job.cancelChildren()
        launch {
            // take(1) ends the collection after one click, so further taps do nothing until the
            // holder is bound again.
            itemView.clicksAsFlow()
                .take(1)
                .collect {
                    if (listener.shouldAnimateFlight(data)) {
                        itemView.animateItemAction(listener, data)
                    } else {
                        listener.onFlightAction(data)
                    }
                }
        }
        binding.searchFlightItem.bindFlight(data)
    }

    private fun View.animateItemAction(
        listener: FlightListAdapter.FlightActionListener,
        data: SearchFlightViewData
    ) {
        // The direction comes from the default locale, not from this view's layout direction.
        val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        // Raises the row's elevation so it draws above its neighbours while it moves.
        elevation = itemView.context.resources.getDimension(R.dimen.flight_item_elevation)
        val path = Path().also { path ->
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            // Example: with a screen width of 1080 px, the oval's half-width is 432 px for
            // left-to-right layouts and 648 px for right-to-left.
            val displayWidth = screenWidth * if (isRtl) 0.6f else  0.4f
            val deviceHeight = Resources.getSystem().displayMetrics.heightPixels
            // The oval is centred on x 0 and runs from the row's top to the full screen height.
            // Both sizes come from the system display metrics, not from the parent.
            val oval = RectF(-displayWidth, this.top.toFloat(), displayWidth, deviceHeight.toFloat())
            // The arc starts at the top centre of the oval (-90°). It sweeps 160° clockwise in
            // left-to-right layouts and 250° counter-clockwise in right-to-left layouts.
            path.arcTo(oval, -90f, if (isRtl) -250f else 160f)
        }
        val overScaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.9f)
        val overScaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.9f)
        val underScaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.9f, 1.0f)
        val underScaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.9f, 1.0f)
        val endScaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.4f)
        val endScaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.4f)
        // onAnimationEnd also runs after a cancel, so onFlightActionDone is reported in both
        // cases.
        val alpha = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.1f).apply {
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    listener.onFlightActionDone(data)
                }
                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationStart(animation: Animator) {
                    listener.onAnimationStarted()
                }
            })
        }
        val rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, if (isRtl) -45f else 45f)
        // The path gives absolute X/Y values, so the row first jumps to the path's start point (x
        // 0 at the row's top) and then follows the arc.
        val translateX = ObjectAnimator.ofFloat(this, View.X, View.Y, path)
        val animatorSet = AnimatorSet()
        // Timeline: the row scales to 0.9 from 0 to 100 ms and back to 1.0 from 100 to 200 ms. The
        // arc and the rotation run from 200 to 1200 ms. The shrink to 0.4 and the fade run from
        // 600 to 1000 ms, so onFlightActionDone fires while the arc is still moving.
        val boundX = animatorSet.playAnimation(overScaleX, 100L)
        boundX.addAnimation(overScaleY, 100L)
        val overBoundX = animatorSet.playAnimation(underScaleX, 100L)
        // after() acts on the animator given to play(), so underScaleX and underScaleY begin once
        // overScaleX ends.
        overBoundX.addAnimation(underScaleY, 100L).after(overScaleX)
        val translationBound = animatorSet.playAnimation(translateX, 1000L)
        translationBound.addAnimation(rotation, 1000L).after(underScaleX)
        val endBoundX = animatorSet.playAnimation(endScaleX, 400L)
        val endBoundY = endBoundX.addAnimation(endScaleY, 400L)
        // after(600L) is a fixed delay from the start of the set, not from the end of another
        // animator.
        endBoundY.addAnimation(alpha, 400L).after(600L)
        animatorSet.start()
    }

    private fun AnimatorSet.playAnimation(
        animator: ObjectAnimator,
        durationInMillis: Long
    ): AnimatorSet.Builder {
        // The duration is set on the animator itself, so it holds however the builder places the
        // animator.
        animator.duration = durationInMillis
        return play(animator)
    }

    private fun AnimatorSet.Builder.addAnimation(
        animator: ObjectAnimator,
        durationInMillis: Long
    ): AnimatorSet.Builder {
        animator.duration = durationInMillis
        return with(animator)
    }

    /**
     * Parent of each click collector. Once a job is cancelled it cannot start new children, which
     * is why bindFlight only cancels the children.
     */
    private val job = Job()

    // One job per holder, bound to the main dispatcher
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private companion object
}
