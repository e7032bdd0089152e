/*
 * Turns one icon into a stream of bitmap descriptors over 33 frames, with quadratic progress and
 * opacity falling to zero. Callers of animate share one BehaviorSubject, so a late subscriber
 * first gets the latest frame. The first subscription starts the frame pipeline and the last
 * disposal stops it. Completion, error or loss of all consumers runs onAnimationEnd, which drops
 * the subject so the next animate call starts anew.
 */
package com.brivirel.maps.google.animation

import android.graphics.Bitmap
import com.brivirel.maps.google.IconAnchor
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

/**
 * Animates bitmap opacity.
 * */
private const val ANIMATION_DURATION = 792L // = 24 * 33: 33 cycles with 24ms duration per cycle

class ActiveBitmapAnimator(bitmap: Bitmap, iconAnchor: IconAnchor) {private var animationDisposable: Disposable? = null

    private val scalableBitmap by lazy {
        ScalableBitmapWrapper(bitmap, 1f, iconAnchor)
    }
    private var bitmapConsumersCount = 0
    private var bitmapSource: Subject<BitmapDescriptor>? = null

    // This property is volatile because it is used both in subject`s thread and animation thread
    // and used for determining whether the animation can be reused.
    @Volatile
    var currentAnimationDuration: Long = 0
        private set

    fun animate(): Observable<BitmapDescriptor> {
        // A new subject is made only when none is live, so later callers join the running
        // animation instead of restarting it.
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
        // Emits 1 to 33 every FRAME_LENGTH milliseconds, the first at once;
        // currentAnimationDuration stays below FRAME_LENGTH only on frame 1, the window in which
        // the pool may still hand this animator out.
        animationDisposable = Observable.intervalRange(1, 33, 0, FRAME_LENGTH, TimeUnit.MILLISECONDS)
            .map { time ->
                currentAnimationDuration = (time - 1) * FRAME_LENGTH
                // For example frame 17 gives (17/33)^2 ≈ 0.265 and alpha 255 - 67 = 188, while
                // frame 33 reaches 1 and alpha 0.
                val normalizedTime = time / 33f
                normalizedTime * normalizedTime
            }
            .map { normalizedTime ->
                // Stretch bitmap by necessary amount
                val alpha = (255 - (255 * normalizedTime).toInt())
                return@map scalableBitmap.scale(normalizedTime, alpha)
            }
            .map { bitmap -> BitmapDescriptorFactory.fromBitmap(bitmap) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmapDescriptor ->
                bitmapSource?.onNext(bitmapDescriptor)
            }, {
                // Completing the subject ends every subscriber's stream before the state is reset.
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
        // Clearing the subject and counters makes the animator reusable by the pool.
        bitmapSource = null
        bitmapConsumersCount = 0
        currentAnimationDuration = 0
    }
}
