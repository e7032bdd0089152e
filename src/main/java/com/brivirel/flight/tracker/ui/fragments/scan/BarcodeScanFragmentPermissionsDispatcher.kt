/*
 * Starts the barcode scanner only once camera access is granted. The entry point starts it at once
 * if access is held, and otherwise requests it. The fragment passes the answer to the result
 * handler, which starts the scanner if access was granted.
 */
@file:JvmName("BarcodeScanFragmentPermissionsDispatcher")

package com.brivirel.flight.tracker.ui.fragments.scan

import android.Manifest
import permissions.dispatcher.PermissionUtils

private val PERMISSION_INITBARCODESCANNER = arrayOf(Manifest.permission.CAMERA)
private const val REQUEST_INITBARCODESCANNER = 1

fun BarcodeScanFragment.initBarcodeScannerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_INITBARCODESCANNER)) {
        initBarcodeScanner()
    } else {
        requestPermissions(PERMISSION_INITBARCODESCANNER, REQUEST_INITBARCODESCANNER)
    }
}

fun BarcodeScanFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_INITBARCODESCANNER -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                initBarcodeScanner()
            } else {
                // A denial with no rationale left to show sends the user to settings. Any other
                // denial closes the screen, since the scanner cannot run without the camera.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITBARCODESCANNER)) {
                    showDialogToSettings()
                } else {
                    closeScreen()
                }
            }
        }
    }
}
