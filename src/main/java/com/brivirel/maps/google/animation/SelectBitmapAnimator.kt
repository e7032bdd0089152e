/*
 * Runs a select and deselect marker-icon scale animation of up to 7 frames, 24 ms apart.
 * currentFrameIndex records how far it has advanced. Because of that, start and reverse both begin
 * from the current frame when they interrupt each other. Frames are scaled off the main thread,
 * then each descriptor goes to progressConsumer on the main thread. completeConsumer receives
 * false when start finishes and true when reverse finishes.
 */
package com.brivirel.maps.google.animation

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.brivirel.maps.google.IconAnchor
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

private const val ANIMATION_MAX_FRAME_INDEX = 7L
private const val ANIMATION_FRAME_DURATION = 24L
/**
 * Total span of a full run, 7 * 24 = 168 ms.
 */
private const val ANIMATION_DURATION = ANIMATION_MAX_FRAME_INDEX * ANIMATION_FRAME_DURATION

@SuppressLint("CheckResult")
internal class SelectBitmapAnimator(bitmap: Bitmap,
                                    val selectOptions: SelectOptions,
                                    iconAnchor: IconAnchor,
                                    private val progressConsumer: (BitmapDescriptor) -> Unit,
                                    private val completeConsumer: (Boolean) -> Unit
) {
    private var animationDisposable: Disposable? = null
    private var currentFrameIndex: Long = 0

    /**
     * Built on first use, which may be on an interval worker thread.
     */
    private val scalableBitmap: SwitchableBitmapWrapper by lazy {
        SwitchableBitmapWrapper(bitmap, selectOptions.scale, iconAnchor)
    }

    /**
     * Any running animation is disposed first. From frame 3 it emits 4..7, four frames, with the
     * first frame immediately. Progress 7 gives exactly selectOptions.scale. With scale 1.3,
     * progress 4 gives 1 + 4/7 * 0.3 ≈ 1.171.
     */
    fun start() {
        stop()
        animationDisposable =
                Observable.intervalRange(currentFrameIndex + 1,
                        ANIMATION_MAX_FRAME_INDEX - currentFrameIndex,
                        0L,
                        ANIMATION_FRAME_DURATION,
                        TimeUnit.MILLISECONDS)
                        .map { progress ->
                            // calculate scale factor depending on current animation progress
                            1.0f + (progress.toFloat() / ANIMATION_MAX_FRAME_INDEX) * (selectOptions.scale - 1.0f)
                        }
                        .map { scalableBitmap.scale(it) }
                        .map { BitmapDescriptorFactory.fromBitmap(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { bitmapDescriptor ->
                                    progressConsumer.invoke(bitmapDescriptor)
                                    // Updated only after a frame is delivered on the main thread,
                                    // so a stopped animation resumes from the last shown frame.
                                    currentFrameIndex++
                                },
                                {},
                                { completeConsumer(false) }
                        )
    }

    /**
     * Emits 1..currentFrameIndex and maps each step to the frame below. From frame 3 the scales
     * match frames 2, 1, 0, ending at exactly 1.0. At frame 0 nothing is emitted.
     */
    fun reverse() {
        stop()
        val remainingFramesCount = currentFrameIndex
        animationDisposable =
                Observable.intervalRange(1,
                        remainingFramesCount,
                        0L,
                        ANIMATION_FRAME_DURATION,
                        TimeUnit.MILLISECONDS)
                        .map { progress ->
                            // calculate scale factor depending on current animation progress
                            1.0f + ((remainingFramesCount - progress).toFloat() / ANIMATION_MAX_FRAME_INDEX) * (selectOptions.scale - 1.0f)
                        }
                        .map { scalableBitmap.scale(it) }
                        .map { BitmapDescriptorFactory.fromBitmap(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { bitmapDescriptor ->
                                    progressConsumer.invoke(bitmapDescriptor)
                                    currentFrameIndex--
                                },
                                {},
                                { completeConsumer(true) }
                        )
    }

    /**
     * Leaves currentFrameIndex unchanged so a later start or reverse continues from here.
     */
    fun stop() = animationDisposable?.dispose()

    /**
     * Swaps the source and redraws it at the current frame's scale on the computation scheduler.
     * The swap and scale run in one callable, so the new frame uses the new bitmap.
     */
    fun updateIcon(bitmap: Bitmap) {
        val scale = 1.0f + (currentFrameIndex.toFloat() / ANIMATION_MAX_FRAME_INDEX) * (selectOptions.scale - 1.0f)
        Single.fromCallable {
            scalableBitmap.switch(bitmap)
            scalableBitmap.scale(scale)
        }.map { BitmapDescriptorFactory.fromBitmap(it) }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { progressConsumer.invoke(it) }
    }
}
