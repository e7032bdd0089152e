/*
 * Manages the two bottom containers of the flight screen: a follow card inside saveContainer and
 * the result panel inside resultContainer. Both views are built and added in init, and bindFlight
 * passes flight data to each of them. updateFollowState either snaps to a state or animates
 * between the previous and new state, and followed remembers the last applied state. Positions
 * come from parentView.measuredHeight, so an update made before layout is applied again after the
 * next layout pass. Only one AnimatorSet runs at a time, and each new one cancels the last.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view.bottom

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import org.koin.core.component.KoinComponent
import timber.log.Timber

class FollowSheetController(
    private val context: Context,
    private val parentView: View,
    private val saveContainer: ViewGroup,
    private val resultContainer: ViewGroup,
    private val onFollowClickCallback: () -> Unit,
    private val onMyFlightsClickCallback: () -> Unit,
    private val onNotificationsClickCallback: () -> Unit
) : KoinComponent {

    private val followCard = FollowCardView(context)
    private val flightBottomView = FlightBottomView(context)
    private var currentAnimator: AnimatorSet? = null
    /**
     * Null until the first state is applied, which tells an animated update that it has nothing to
     * animate from.
     */
    private var followed: Boolean? = null

    init {
        saveContainer.addView(
            followCard,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        followCard.setOnClickCallback {
            onFollowClickCallback()
        }
        resultContainer.addView(
            flightBottomView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        flightBottomView.setOnClickCallbacks(onMyFlightsClickCallback, onNotificationsClickCallback)
    }

    fun bindFlight(flightNumber: String, photoUrl: String?) {
        followCard.setFlightNumber(flightNumber)
        flightBottomView.bindFlight(flightNumber, photoUrl)
    }

    /**
     * An animated update only runs when the state changes. A non-animated update snaps to the new
     * state, and unfollowing also waits for the next layout to place the card again.
     */
    fun updateFollowState(followed: Boolean, animated: Boolean) {
        Timber.tag("BOTTOM_TEST").d("updateFollowState followed $followed animated $animated")

        if (animated) {
            val previousFollowed = this.followed
            // The first update cannot animate from an unknown state, so it snaps to the target
            // instead.
            if (previousFollowed == null) {
                setFollowStateImmediately(followed)
                return
            }

            // Repeating the current state does nothing, so a pending 7 s hide of the result panel
            // keeps running.
            if (previousFollowed != followed) {
                if (followed) {
                    animateFollowIn()
                } else {
                    animateFollowOut()
                }
                // The animate methods leave the field alone, so it is set here after the animation
                // starts.
                this.followed = followed
            }
            return
        }

        // Right after creation, measuredHeight may still be 0, which would put the card at a wrong
        // y. The listener therefore places it again once the parent has been measured.
        if (!followed) {
            setFollowStateImmediately(followed)
            parentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // One-shot listener: it removes itself before doing anything else, so later
                    // layouts never move the card.
                    v.removeOnLayoutChangeListener(this)
                    // Skipped when a later update has since applied the followed state
                    if (this@FollowSheetController.followed != false) return
                    // Re-apply the state once the parent has been laid out
                    setFollowStateImmediately(true)
                    // followed is false here, so this call recomputes saveContainer.y from the
                    // measured height; the call just before it only hides both containers and
                    // briefly sets the field to true.
                    setFollowStateImmediately(followed)
                }
            })
            return
        }

        // Following with no animation just hides both containers.
        setFollowStateImmediately(followed)
    }

    fun updateNotificationState(isEnabled: Boolean) {
        flightBottomView.updateNotificationState(isEnabled)
    }

    /**
     * Plays three steps in order: the follow card slides below the parent's bottom edge in 400 ms,
     * the result panel slides up into view in 400 ms, and after a 7 s pause the panel slides back
     * down and is hidden. For example, with a parent height of 2000 and a card height of 300, the
     * card moves from y 1700 to 2000.
     */
    private fun animateFollowIn() {
        // Stops any running sequence, such as the slide-in of an earlier unfollow, before the
        // views change visibility.
        currentAnimator?.cancel()

        saveContainer.show()
        resultContainer.hide()

        val showFollow = ObjectAnimator
            .ofFloat(
                saveContainer,
                View.Y,
                parentView.measuredHeight.toFloat() - saveContainer.height,
                parentView.measuredHeight.toFloat()
            )
            .setDuration(400L)

        val showResult = ObjectAnimator
            .ofFloat(
                resultContainer,
                View.Y,
                parentView.measuredHeight.toFloat(),
                parentView.measuredHeight.toFloat() - resultContainer.height
            )
            .setDuration(400L)
            .apply {
                // The visibility swap waits for the start of the second step, so the card stays
                // visible while it slides away and the panel appears only as it starts to rise.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        saveContainer.hide()
                        resultContainer.show()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        // no-op
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // no-op
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // no-op
                    }
                })
            }

        val hideResult = ObjectAnimator
            .ofFloat(
                resultContainer,
                View.Y,
                parentView.measuredHeight.toFloat() - resultContainer.height,
                parentView.measuredHeight.toFloat()
            )
            .setDuration(400L)
            .apply {
                // Inside playSequentially, this delay starts counting after the panel has finished
                // rising, so the panel stays up for about 7 s.
                startDelay = 7_000
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // no-op
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        // no-op
                    }

                    // Hiding at the end keeps the panel from taking touches once it is off screen.
                    override fun onAnimationEnd(animation: Animator) {
                        resultContainer.hide()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // no-op
                    }
                })
            }

        currentAnimator = AnimatorSet().apply {
            playSequentially(showFollow, showResult, hideResult)
            start()
        }
    }

    /**
     * Slides only the follow card up from the parent's bottom edge to its resting y, over 400 ms.
     * The result panel is hidden at once, with no animation, even if its 7 s display was still
     * running.
     */
    private fun animateFollowOut() {
        currentAnimator?.cancel()

        saveContainer.show()
        resultContainer.hide()

        val showFollow = ObjectAnimator
            .ofFloat(
                saveContainer,
                View.Y,
                parentView.measuredHeight.toFloat(),
                parentView.measuredHeight.toFloat() - saveContainer.height
            )
            .setDuration(400L)
            .apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        saveContainer.show()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        // no-op
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // no-op
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // no-op
                    }
                })
            }

        currentAnimator = AnimatorSet().apply {
            playSequentially(showFollow)
            start()
        }
    }

    /**
     * Sets the field and places the views without animation. When not followed, the card's bottom
     * meets the parent's bottom: a parent height of 2000 and a card height of 300 give y 1700.
     */
    private fun setFollowStateImmediately(followed: Boolean) {
        this.followed = followed
        if (followed) {
            saveContainer.hide()
            resultContainer.hide()
        } else {
            saveContainer.y = parentView.measuredHeight.toFloat() - saveContainer.height
            saveContainer.show()
            resultContainer.hide()
        }
    }

    private companion object
}
