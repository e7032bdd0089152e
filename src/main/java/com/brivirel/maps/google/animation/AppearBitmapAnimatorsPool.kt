package com.brivirel.maps.google.animation

import android.content.Context
import android.graphics.Bitmap
import com.brivirel.maps.google.IconAnchor
import com.brivirel.flight.tracker.R
import com.google.android.gms.maps.model.BitmapDescriptor
import io.reactivex.Observable
import java.util.LinkedList

/**
 * Simple logic of animators reusage is implemented.
 * It does not guarantee that all animations will be reused in heavy traffic cases.
 * */
private const val MAX_ANIMATOR_POOL_SIZE = 20
private const val GAP_BETWEEN_GROUPS_ANIMATION = 100

/**
 * Keeps recent animators first, at most 20 per list, so markers shown together with the same
 * bitmap share one run and successive groups start 100 ms apart.
 */
class AppearBitmapAnimatorsPool(
    context: Context
) {
    private val animatorPool = LinkedList<AppearBitmapAnimator>()
    private val activeLightningAnimatorPool = LinkedList<ActiveBitmapAnimator>()


    private val maxAnimatedGroupSize: Int = context.resources.getInteger(R.integer.max_animated_group_size)

    fun getMarkerAppearAnimation(markerIcon: Bitmap, iconAnchor: IconAnchor): Observable<BitmapDescriptor> {
        var animator = obtainAnimatorFromPool(markerIcon)
        if (animator == null) {
            animator = AppearBitmapAnimator(markerIcon, iconAnchor)
            // The oldest entry leaves the pool only; its running animation keeps serving its
            // subscribers.
            if (animatorPool.size >= MAX_ANIMATOR_POOL_SIZE) {
                animatorPool.removeLast()
            }
            animatorPool.addFirst(animator)
        }

        // The animation start is not scheduled yet. Schedule it.
        if (animator.scheduleAt == 0L) {
            // Index 1 holds the previous head, the group started before this one. If it is
            // scheduled at T, this one starts at T + 100 ms, or at once if that time has already
            // passed.
            val scheduleTime = animatorPool.getOrNull(1)?.scheduleAt ?: 0L
            // The next animator in the pool has no scheduled start. Start animation in current frame.
            if (scheduleTime == 0L) {
                animator.scheduleAt = System.currentTimeMillis()
            }
            // Delay animation start.
            else {
                animator.scheduleAt = scheduleTime + GAP_BETWEEN_GROUPS_ANIMATION
            }
        }

        return animator.animate()
    }

    private fun obtainAnimatorFromPool(bitmap: Bitmap): AppearBitmapAnimator? {
        animatorPool.listIterator().run {
            while (hasNext()) {
                // Bitmaps match by identity, so equal copies in separate instances get separate
                // animators.
                val animator = next()
                // Animation can be reused if it has not passed its first frame,
                // the maximum of subscribers is not reached and it animates the same bitmap.
                if (animator.currentAnimationDuration < FRAME_LENGTH &&
                    animator.bitmapConsumersCount < maxAnimatedGroupSize && bitmap === animator.bitmap
                ) {
                    // Increase priority of an animator whose animation start is not scheduled yet
                    // by moving it to the head of the pool.
                    if (animator.scheduleAt == 0L) {
                        // Moving to the head makes the next group schedule its start after this
                        // one.
                        remove()
                        animatorPool.addFirst(animator)
                    }
                    return animator
                }
            }
            return null
        }
    }

    fun getActiveMarkerAnimation(markerIcon: Bitmap, iconAnchor: IconAnchor): Observable<BitmapDescriptor> {
        var animator = obtainActiveLightningAnimatorFromPool()
        if (animator == null) {
            animator = ActiveBitmapAnimator(markerIcon, iconAnchor)
            if (activeLightningAnimatorPool.size >= MAX_ANIMATOR_POOL_SIZE) {
                activeLightningAnimatorPool.removeLast()
            }
            activeLightningAnimatorPool.addFirst(animator)
        }
        return animator.animate()
    }

    private fun obtainActiveLightningAnimatorFromPool(): ActiveBitmapAnimator? {
        activeLightningAnimatorPool.listIterator().run {
            while (hasNext()) {
                val animator = next()
                // Animation can be reused.
                if (animator.currentAnimationDuration < FRAME_LENGTH) {
                    remove()
                    activeLightningAnimatorPool.addFirst(animator)
                    return animator
                }
            }
            return null
        }
    }

    /**
     * Only the references are dropped; animations already running are not disposed.
     */
    fun clear() {
        animatorPool.clear()
        activeLightningAnimatorPool.clear()
    }
}
