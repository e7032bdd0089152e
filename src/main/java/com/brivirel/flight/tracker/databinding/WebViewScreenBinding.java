/*
 * Binds a FrameLayout-rooted screen holding an app bar, a WebView and a toolbar. bind looks up the
 * three children by id in order and returns the binding only when all are found; otherwise it
 * throws NullPointerException with the first missing id's resource name.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.appbar.AppBarLayout;

public final class WebViewScreenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final WebView webView;

    @NonNull
    public final Toolbar toolbar;

    private WebViewScreenBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull WebView webView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.webView = webView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewScreenBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so the failing id is still available for the message
        // after a break.
        int id;
        missingId: {
            id = ResourceIds.resId2131361999;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362583;
            // This class only exposes the WebView. It sets no client, settings or URL on it.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363301;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All three lookups succeeded. The root is cast to FrameLayout rather than looked up.
            return new WebViewScreenBinding((FrameLayout) rootView, appBar, webView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
