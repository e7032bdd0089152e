/*
 * Binds a ConstraintLayout-rooted view containing a close button, a title text and a web view to
 * typed fields. inflate and inflateWithParent inflate the layout named by OpenSourceLayouts and
 * pass it to bind. bind finds each child by its OpenSourceViewIds id in a fixed order and stops at
 * the first missing one. The root layout is kept privately and exposed through getRoot.
 */
package com.dormevan.ui.component.open.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormevan.ui.component.open.source.OpenSourceLayouts;
import com.dormevan.ui.component.open.source.OpenSourceViewIds;

public final class OpenSourceBinding implements ViewBinding {
    public final ImageButton closeButton;
    private final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final WebView webView;

    private OpenSourceBinding(ConstraintLayout constraintLayout, ImageButton imageButton, TextView textView, WebView webView) {
        this.rootLayout = constraintLayout;
        this.closeButton = imageButton;
        this.titleText = textView;
        this.webView = webView;
    }

    public static OpenSourceBinding bind(View view) {
        // Lookups run close button, then title, then web view, and id keeps the last id tried, so
        // the exception names the first view that was missing. A root that is not a
        // ConstraintLayout fails at the cast.
        int id = OpenSourceViewIds.closeButtonId;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            id = OpenSourceViewIds.titleTextId;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = OpenSourceViewIds.webViewId;
                WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
                if (webView != null) {
                    return new OpenSourceBinding((ConstraintLayout) view, imageButton, textView, webView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static OpenSourceBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    public static OpenSourceBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating without attaching makes inflate return the layout's own root, which bind
        // needs; attachToParent may only be true with a non-null parent, since addView is called
        // on it.
        View inflate = layoutInflater.inflate(OpenSourceLayouts.openSourceLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
