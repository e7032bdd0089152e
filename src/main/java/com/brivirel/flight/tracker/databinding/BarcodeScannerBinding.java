/*
 * Binds a FrameLayout-rooted scanner layout that holds a DecoratedBarcodeView from the journeyapps
 * barcode library, together with two ImageViews, two TextViews and a ConstraintLayout. bind
 * resolves the six children by id in sequence, stops at the first that is missing and reports it
 * by resource name; otherwise it returns a binding whose fields are all set. This class does not
 * start or pause scanning; it only hands out the view.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class BarcodeScannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final DecoratedBarcodeView scannerView;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView secondaryIcon;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView messageText;

    private BarcodeScannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage,
            @NonNull DecoratedBarcodeView scannerView, @NonNull TextView statusText,
            @NonNull ImageView secondaryIcon, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.scannerView = scannerView;
        this.statusText = statusText;
        this.secondaryIcon = secondaryIcon;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BarcodeScannerBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so that after a break it names the first child
        // that could not be found.
        int id;
        missingId: {
            id = ResourceIds.resId2131362052;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362067;
            // Typed as DecoratedBarcodeView. If the view under this id has another type, the
            // assignment throws ClassCastException instead of reaching the missing-view path.
            DecoratedBarcodeView scannerView = ViewBindings.findChildViewById(rootView, id);
            if (scannerView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362355;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362402;
            ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondaryIcon == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362663;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363288;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a root of another type throws here even after
            // every child was found.
            return new BarcodeScannerBinding((FrameLayout) rootView, iconImage, scannerView, statusText, secondaryIcon, contentLayout, messageText);
        }
        // Reached only through a break. The message appends the resource name to a fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
