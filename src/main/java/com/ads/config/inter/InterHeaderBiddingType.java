package com.ads.config.inter;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reads and writes these constants as "default" and "video", so renaming them in Java leaves
 * the JSON form unchanged.
 */
public enum InterHeaderBiddingType {

    /** default header offer type */
    @SerializedName("default")
    DEFAULT,
    /** use video offer type */
    @SerializedName("video")
    VIDEO
}
