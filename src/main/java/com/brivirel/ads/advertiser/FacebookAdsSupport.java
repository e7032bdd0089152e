/*
 * Swaps the placeholder main-image and icon views of a native ad layout for new Facebook MediaView
 * instances. Each replacement keeps the old view's id, position and layout parameters, so code
 * that looks views up by those ids finds the media views instead.
 */
package com.brivirel.ads.advertiser;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.MediaView;

public class FacebookAdsSupport {

    // Various types of the native ad layout applicable for the app
    public static final String NATIVE_AD_LAYOUT = "native_ad_layout";
    public static final String NATIVE_AD_LAYOUT_SMALL = "small";

    public static void replaceDefaultAdComponents(final View view) {
        if (view instanceof ViewGroup) {
            replace((ViewGroup) view, com.brivirel.ads.advertiser.base.R.id.ao_native_main_image, new MediaView(view.getContext()));
            replace((ViewGroup) view, com.brivirel.ads.advertiser.base.R.id.ao_native_icon_image, new MediaView(view.getContext()));
        }
    }

    /**
     * Finds the child by id anywhere below the container, but removes it from its own direct
     * parent and inserts the replacement there at the same index with the same layout params.
     * Nothing changes when the id is absent.
     */
    private static void replace(ViewGroup container, int childrenId, View newChildren) {
        View child = container.findViewById(childrenId);
        if (child != null) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            ViewGroup parent = (ViewGroup)child.getParent();
            int index = parent.indexOfChild(child);
            newChildren.setId(childrenId);
            parent.removeView(child);
            parent.addView(newChildren, index, params);
        }
    }
}
