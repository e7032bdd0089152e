/*
 * Builds a stream of bitmap descriptors in which an icon grows in over 20 frames, with a cubic
 * ease that overshoots before settling at full size and opacity. Subscriptions are counted and
 * share one subject, as in the active animator. The pool sets scheduleAt before the first
 * subscription so startAnimation can wait until then, and reads bitmapConsumersCount and
 * currentAnimationDuration to decide whether to reuse this animator.
 */
package com.brivirel.maps.google.animation

import android.graphics.Bitmap
import com.brivirel.maps.google.IconAnchor
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

/**
 * Animates bitmap opacity.
 * */
const val FRAME_LENGTH = 24L
/**
 * Dividing frame time by this maps frame 20 to normalized time 0, the end of the easing curve.
 */
private const val ANIMATION_DURATION = 480L // = 24 * 20: 20 cycles with 24ms duration per cycle
class AppearBitmapAnimator(val bitmap: Bitmap, iconAnchor: IconAnchor) {
    private var animationDisposable: Disposable? = null

    private val scalableBitmap by lazy {
        ScalableBitmapWrapper(bitmap, 1.2f, iconAnchor)
    }
    private var bitmapSource: Subject<BitmapDescriptor>? = null

    // Group gap animation is implemented via delaying animation start until this time.
    var scheduleAt: Long = 0

    // This property is volatile because it is used both in subject`s thread and animation thread
    // and used for determining whether the animation can be reused.
    @Volatile
    var currentAnimationDuration: Long = 0
        private set

    var bitmapConsumersCount: Int = 0
        private set

    fun animate(): Observable<BitmapDescriptor> {
        return (bitmapSource ?: BehaviorSubject.create<BitmapDescriptor>().also { bitmapSource = it })
            .doOnSubscribe {
                bitmapConsumersCount++
                if (bitmapConsumersCount == 1) {
                    startAnimation()
                }
            }
            .doOnDispose {
                bitmapConsumersCount--
                if (bitmapConsumersCount == 0) {
                    stopAnimation()
                    onAnimationEnd()
                }
            }
    }

    private fun startAnimation() {
        var animationObservable = Observable.intervalRange(1, 20, 0, FRAME_LENGTH, TimeUnit.MILLISECONDS)
        // A scheduleAt of 0 or in the past gives no positive delay, so frames start at once; a
        // future time prepends a timer of that length.
        val delay = scheduleAt - System.currentTimeMillis()
        if (delay > 0) {
            animationObservable = Completable.timer(delay, TimeUnit.MILLISECONDS).andThen(animationObservable)
        }
        animationDisposable = animationObservable.map { time ->
                currentAnimationDuration = (time - 1) * FRAME_LENGTH
                // Frame 1 gives n = -0.95 and a value of about 0.233; the curve peaks near 1.13
                // around frame 11 (n = -0.45) and ends at exactly 1 on frame 20.
                val normalizedTime = time * FRAME_LENGTH.toFloat() / ANIMATION_DURATION - 1f
                // Cubic easing with a slight overshoot
                normalizedTime * normalizedTime * (3 * normalizedTime + 2) + 1f
        }.map { normalizedTime ->
            val alpha = (255 * normalizedTime).toInt().let { if (it > 255) 255 else it }
            // Values above 1 reach scale unchanged while alpha is capped at 255; frame 1 gets
            // alpha 59.
            scalableBitmap.scale(normalizedTime, alpha)
        }.map { bitmap ->
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmapDescriptor ->
                bitmapSource?.onNext(bitmapDescriptor)
            }, {
                bitmapSource?.onComplete()
                onAnimationEnd()
            }, {
                bitmapSource?.onComplete()
                onAnimationEnd()
            })
    }

    private fun stopAnimation() {
        animationDisposable?.dispose()
        animationDisposable = null
    }

    private fun onAnimationEnd() {
        bitmapSource = null
        bitmapConsumersCount = 0
        currentAnimationDuration = 0
        // Resetting scheduleAt lets the pool set a fresh start time the next time this animator is
        // handed out.
        scheduleAt = 0
    }
}
