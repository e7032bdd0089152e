package com.brivirel.ktandroid.support.v4.app

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.view.DragEvent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.NavUtils
import androidx.core.app.ShareCompat
import androidx.core.app.SharedElementCallback
import androidx.core.view.DragAndDropPermissionsCompat

/**
 * Null when no calling activity is known, for example when this activity was started with plain
 * startActivity.
 */
val Activity.callingActivityCompat: ComponentName?
    get() = ShareCompat.getCallingActivity(this)

/**
 * Null when the caller's package cannot be determined.
 */
val Activity.callingPackageCompat: String?
    get() = ShareCompat.getCallingPackage(this)

/**
 * Taken from the parent activity declared in the manifest; null when none is declared.
 */
val Activity.parentActivityNameCompat: String?
    get() = NavUtils.getParentActivityName(this)

/**
 * Checks whether you should show UI with rationale before requesting a permission.
 *
 * @param permission A permission your app wants to request.
 * @return Whether you can show permission rationale UI.
 *
 * @see Activity.requestPermissionsCompat
 */
fun Activity.shouldShowRequestPermissionRationaleCompat(permission: String): Boolean {
    // Below API 23 this is always false. It is also false before the first request and after the
    // user chose not to be asked again, so false alone does not tell these cases apart.
    return ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
}

/**
 * Requests permissions to be granted to this application. These permissions
 * must be requested in your manifest, they should not be granted to your app,
 * and they should have protection level [PermissionInfo.PROTECTION_DANGEROUS].
 *
 * If your `compileSdkVersion` is 23 or higher, with targetSdkVersion 23 or higher,
 * and run it on a device with API >= 23, this shows a system dialog that allows the
 * user to choose which permissions to grant your app. If your app already has the
 * requested permissions, the dialog shows a message saying they've already been granted
 * and the user can only grant other permissions to complete the request. The system calls
 * your [Activity.onRequestPermissionsResult] callback method with the user's response.
 *
 * When you request multiple permissions in the same call, the system groups those
 * permissions into a single dialog for the user. Each of these permissions can be
 * individually granted, however, for some permission groups should be granted as a
 * whole. For example, if you request [android.Manifest.permission.READ_CONTACTS] and
 * [android.Manifest.permission.WRITE_CONTACTS], the user might see one dialog to
 * grant both of these permissions. On the other hand, if you also request
 * [android.Manifest.permission.READ_EXTERNAL_STORAGE], the system might present a
 * separate dialog to request a grant to write for external storage. If the user denies
 * any of the requested permissions, the application will be notified via a call to
 * [Activity.onRequestPermissionsResult] that the permission was denied rather than
 * granted.
 *
 * If the system canceled the permission request with a call to
 * [Activity.onRequestPermissionsResult], the [grantResults] argument of
 * this method will be an array with length equals to zero.
 *
 * Note that requesting a permission does not guarantee it will be granted and
 * your app should be able to run without having this permission. To determine
 * if the app has a permission, call [Context.checkSelfPermission].
 *
 * Confer also the section on
 * [permissions best practices](http://developer.android.com/guide/topics/security/permissions.html#best-practices),
 * in which you should request required permissions as they are required, rather than in bulk during your
 * activity launch, and you should explain why you need each permission, to help your
 * users with decisions about granting each permission.
 *
 * If your `compileSdkVersion` is 23 or higher, with targetSdkVersion 23 or higher,
 * and this method is called on a device with API < 23, then your activity's
 * [Activity.onRequestPermissionsResult] callback will be called with the result that
 * indicates whether the system has had the user grant the indicated permissions to the calling
 * application. Thus your callback code will behave as if [PackageManager.PERMISSION_GRANTED]
 * is received for each permission in the [permissions] array.
 *
 * If your `compileSdkVersion` <= 22 or device with API < 23, then your `targetSdkVersion` must be less
 * than or equal to your device API, otherwise this method shall cause otherwise an
 * exception to be thrown.
 *
 * @param permissions The requested permissions.
 * @param requestCode Application specific request code to match with a result
 *    reported to [Activity.onRequestPermissionsResult].
 */
fun Activity.requestPermissionsCompat(permissions: Array<String>, requestCode: Int) {
    // Returns at once without changing any grant; the outcome arrives later in
    // onRequestPermissionsResult under the same requestCode.
    ActivityCompat.requestPermissions(this, permissions, requestCode)
}

/**
 * Finish this Activity with a nice animation. This is the standard way to
 * finish an Activity; you should use this rather than finish() in nearly all
 * cases.
 *
 * This works like finish() except that it will attempt to use any transition
 * animation and shared elements transition delivered in the original launch
 * Intent to navigate back to the calling Activity.
 *
 * Contrast with [Activity.onBackPressed], which has specific behavior around sharing
 * elements to the parent and as such should only be used when the device back arrow
 * is pressed, not as a general use method.
 *
 */
fun Activity.finishAfterTransitionCompat() {
    // Below API 21 this is a plain finish() with no transition.
    ActivityCompat.finishAfterTransition(this)
}

/**
 * Retrieve the calling Activity's referrer. A calling Activity's referrer is the
 * authority of the URI associated with the Intent that started this Activity.
 *
 * @return The referrer URI associated with the Intent that started this Activity
 */
val Activity.referrerCompat: Uri?
    get() = ActivityCompat.getReferrer(this)

/**
 * Postpones the enter transition after the exit transition starts. This method gives the
 * Activity a chance to process its Intent for Shared Element Transitions and prepare a
 * different transition before the Activity is shown.
 *
 * This method should be called with FEATURE_CONTENT_TRANSITIONS.
 */
fun Activity.postponeEnterTransitionCompat() {
    // Below API 21 this has no effect. Each call must be matched by
    // startPostponedEnterTransitionCompat, or the entering content is never shown.
    ActivityCompat.postponeEnterTransition(this)
}

/**
 * Request permissions for receiving content URIs of a drag event for this activity. Must be called
 * on ACTION_DRAG_STARTED to receive permission for a drag event on this activity; otherwise this
 * request will be ignored silently.
 *
 * The permissions will be granted to the target activity until either the activity is destroyed or
 * until [DragAndDropPermissionsCompat.release] is called on the object returned from this method.
 *
 * @param dragEvent The ACTION_DRAG_STARTED event indicating the drag.
 *
 * @see DragAndDropPermissionsCompat
 *
 * @return A DragAndDropPermissions object to manage the permissions or `null` if the request fails.
 *           Once all requested permissions are done with, call
 *           [DragAndDropPermissionsCompat.release] to invalidate the permissions.
 */
fun Activity.requestDragAndDropPermissionsCompat(dragEvent: DragEvent): DragAndDropPermissionsCompat? = ActivityCompat.requestDragAndDropPermissions(this, dragEvent)

/**
 * Finds a view that was identified by the id attribute from the XML that was processed in
 * [Activity.onCreate][android.app.Activity.onCreate].
 *
 * @param viewId the ID to search for
 * @return a view with given ID
 *
 * @see View.requireViewById
 */
fun Activity.requireViewById(viewId: Int): View = ActivityCompat.requireViewById(this, viewId)

/**
 * When {@link android.app.ActivityOptions#makeSceneTransitionAnimation(Activity,
 * android.util.Pair[])} or  {@link
 * android.app.ActivityOptions#makeSceneTransitionAnimation(Activity, android.view.View,
 * String)} is used, the
 * enter scene or exit scene change may require an immediate replacement of Shared Elements (or
 * elements with shared element names) in the layout. In order to substitute Views or modify Views
 * for entering or exiting, the SharedElementCallback must be set to know when the replacement
 * or modification needs to take place.
 *
 * @param callback Used to manipulate Shared Element transitions on the enter or exit Activity.
 * This is only valid if Window.FEATURE_ACTIVITY_TRANSITIONS is enabled.
 */
fun Activity.setEnterSharedElementCallbackCompat(callback: SharedElementCallback?) {
    // Passing null removes a previously set callback; below API 21 the call has no effect.
    ActivityCompat.setEnterSharedElementCallback(this, callback)
}

/**
 * When {@link android.app.ActivityOptions#makeSceneTransitionAnimation(Activity,
 * android.util.Pair[])} or  {@link
 * android.app.ActivityOptions#makeSceneTransitionAnimation(Activity, android.view.View,
 * String)} is used, the
 * enter scene or exit scene change may require an immediate replacement of Shared Elements (or
 * elements with shared element names) in the layout. In order to substitute Views or modify Views
 * for entering or exiting, the SharedElementCallback must be set to know when the replacement
 * or modification needs to take place.
 *
 * @param callback Used to manipulate Shared Element transitions on the enter or exit Activity.
 * This is only valid if Window.FEATURE_ACTIVITY_TRANSITIONS is enabled.
 */
fun Activity.setExitSharedElementCallbackCompat(callback: SharedElementCallback?) {
    // Same rules as the enter callback: null clears it, and nothing happens below API 21.
    ActivityCompat.setExitSharedElementCallback(this, callback)
}

/**
 * Set a [delegate][ActivityCompat.PermissionCompatDelegate] to handle
 * [ActivityCompat.requestPermissions] and
 * [ActivityCompat.shouldShowRequestPermissionRationale].
 * This can be used to delegate the permission and/or rationale flow to
 * a component.
 * <p>
 * **Note:** If the delegate is a fragment or a non framework class, make sure
 * that [Activity.onRequestPermissionsResult] is called on the main thread.
 * </p>
 *
 * @param delegate the compat delegate
 */
fun Activity.setPermissionCompatDelegate(delegate: ActivityCompat.PermissionCompatDelegate?) {
    // The receiver is never passed on. The delegate is set on ActivityCompat itself, so it applies
    // to every activity, not just this one, until it is replaced or cleared with null.
    ActivityCompat.setPermissionCompatDelegate(delegate)
}

/**
 * A variation of [Activity.startIntentSender]
 * that also supports fetching activity result by registering a launch token.
 *
 * @param intent          The IntentSender to launch.
 * @param fillInIntent    If non-null, this will be provided as the
 * intent parameter to [IntentSender.sendIntent].
 * @param flagsMask       Intent flags in the original IntentSender that you
 * would like to change.
 * @param flagsValues     Desired values for any bits set in
 * `flagsMask`
 * @param extraFlags      Always set to 0.
 * @param options         (Optional) Additional options for how the Activity
 * should be started.
 * May be null if there are no options.
 */
@Throws(IntentSender.SendIntentException::class)
fun Activity.startIntentSenderForResultCompat(
        intent: IntentSender,
        requestCode: Int = 0,
        fillInIntent: Intent? = null,
        flagsMask: Int, flagsValues: Int,
        extraFlags: Int = 0,
        options: Bundle? = null
) {
    // flagsMask and flagsValues have no defaults but follow defaulted parameters, so skipping
    // requestCode or fillInIntent means naming them. Throws SendIntentException when the
    // IntentSender can no longer be sent.
    ActivityCompat.startIntentSenderForResult(this, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options)
}

/**
 * Begin postponed transitions after [.postponeEnterTransition]
 * was called.
 *
 *
 * Calling this method calls [android.app.Activity.startPostponedEnterTransition]
 */
fun Activity.startPostponedEnterTransitionCompat() {
    // Below API 21 this has no effect; it only matters after postponeEnterTransitionCompat.
    ActivityCompat.startPostponedEnterTransition(this)
}
