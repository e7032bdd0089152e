// Stand-in for the MoPub SDK (not available here): the media view of a native ad, a plain frame
// that the ad's image or video would be placed in.
package com.mopub.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GooglePlayServicesMediaLayout extends FrameLayout {
    public GooglePlayServicesMediaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
