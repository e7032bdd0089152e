/*
 * Bottom panel that shows the flight title and an optional aircraft photo, and holds two buttons
 * whose taps go to caller-supplied callbacks. The secondary button shows the notification state.
 * Its enabled text and tint need both the caller's flag and the permission manager to agree, or it
 * falls back to the disabled look. The binding is inflated and attached to this frame as soon as
 * the view is built.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view.bottom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.brivirel.flight.tracker.TrackerColors
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.TrackerStrings
import com.brivirel.flight.tracker.databinding.ButtonsPanelBinding
import com.brivirel.flight.tracker.push.NotificationPermissionManager
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FlightBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    private val binding: ButtonsPanelBinding =
        ButtonsPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Resolved through Koin lazily, on the first updateNotificationState call.
     */
    private val notificationPermissionManager: NotificationPermissionManager by inject()

    /**
     * Each call replaces the earlier listeners: the primary button runs the my-flights callback
     * and the secondary button runs the notifications callback.
     */
    fun setOnClickCallbacks(
        onMyFlightsClickCallback: () -> Unit,
        onNotificationsClickCallback: () -> Unit
    ) {
        binding.primaryButton.setOnClickListener {
            onMyFlightsClickCallback()
        }
        binding.secondaryButton.setOnClickListener {
            onNotificationsClickCallback()
        }
    }

    /**
     * The title is the resultTitle format filled with the flight number. A null photoUrl hides the
     * image, and otherwise Glide loads it center-cropped with the plane stub as placeholder.
     */
    fun bindFlight(flightNumber: String, photoUrl: String?) {
        binding.labelText.text = context.getString(TrackerStrings.resultTitle, flightNumber)
        if (photoUrl != null) {
            binding.iconImage.show()
            Glide
                .with(context)
                .load(photoUrl)
                .placeholder(TrackerDrawables.planePhotoStub)
                .apply(RequestOptions().centerCrop())
                .into(binding.iconImage)
        } else {
            binding.iconImage.hide()
        }
    }

    /**
     * Sets the button's text and replaces its background tint with a single color that applies to
     * all states.
     */
    private fun setNotificationButton(@StringRes messageRes: Int, @ColorRes bgColorRes: Int) {
        binding.secondaryButton.text = context.getText(messageRes)
        binding.secondaryButton.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                bgColorRes
            )
        )
    }

    /**
     * isEnabled true while the system permission is missing still shows the disabled text and
     * color, so the button never claims notifications it cannot deliver.
     */
    fun updateNotificationState(isEnabled: Boolean) {
        if (isEnabled && notificationPermissionManager.hasPermission()) setNotificationButton(
            TrackerStrings.notificationsEnabled,
            TrackerColors.notificationsEnabledBackground
        )
        else setNotificationButton(TrackerStrings.notificationsDisabled, TrackerColors.notificationsDisabledBackground)
    }

}
