// Stand-in for the AppLovin MAX SDK (not available here): the view a native ad is rendered into.
// It shows the given layout, or a plain placeholder when there is none.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    private static final int PLACEHOLDER_HEIGHT_DP = 250;

    public MaxNativeAdView(int layoutId, Context context) {
        super(context);
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        } else {
            View placeholder = new View(context);
            placeholder.setBackgroundColor(Color.LTGRAY);
            int height = (int) (PLACEHOLDER_HEIGHT_DP * getResources().getDisplayMetrics().density);
            addView(placeholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
}
