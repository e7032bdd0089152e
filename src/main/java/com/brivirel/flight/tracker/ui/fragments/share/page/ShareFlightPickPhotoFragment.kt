/*
 * Lets the user add a photo to a flight share page, either taken with the camera or picked from
 * the gallery, and shows it over the flight details that ShareCommonUiUpdater fills in. Tapping
 * the content opens a two-option dialog, and its listener starts a permission request. The
 * permission callbacks then either launch the camera or gallery activity or, when a denied
 * permission can no longer be asked for, offer a dialog that leads to the app settings. Results
 * come back through onActivityResult, which stores the chosen URI in takePhotoImageFileUri and
 * loads it with Glide. The camera file URI is kept in the saved-state bundle, and dialog listeners
 * are reattached by tag in onAttachFragment.
 */
package com.brivirel.flight.tracker.ui.fragments.share.page

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.util.openAppPermissionsSettings
import com.brivirel.ktandroid.dialog.ActionsAlertDialogFragment
import com.brivirel.ktandroid.dialog.MessageDialogFragment
import com.brivirel.ktandroid.dialog.SingleChoiceAlertDialogFragment
import com.brivirel.ktandroid.platform.widget.toast
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.fragment_share_page_pick_photo.*
import org.koin.android.ext.android.inject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber
import java.io.File

class ShareFlightPickPhotoFragment : ShareFlightPageFragment(R.layout.fragment_share_page_pick_photo) {

    private val appPreferences: AppPreferences by inject()

    /**
     * The order is a contract with PickPhotoOptionDialogListener: index 0 is the camera and index
     * 1 is the gallery. It is lazy because getText needs the fragment to be attached to a context.
     */
    private val pickPhotoOptions by lazy {
        listOf(
            getText(R.string.share_take_photo_option),
            getText(R.string.share_choose_photo_from_gallery_option)
        )
    }

    // Photo to display: the camera output file or the image picked from the gallery
    private var takePhotoImageFileUri: Uri? = null

    // Camera output file, kept until the camera app returns a photo
    private var pendingPhotoFileUri: Uri? = null

    /**
     * If the permission is granted, the gallery opens. If it is denied but a rationale can still
     * be shown, nothing happens. If it is denied with no rationale, the settings dialog appears.
     */
    private val readStorageLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                pickPhotoFromGallery()
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showReadStorageDialogToSettings()
            }
        }
    private val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { resultMap ->
            val deniedPermission = resultMap.entries.firstOrNull { !it.value }
            if (deniedPermission != null) {
                // No rationale to show means the permission can only be granted in the app settings
                if (resultMap.entries.any { !it.value && !shouldShowRequestPermissionRationale(it.key) }) {
                    showCameraDialogToSettings()
                }
            } else {
                takePhotoFromCamera()
            }
        }

    override val option: String
        get() = "Photo"

    override fun contentView(): View = content

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the camera file so that a result delivered after the fragment is recreated
        // still finds its photo. On a first creation this is null.
        pendingPhotoFileUri = savedInstanceState?.getParcelable(KEY_PENDING_PHOTO_URI)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_PENDING_PHOTO_URI, pendingPhotoFileUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val uiUpdater = ShareCommonUiUpdater(requireContext(), appPreferences, shareData)
        uiUpdater.updateDepartureDate(departureDate)
        uiUpdater.updateAirportsData(
            departureCity,
            arrivalCity,
            departureTime,
            arrivalTime
        )
        uiUpdater.updateDurationData(durationInfo)
        uiUpdater.updateFlightCodeData(flightCode)
        content.setOnClickListener { showPickPhotoOptionDialog() }
        // The URI outlives the view, so a recreated view loads the photo again.
        takePhotoImageFileUri?.showPhoto()
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Dialogs restored by the fragment manager lose their listeners, so listeners are set
        // again by tag. The casts rely on each tag being used only with the matching dialog type.
        when (childFragment.tag) {
            TAG_STORAGE_PERMISSIONS_DIALOG, TAG_CAMERA_PERMISSIONS_DIALOG -> {
                (childFragment as ActionsAlertDialogFragment).setOnButtonClickListener(
                    PermissionsDialogListener()
                )
            }
            TAG_CHOOSE_PICK_OPTION_DIALOG -> {
                (childFragment as SingleChoiceAlertDialogFragment).setListener(
                    PickPhotoOptionDialogListener()
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked here; only a non-null data URI replaces the shown photo.
        if (requestCode == GALLERY_REQUEST_CODE) {
            data?.data?.run {
                takePhotoImageFileUri = this
                showPhoto()
            }
        } else if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {
            // pendingPhotoFileUri is not cleared, so it stays saved across later state saves.
            pendingPhotoFileUri?.run {
                takePhotoImageFileUri = this
                showPhoto()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Loads the image into flightPhoto and hides the add-photo placeholder, which does not come
     * back once a photo is shown.
     */
    private fun Uri.showPhoto() {
        Glide
            .with(this@ShareFlightPickPhotoFragment)
            .load(this)
            .into(flightPhoto)
        addPhotoGroup.visibility = View.GONE
    }

    private fun pickPhotoFromGallery() {
        val chooseFileIntent = Intent(Intent.ACTION_PICK)
        chooseFileIntent.type = "image/*"

        val mimeTypes = arrayOf("image/jpeg", "image/png")
        chooseFileIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(chooseFileIntent, GALLERY_REQUEST_CODE)
    }

    @Suppress("USELESS_CAST")
    private fun takePhotoFromCamera() {
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // A null result means no installed app handles image capture, so no file is created.
        if (takePhotoIntent.resolveActivity(requireContext().packageManager) == null) {
            showCameraErrorToast()
        } else {
            try {
                // Both createTempFile and getUriForFile can throw; the catch turns either failure
                // into a log entry and a toast.
                val file = createImageFile()
                // The authority must match the FileProvider declared for this app, or
                // getUriForFile throws.
                val fileProviderUri = FileProvider.getUriForFile(
                    requireContext(),
                    "com.brivirel.flight.tracker.fileprovider",
                    file
                )
                // Keep the plain file URI for this app's own display; the camera app gets the
                // content URI instead. It stays pending until the camera app returns a photo, so a
                // failure or a cancel leaves the previous photo in place.
                pendingPhotoFileUri = Uri.fromFile(file)
                // The cast selects the Parcelable overload of putExtra.
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileProviderUri as Parcelable)
                startActivityForResult(takePhotoIntent, TAKE_PHOTO_REQUEST_CODE)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
                showCameraErrorToast()
            }
        }
    }

    private fun showCameraErrorToast() {
        toast(requireContext(), R.string.share_camera_error_message, Toast.LENGTH_SHORT)
    }

    private fun createImageFile(): File {
        // The prefix is the app name plus a local timestamp. createTempFile adds a generated part
        // between the prefix and ".jpg", so two photos taken within the same second still get
        // distinct files.
        val now = DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(LocalDateTime.now())
        return File.createTempFile(
            "${getString(R.string.app_name)} $now",
            ".jpg",
            requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
    }

    private fun showReadStorageDialogToSettings() {
        // Showing a dialog after the state has been saved would throw, so the request is skipped
        // in that case.
        if (!childFragmentManager.isStateSaved) {
            MessageDialogFragment {
                message(R.string.share_storage_permissions_dialog_message)
                buttons {
                    positive(android.R.string.yes)
                    negative(android.R.string.no)
                }
            }.show(childFragmentManager, TAG_STORAGE_PERMISSIONS_DIALOG)
        }
    }

    /**
     * Same pattern as the storage dialog, but with a different message and tag, so
     * onAttachFragment gives both dialogs the same listener.
     */
    private fun showCameraDialogToSettings() {
        if (!childFragmentManager.isStateSaved) {
            MessageDialogFragment {
                message(R.string.share_camera_and_storage_permissions_dialog_message)
                buttons {
                    positive(android.R.string.yes)
                    negative(android.R.string.no)
                }
            }.show(childFragmentManager, TAG_CAMERA_PERMISSIONS_DIALOG)
        }
    }

    private fun showPickPhotoOptionDialog() {
        // Repeated taps while the state is saved are ignored instead of crashing the commit.
        if (!childFragmentManager.isStateSaved) {
            SingleChoiceAlertDialogFragment {
                items(pickPhotoOptions)
                buttons { negative(android.R.string.cancel) }
            }.show(childFragmentManager, TAG_CHOOSE_PICK_OPTION_DIALOG)
        }
    }

    private inner class PermissionsDialogListener : ActionsAlertDialogFragment.OnButtonClickListener {
        override fun onButtonClicked(dialog: DialogFragment, which: Int) {
            // Only the positive button acts: it opens this app's settings page. The negative
            // button does nothing here.
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    openAppPermissionsSettings(requireContext(), requireContext().packageName)
                }
            }
        }
    }

    private inner class PickPhotoOptionDialogListener : SingleChoiceAlertDialogFragment.Listener {
        override fun onItemSelected(dialog: SingleChoiceAlertDialogFragment, which: Int) {
            when (which) {
                // Taking a photo asks for both CAMERA and READ_EXTERNAL_STORAGE, and
                // takePhotoLauncher requires both to be granted.
                0 -> takePhotoLauncher.launch(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
                1 -> readStorageLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            // The dialog is dismissed for any index, including ones that match neither case.
            dialog.dismiss()
        }
    }

    private companion object {
        /**
         * Tag for Timber log entries from the camera failure path.
         */
        const val TAG = "ShareFligtPhotoFragment"

        const val TAG_STORAGE_PERMISSIONS_DIALOG =
            "ShareFlightPickPhotoFragment.StoragePermissionsDialog"
        const val TAG_CAMERA_PERMISSIONS_DIALOG =
            "ShareFlightPickPhotoFragment.CameraPermissionsDialog"
        const val TAG_CHOOSE_PICK_OPTION_DIALOG =
            "ShareFlightPickPhotoFragment.ChoosePickPhotoOptionDialog"
        /**
         * Bundle key for the pending camera file URI, written in onSaveInstanceState and read in
         * onCreate.
         */
        const val KEY_PENDING_PHOTO_URI =
            "ShareFlightPickPhotoFragment.PendingPhotoUri"
        /**
         * The two request codes must differ, because onActivityResult tells the camera and gallery
         * results apart by them alone.
         */
        const val TAKE_PHOTO_REQUEST_CODE = 11001
        const val GALLERY_REQUEST_CODE = 11000
    }
}
