/*
 * Gates the fragment's gallery pick and camera capture behind runtime permission checks. Each
 * entry point runs its action at once when every listed permission is already held; otherwise it
 * asks for them under its own request code. The fragment must forward permission results to
 * onRequestPermissionsResult, which matches the code and runs the action only if all results are
 * granted.
 */
@file:JvmName("ShareFlightPickPhotoFragmentPermissionsDispatcher")

package com.brivirel.flight.tracker.ui.fragments.share.page

import android.Manifest
import permissions.dispatcher.PermissionUtils

/**
 * Codes 4 and 5 must stay distinct, since the result handler tells the two flows apart by them
 * alone.
 */
private const val REQUEST_PICKPHOTOFROMGALLERY = 4

private val PERMISSION_PICKPHOTOFROMGALLERY = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

fun ShareFlightPickPhotoFragment.pickPhotoFromGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_PICKPHOTOFROMGALLERY)) {
        pickPhotoFromGallery()
    } else {
        requestPermissions(PERMISSION_PICKPHOTOFROMGALLERY, REQUEST_PICKPHOTOFROMGALLERY)
    }
}

fun ShareFlightPickPhotoFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_PICKPHOTOFROMGALLERY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pickPhotoFromGallery()
            } else {
                // After a denial, the settings dialog opens only when no rationale is due;
                // otherwise nothing happens.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_PICKPHOTOFROMGALLERY)) {
                    showReadStorageDialogToSettings()
                }
            }
        }
        REQUEST_TAKEPHOTOFROMCAMERA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                takePhotoFromCamera()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTOFROMCAMERA)) {
                    showCameraDialogToSettings()
                }
            }
        }
    }
}
private const val REQUEST_TAKEPHOTOFROMCAMERA = 5

/**
 * Camera capture also needs storage read, so granting the camera alone still fails
 * verifyPermissions.
 */
private val PERMISSION_TAKEPHOTOFROMCAMERA = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

fun ShareFlightPickPhotoFragment.takePhotoFromCameraWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_TAKEPHOTOFROMCAMERA)) {
        takePhotoFromCamera()
    } else {
        requestPermissions(PERMISSION_TAKEPHOTOFROMCAMERA, REQUEST_TAKEPHOTOFROMCAMERA)
    }
}
