/*
 * Picks a follow prompt view based on the remote config's follow button layout and places it in
 * the save container. As the follow state changes, it slides the save and result containers across
 * the parent's bottom edge. Callers push flight numbers and follow states in, and prompt clicks
 * come back out through onClickCallback. The direct path and both animated paths share
 * previousFollowState and previousAnimation. Each new animation cancels the one before it. Y
 * positions come from measuredHeight and height, so correct placement depends on layout having
 * already run.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view.bottom

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.platforms.houston.HoustonFollowButtonLayout
import org.koin.core.KoinComponent
import timber.log.Timber

class SaveFlightBottomController(
    private val context: Context,
    private val parentView: View,
    private val saveContainer: ViewGroup,
    private val resultContainer: View,
    private val onClickCallback: () -> Unit,
) : KoinComponent {

    private companion object {
        const val ANIMATION_DURATION = 400L
    }

    /**
     * This stays null until the first updateFollowState call. While it is null, an animated
     * request is applied directly, with no animation.
     */
    private var previousFollowState: Boolean? = null
    /**
     * Kept so that a later transition can cancel a sequence that is still running, including its
     * delayed slide-out.
     */
    private var previousAnimation: AnimatorSet? = null
    /**
     * This is null when the config names no supported layout. In that case the animated handlers
     * do nothing, and updateForceState hides both containers.
     */
    private val saveView: SaveFlightBottomView?

    private val houstonConfigHolder by lazy {
        getKoin().rootScope.get<HoustonConfigHolder>()
    }

    init {
        // A missing config, missing preferences or any other layout value gives null, so no view
        // is added.
        saveView = when (houstonConfigHolder.config?.appPreferencesData?.followButtonLayout) {
            HoustonFollowButtonLayout.BottomRightButton -> {
                SaveFlightBottomRightButtonView(context)
            }

            HoustonFollowButtonLayout.BottomWide -> {
                SaveFlightBottomWideView(context)
            }

            else -> {
                null
            }
        }?.also {
            // The prompt is added at full width, and its height wraps its content.
            saveContainer.addView(it, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            // A click on the prompt's button is forwarded to the controller's callback.
            it.bind {
                onClickCallback()
            }
        }
    }

    fun updateFlightNumber(flightNumber: String) {
        saveView?.updateFlightNumber(flightNumber)
    }

    /**
     * Animated calls only act when the state differs from the recorded one, and the first animated
     * call jumps straight to the state instead. Non-animated calls always jump straight there.
     * Example: after an update to false, an animated true plays the follow sequence, and a second
     * animated true is ignored.
     */
    fun updateFollowState(followed: Boolean, animated: Boolean) {
        Timber.tag("BOTTOM_TEST").d("updateFollowState followed $followed animated $animated")
        if (animated) {
            previousFollowState?.let { previous ->
                if (previous != followed) {
                    if (followed) {
                        handleFollowState()
                    } else {
                        handleNotFollowState()
                    }
                    // The state is recorded only after a transition has started, so the next call
                    // compares against the state just animated to.
                    previousFollowState = followed
                }
            } ?: run {
                updateForceState(followed)
            }
        } else {
            updateForceState(followed)
        }
    }

    /**
     * Places the containers at once with no animation. When followed, both containers are hidden.
     * When not followed, the prompt rests with its top at parent height minus its own height, e.g.
     * 1000 - 120 = 880.
     */
    private fun updateForceState(followed: Boolean) {
        previousFollowState = followed
        saveView?.run {
            if (followed) {
                saveContainer.visibility = View.GONE
                resultContainer.visibility = View.GONE
            } else {
                saveContainer.y = parentView.measuredHeight.toFloat() - saveContainer.height
                saveContainer.visibility = View.VISIBLE
                resultContainer.visibility = View.GONE
            }
        } ?: run {
            // With no prompt view, both containers stay hidden whatever the state.
            saveContainer.visibility = View.GONE
            resultContainer.visibility = View.GONE
        }
    }


    /**
     * Plays three steps in sequence. First the prompt slides below the parent's bottom edge. Then
     * the result container slides up into view. After a 3000 ms delay it slides back down and is
     * hidden, for about 400 + 400 + 3000 + 400 = 4200 ms in total.
     */
    private fun handleFollowState() {
        saveView?.run {
            // Cancelling first stops an earlier sequence from still moving or hiding the
            // containers while this one runs.
            previousAnimation?.cancel()
            saveContainer.visibility = View.VISIBLE
            resultContainer.visibility = View.GONE
            val saveContainerToDownAnimator = ObjectAnimator.ofFloat(
                saveContainer,
                View.Y,
                parentView.measuredHeight.toFloat() - saveContainer.height,
                parentView.measuredHeight.toFloat()
            )
                .setDuration(ANIMATION_DURATION)

            val positiveAnimator = ObjectAnimator.ofFloat(
                resultContainer,
                View.Y,
                parentView.measuredHeight.toFloat(),
                parentView.measuredHeight.toFloat() - resultContainer.height
            )
                .setDuration(ANIMATION_DURATION)

            // Visibility is swapped when this step starts, so the result container appears only
            // once the prompt has slid away.
            positiveAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) = Unit

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit

                override fun onAnimationStart(animation: Animator) {
                    saveContainer.visibility = View.GONE
                    resultContainer.visibility = View.VISIBLE
                }
            })

            // Its 3000 ms start delay keeps the result on screen for a while before it slides back
            // below the edge.
            val positiveToDownAnimation = ObjectAnimator.ofFloat(
                resultContainer,
                View.Y,
                parentView.measuredHeight.toFloat() - resultContainer.height, parentView.measuredHeight.toFloat()
            )
                .setDuration(ANIMATION_DURATION)
                .apply { startDelay = 3000 }

            // Hiding the result container on end leaves it gone once it has moved out of view.
            positiveToDownAnimation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    resultContainer.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit

                override fun onAnimationStart(animation: Animator) = Unit
            })

            val animation = AnimatorSet().apply {
                playSequentially(
                    saveContainerToDownAnimator,
                    positiveAnimator,
                    positiveToDownAnimation
                )
            }.also {
                it.start()
            }
            previousAnimation = animation
        }
    }

    /**
     * Slides the prompt up from just below the parent's bottom edge to its resting Y, with the
     * result container hidden.
     */
    private fun handleNotFollowState() {
        saveView?.run {
            previousAnimation?.cancel()
            saveContainer.visibility = View.VISIBLE
            resultContainer.visibility = View.GONE
            val saveContainerFromDownAnimator = ObjectAnimator.ofFloat(
                saveContainer,
                View.Y,
                parentView.measuredHeight.toFloat(),
                parentView.measuredHeight.toFloat() - saveContainer.height
            )
                .setDuration(ANIMATION_DURATION)

            saveContainerFromDownAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) = Unit

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit

                override fun onAnimationStart(animation: Animator) {
                    saveContainer.visibility = View.VISIBLE
                }
            })

            // Even this single-step set is stored, so that a later transition can cancel it
            // partway through.
            val animation = AnimatorSet().apply {
                playSequentially(
                    saveContainerFromDownAnimator,
                )
            }.also {
                it.start()
            }
            previousAnimation = animation
        }
    }
}
