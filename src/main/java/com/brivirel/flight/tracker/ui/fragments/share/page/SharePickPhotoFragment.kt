/*
 * Share page that shows the flight summary on top of a photo the user picks. When the view is
 * created, it binds every flight field through SharePageBinder and makes the whole content area
 * open the system photo picker. A picked image URI is kept in a field, loaded with Glide, and the
 * add-photo prompt is hidden. Because the URI outlives the view, a recreated view shows the same
 * photo again. Child permission dialogs get a listener whose positive button opens this app's
 * settings screen.
 */
package com.brivirel.flight.tracker.ui.fragments.share.page

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.databinding.FragmentSharePagePickPhotoBinding
import com.brivirel.flight.tracker.dialog.ButtonDialogFragment
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.util.openAppSettings
import com.brivirel.flight.tracker.util.ui.hide
import com.bumptech.glide.Glide
import org.koin.android.ext.android.inject

class SharePickPhotoFragment : BaseShareFragment(LayoutIds.fragment_share_page_pick_photo) {

    private val binding by viewBinding(FragmentSharePagePickPhotoBinding::bind)

    private val preferences: AppPreferences by inject()

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        ActivityResultCallback(::onPhotoPicked)
    )

    private var selectedPhotoUri: Uri? = null

    override val contentView: View
        get() = binding.content

    private fun onAddPhotoClick(v: View) {
        launchPicker()
    }

    private fun onPhotoPicked(uri: Uri?) {
        // The picker returns null when the user closes it without choosing, so the current photo
        // stays.
        if (uri != null) {
            selectedPhotoUri = uri
            showPhoto(uri)
        }
    }

    private fun launchPicker() {
        // ImageOnly limits the picker to still images.
        pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun showPhoto(uri: Uri) {
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(uri).into(binding.flightPhoto)
        binding.addPhotoGroup.hide()
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Permission dialogs get a listener that can open the app settings
        when (childFragment.tag) {
            TAG_PICK_PHOTO_STORAGE_PERMISSIONS_DIALOG,
            TAG_PICK_PHOTO_CAMERA_PERMISSIONS_DIALOG -> {
                (childFragment as ButtonDialogFragment)
                    .setListener(SettingsDialogListener())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binder = SharePageBinder(
            context = requireContext(),
            appPreferences = preferences,
            shareData = shareData,
        )

        binder.bindDepartureDate(binding.departureDate)
        binder.bindCities(
            departureCity = binding.departureCity,
            arrivalCity = binding.arrivalCity,
            departureTime = binding.departureTime,
            arrivalTime = binding.arrivalTime,
        )
        binder.bindDuration(binding.durationInfo)
        binder.bindFlightCode(binding.flightCode)

        // The listener covers the whole content view, so a tap anywhere on the card opens the
        // picker again, even after a photo is shown.
        binding.content.setOnClickListener(::onAddPhotoClick)

        // Shows the photo again when only the view was recreated, such as on return from the back
        // stack, because the fragment keeps selectedPhotoUri.
        selectedPhotoUri?.let(::showPhoto)
    }

    private inner class SettingsDialogListener :
        ButtonDialogFragment.OnButtonClickListener {

        override fun onClick(dialog: DialogFragment, which: Int) {
            // Only the positive button does anything. Other buttons fall through with no action.
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    requireContext().openAppSettings(requireContext().packageName)
                }
            }
        }
    }

    private companion object {
        const val TAG_PICK_PHOTO_STORAGE_PERMISSIONS_DIALOG = "ShareFlightPickPhotoFragment.StoragePermissionsDialog"
        const val TAG_PICK_PHOTO_CAMERA_PERMISSIONS_DIALOG = "ShareFlightPickPhotoFragment.CameraPermissionsDialog"
    }
}
