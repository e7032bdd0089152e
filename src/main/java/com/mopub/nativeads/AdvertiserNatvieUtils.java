/*
 * For MoPub video native renderers, shows the video view and hides the main image in an inflated
 * ad layout.
 */
package com.mopub.nativeads;

import android.view.View;

import com.brivirel.ads.advertiser.base.R;

class AdvertiserNatvieUtils {

    static void setupIfMoPubVideoNatvie(MoPubAdRenderer adRenderer, View adView) {
        if (adRenderer instanceof MoPubVideoNativeAdRenderer) {
            View vView = adView.findViewById(R.id.ao_native_video);
            View bImage = adView.findViewById(R.id.ao_native_main_image);

            // Both views must exist, or the layout is left as it is.
            if (vView != null && bImage != null) {
                vView.setVisibility(View.VISIBLE);
                bImage.setVisibility(View.GONE);
            }

        }
    }
}
