// Stand-in for the swipe-reveal layout library's binder helper (com.chauthai.swipereveallayout),
// which no served registry carries: keeps each bound row's open state by id across recycling, and
// with open-only-one closes the other rows when one opens.
package com.chauthai.swipereveallayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {

    private final Set<String> openIds = Collections.synchronizedSet(new HashSet<>());
    private final Map<String, SwipeRevealLayout> layouts = Collections.synchronizedMap(new HashMap<>());
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout layout, String id) {
        // A recycled layout no longer shows the row it was bound to before.
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.setStateListener(null);
        if (openIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setStateListener((changed, opened) -> onStateChanged(id, opened));
    }

    public void openLayout(String id) {
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.open(true);
        } else {
            onStateChanged(id, true);
        }
    }

    public void closeLayout(String id) {
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.close(true);
        } else {
            openIds.remove(id);
        }
    }

    private void onStateChanged(String id, boolean opened) {
        if (!opened) {
            openIds.remove(id);
            return;
        }
        if (openOnlyOne) {
            for (String other : new HashSet<>(openIds)) {
                if (!other.equals(id)) {
                    closeLayout(other);
                }
            }
        }
        openIds.add(id);
    }
}
