/*
 * Scans barcodes with the camera view and sends each decoded text either to the boarding-pass
 * screen or to the scan-results screen, depending on the scan type passed in the navigation
 * arguments. onStart checks the camera permission and either starts continuous decoding or asks
 * for it. A denial either returns to the previous screen or shows a dialog that can open the app
 * settings. ScanCallback receives every decoded barcode. For a FlightBarcode it parses the text as
 * a boarding pass and only moves on when one of its segments matches the expected flight,
 * otherwise briefly showing an error text.
 */
package com.brivirel.flight.tracker.ui.fragments.scan

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes
import com.brivirel.flight.tracker.bcbp.parser.BcbpParser
import com.brivirel.flight.tracker.databinding.FragmentBarcodeScanBinding
import com.brivirel.flight.tracker.dialog.BaseDialogFragment
import com.brivirel.flight.tracker.dialog.ButtonDialogFragment
import com.brivirel.flight.tracker.dialog.MessageDialogFragment
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.FlightBoardingPassData
import com.brivirel.flight.tracker.util.bcbp.formatFlightNumber
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.brivirel.flight.tracker.util.openAppSettings
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.google.zxing.BarcodeFormat
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

class BarcodeScanFragment : BaseToolbarFragment(LayoutIds.barcodeScan) {

    private val binding by viewBinding(FragmentBarcodeScanBinding::bind)
    private val prefs: AppPreferences by inject()
    /**
     * One callback instance is reused on each startScanning call, so every decode reaches the same
     * handler.
     */
    private val scanCallback = ScanCallback()
    private val args: BarcodeScanFragmentArgs by navArgs()
    /**
     * Keeps the running error-text timer so that a new error can cancel it before starting its
     * own.
     */
    private var scanTimeoutJob: Job? = null
    private var lastUnmatchedResult: String? = null
    /**
     * Set when the user chooses to open app settings, so the dismiss listener does not leave the
     * screen. onStart clears it once the user returns.
     */
    private var settingsOpened = false
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> onCameraPermissionResult(granted) }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Read from the package manager on each access, not cached.
     */
    private val hasFlash: Boolean
        get() = requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    private fun setupBackButton() {
        binding.iconImage.setOnClickListener { navigateBack() }
    }

    /**
     * Clearing the preference means that the next denial without a rationale goes back once before
     * the settings dialog is offered. Every BarcodeFormat value is allowed, and MIXED_SCAN asks
     * the decoder to try normal as well as inverted codes.
     */
    private fun startScanning() {
        prefs.isNeedScanPermissionDialogShow = false
        val intent = Intent()
        intent.putExtra(Intents.Scan.FORMATS, BarcodeFormat.values().joinToString(","))
        intent.putExtra(Intents.Scan.SCAN_TYPE, Intents.Scan.MIXED_SCAN)
        binding.scannerView.initializeFromIntent(intent)
        binding.scannerView.decodeContinuous(scanCallback)
    }

    /**
     * A denial that still allows a rationale just leaves the screen. A denial with no rationale,
     * such as after "don't ask again", falls through to the settings dialog flow.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        when {
            granted -> startScanning()
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> navigateBack()
            else -> showPermissionDialog()
        }
    }

    private fun setupFlash() {
        if (hasFlash) {
            binding.flashButton.show()
            binding.flashButton.setOnClickListener { toggleFlash() }
        } else {
            binding.flashButton.hide()
        }
    }

    /**
     * The button's selected state stands for the torch state, so it is flipped only after the
     * torch call that reads it.
     */
    private fun toggleFlash() {
        if (binding.flashButton.isSelected) binding.scannerView.setTorchOff()
        else binding.scannerView.setTorchOn()

        binding.flashButton.isSelected = !binding.flashButton.isSelected
    }

    private fun handleUnmatched(result: String) {
    }

    /**
     * The first time this path is reached since scanning last started, it only records the flag
     * and goes back. The dialog appears on the next attempt, when the flag is already true.
     */
    private fun showPermissionDialog() {
        if (!prefs.isNeedScanPermissionDialogShow) {
            prefs.isNeedScanPermissionDialogShow = true
            navigateBack()
        } else {
            MessageDialogFragment.create {
                setMessageRes(StringRes.permissionRationale)
                configure {
                    setPositiveRes(android.R.string.yes)
                    setNegativeRes(android.R.string.no)
                }
            }.show(childFragmentManager, PERMISSIONS_DIALOG)
        }
    }

    /**
     * Cancelling first restarts the countdown. For example, two failures one second apart keep the
     * text visible until three seconds after the second one. The job runs in the view lifecycle
     * scope, so it stops with the view.
     */
    private fun showErrorMessage() {
        scanTimeoutJob?.cancel()
        scanTimeoutJob = viewLifecycleOwner.lifecycleScope.launch {
            binding.errorText.show()
            delay(STATUS_TEXT_DISPLAY_DURATION)
            binding.errorText.hide()
        }
    }

    /**
     * The tag check wires the listeners each time the dialog attaches, including when it is
     * restored after recreation, because listeners do not survive in its saved state.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment.tag == PERMISSIONS_DIALOG) {
            (childFragment as ButtonDialogFragment).apply {
                setListener(PermissionClickListener())
                setDismissListener(DialogDismissListener())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.scannerView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.scannerView.resume()
        binding.errorText.hide()
    }

    /**
     * This runs on every return to the screen, including coming back from app settings, so the
     * permission is checked again and settingsOpened is reset.
     */
    override fun onStart() {
        super.onStart()
        settingsOpened = false
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startScanning()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unlike pause in onPause, this waits for the camera to be released before the fragment
        // stops.
        binding.scannerView.pauseAndWait()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        setupFlash()
        // Uses the full physical screen height in pixels from system resources, so the layout is
        // at least one screen tall.
        binding.root.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
        binding.contentLayout.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
    }

    private inner class ScanCallback : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            val resultText = result.text
            Timber.tag("BarcodeScan").d("scanned result = $resultText")
            // The isResumed check drops results that arrive while paused or after navigation has
            // started, and empty or null text is ignored.
            if (!resultText.isNullOrEmpty() && isResumed) {
                when (val scanType = args.scanType) {
                    is FlightBarcode -> {
                        try {
                            // A single boarding pass can hold several segments. It counts as a
                            // match if any one of them equals the flight's IATA code, or its ICAO
                            // code when IATA is null.
                            val parsedSegments = BcbpParser().parse(resultText).flightSegments
                            var isMatch = false
                            parsedSegments.forEach { segment ->
                                val segmentFlightNumber = segment.formatFlightNumber()
                                val flightCode = scanType.flight.iata ?: scanType.flight.icao
                                if (segmentFlightNumber == flightCode) isMatch = true
                            }

                            if (isMatch) {
                                findNavController().navigateToDirectionsSafely(
                                    ScanFragmentDirections.toBoardingPass(
                                        FlightBoardingPassData(
                                            flight = scanType.flight,
                                            bcbpText = resultText
                                        )
                                    )
                                )

                            } else {
                                handleUnmatched(resultText)
                                showErrorMessage()
                            }
                        } catch (e: Exception) {
                            handleUnmatched(resultText)
                            showErrorMessage()
                        }
                        lastUnmatchedResult = resultText
                    }
                    else -> findNavController().navigateToDirectionsSafely(
                        ScanFragmentDirections.toScanResults(resultText)
                    )
                }
            }
        }
    }

    private inner class PermissionClickListener : ButtonDialogFragment.OnButtonClickListener {
        /**
         * Choosing the positive button opens the system settings for this package. Choosing the
         * negative button leaves the flag false, so the dismissal that follows navigates back.
         */
        override fun onClick(dialog: DialogFragment, which: Int) {
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    settingsOpened = true
                    requireContext().openAppSettings(requireContext().packageName)
                }

                DialogInterface.BUTTON_NEGATIVE -> settingsOpened = false
            }
        }
    }

    private inner class DialogDismissListener : BaseDialogFragment.DismissListener {
        override fun onDismissed(dialog: BaseDialogFragment) {
            super.onDismissed(dialog)
            // The screen is kept when the user went to settings, so onStart can check the
            // permission again on return.
            if (!settingsOpened) navigateBack()
        }
    }

    private companion object {
        const val PERMISSIONS_DIALOG = "BarcodeScanFragment.PermissionsDialog"
        /**
         * Milliseconds that the error text stays visible.
         */
        const val STATUS_TEXT_DISPLAY_DURATION = 3000L
    }
}
