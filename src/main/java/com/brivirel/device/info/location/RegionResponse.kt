/*
 * Gson-mapped response carrying an ISO region code and the time it was generated, both kept as raw
 * strings.
 */
package com.brivirel.device.info.location

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegionResponse(
    @SerializedName("iso_region") val region: String,
    @SerializedName("generated_at") val generatedDate: String
)
