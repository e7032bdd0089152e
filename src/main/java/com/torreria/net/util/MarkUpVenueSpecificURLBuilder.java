/*
 * Builds a URL that carries the given venue ID under the "venue" key, calling the base constructor
 * with a null second argument; onPrepareURL adds nothing more.
 */
package com.torreria.net.util;

import androidx.annotation.NonNull;

import com.torreria.net.EndpointType;
import com.torreria.net.url.URLBuilder;

@Deprecated class MarkUpVenueSpecificURLBuilder extends URLBuilder {

    private static final String KEY_VENUE_ID = "venue";

    MarkUpVenueSpecificURLBuilder(EndpointType type, @NonNull String venueId) {
        super(type, null);
        setParameterOrClear(KEY_VENUE_ID, venueId);
    }

    @Override
    protected void onPrepareURL() {}
}
