/*
 * Names a spot together with a list of parameter map variants.
 */
package com.brivirel.am4.core.model.rule

import com.google.gson.annotations.SerializedName

data class SpotWithParams(val name: String, @SerializedName("variants_of_parameters") val parameters: List<Map<String, String>>)
