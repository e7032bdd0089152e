package com.torreria.location;

/**
 * Told once the product microfences of the venue are set up.
 */
public interface OnProductMicrofencesInitializedCallBack {

    void onProductMicrofencesInitialized();
}
