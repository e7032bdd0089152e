// Stand-in for the MoPub SDK (not available here): per-network settings passed at start.
package com.mopub.common;

public interface MediationSettings {
}
