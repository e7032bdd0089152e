/*
 * Stand-in for the swipe-reveal-layout library (com.chauthai.swipereveallayout), which no served
 * registry carries. Keeps each row's open/closed state by id across recycled views.
 */
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {

    private final Set<String> mOpenIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> mLayouts = new HashMap<>();
    private boolean mOpenOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        mOpenOnlyOne = openOnlyOne;
    }

    /** Ties a (recycled) layout to the row id and restores that row's state without animation. */
    public void bind(final SwipeRevealLayout layout, final String id) {
        mLayouts.values().remove(layout);
        mLayouts.put(id, layout);
        layout.setSwipeListener(null);
        if (mOpenIds.contains(id)) layout.open(false);
        else layout.close(false);
        layout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onOpened(SwipeRevealLayout view) {
                if (mOpenOnlyOne) {
                    for (String other : new HashSet<>(mOpenIds)) {
                        if (!other.equals(id)) closeLayout(other);
                    }
                }
                mOpenIds.add(id);
            }

            @Override
            public void onClosed(SwipeRevealLayout view) {
                mOpenIds.remove(id);
            }
        });
    }

    public void openLayout(String id) {
        mOpenIds.add(id);
        SwipeRevealLayout layout = mLayouts.get(id);
        if (layout != null) layout.open(true);
    }

    public void closeLayout(String id) {
        mOpenIds.remove(id);
        SwipeRevealLayout layout = mLayouts.get(id);
        if (layout != null) layout.close(true);
    }
}
