package com.brivirel.android.network;

import java.util.List;

import kotlin.collections.v;

import okhttp3.ConnectionSpec;

public final class TlsConnectionSpecs {

    public static final TlsConnectionSpecs instance = new TlsConnectionSpecs();

    private TlsConnectionSpecs() {}

    /**
     * OkHttp uses these specs. Listing CLEARTEXT permits unencrypted http connections alongside
     * modern TLS.
     */
    public final List getConnectionSpecs() {
        return v.p(
                ConnectionSpec.MODERN_TLS,
                ConnectionSpec.CLEARTEXT
        );
    }
}
