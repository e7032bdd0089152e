package com.brivirel.android.network;

import java.util.List;

import kotlin.collections.CollectionsKt;

import okhttp3.ConnectionSpec;

public final class TlsConnectionSpecs {

    public static final TlsConnectionSpecs instance = new TlsConnectionSpecs();

    private TlsConnectionSpecs() {}

    /**
     * OkHttp uses these specs. Listing CLEARTEXT permits unencrypted http connections alongside
     * modern TLS.
     */
    public final List<ConnectionSpec> getConnectionSpecs() {
        return CollectionsKt.listOf(
                ConnectionSpec.MODERN_TLS,
                ConnectionSpec.CLEARTEXT
        );
    }
}
