// Stand-in for the AppLovin MAX SDK (not available here): a load or display error.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    int getMediatedNetworkErrorCode();
}
