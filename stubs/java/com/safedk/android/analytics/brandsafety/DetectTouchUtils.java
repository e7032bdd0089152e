// Stand-in for AppLovin's SafeDK brand-safety library (not available here): it is told of touches
// on ad views so it can match clicks to ads. No ad is inspected here, so the call has no effect.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

public final class DetectTouchUtils {
    private DetectTouchUtils() {
    }

    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {
    }
}
