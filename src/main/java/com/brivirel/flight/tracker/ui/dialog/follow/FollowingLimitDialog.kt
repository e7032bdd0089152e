/*
 * Shows a modal built from the max-following layout: the close icon only dismisses it, while the
 * action button dismisses it and then runs the caller's callback.
 */
package com.brivirel.flight.tracker.ui.dialog.follow

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.brivirel.flight.tracker.R
import com.google.android.material.button.MaterialButton

object FollowingLimitDialog {
    fun build(
        context: Context,
        followCallback: () -> Unit
    ) {
        val alertDialog = AlertDialog.Builder(context)
        val layout = LayoutInflater.from(context).inflate(R.layout.alert_max_following, null)
        alertDialog.setView(layout)
        val alert = alertDialog.show()
        // The !! makes a layout without these view ids fail here, after the dialog is already on
        // screen.
        val button = layout.findViewById<MaterialButton>(R.id.action)!!
        val closeButton = layout.findViewById<ImageView>(R.id.close)!!
        closeButton.setOnClickListener {
            alert.dismiss()
        }
        button.setOnClickListener {
            // Dismissing first means the callback runs with the dialog already closed.
            alert.dismiss()
            followCallback.invoke()
        }

    }
}
