// Stand-in for the AppLovin MAX SDK (not available here): the SDK's MaxError implementation.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxError;

public class MaxErrorImpl implements MaxError {
    /** The SDK's code for an unspecified error. */
    public static final int UNSPECIFIED = -1;

    private final int code;
    private final String message;

    public MaxErrorImpl(String message) {
        this(UNSPECIFIED, message);
    }

    public MaxErrorImpl(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int getMediatedNetworkErrorCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "MaxError{code=" + code + ", message='" + message + "'}";
    }
}
