// Stand-in for the MoPub SDK (not available here): ad error codes.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL,
    NETWORK_NO_FILL,
    VIDEO_NOT_AVAILABLE,
    AD_NOT_AVAILABLE,
    UNSPECIFIED
}
