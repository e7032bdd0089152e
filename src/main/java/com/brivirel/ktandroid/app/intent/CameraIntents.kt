package com.brivirel.ktandroid.app.intent

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/**
 * Each function returns a new Intent with no component set, so the system picks the handling
 * camera app when the intent is started. For the capture actions, EXTRA_OUTPUT is always put, and
 * the given Uri must be writable by that app.
 */
object CameraIntents {

    /**
     * Intent action used to capture a photo.
     *
     * @param output The uri at which the photo should be saved.
     * The caller may pass an explicit Uri to direct the camera app to save to specific file that
     * it can already write to, e.g. the path to a personal profile image. This request can only be
     * fulfilled by a system camera app which supports this intent action. If the request cannot be
     * satisfied, the camera app should return via Activity.setResult with Activity.RESULT_CANCELED.
     */
    fun capturePhoto(output: Uri): Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        .putExtra(MediaStore.EXTRA_OUTPUT, output)

    /**
     * Intent action used to capture a video.
     *
     * @param output The uri at which the video should be saved.
     * The caller may pass an explicit Uri to direct the camera app to save to specific file that
     * it can already write to, e.g. the path to a shared resource folder. This request can only be
     * fulfilled by a system camera app which supports this intent action. If the request cannot be
     * satisfied, the camera app should return via Activity.setResult with Activity.RESULT_CANCELED.
     */
    fun captureVideo(output: Uri): Intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        .putExtra(MediaStore.EXTRA_OUTPUT, output)

    /**
     * See [MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA]
     */
    fun stillImageMode(): Intent = Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)

    /**
     * See [MediaStore.INTENT_ACTION_VIDEO_CAMERA]
     */
    fun videoMode(): Intent = Intent(MediaStore.INTENT_ACTION_VIDEO_CAMERA)
}
