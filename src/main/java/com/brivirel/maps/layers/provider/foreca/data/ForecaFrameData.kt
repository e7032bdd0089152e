/*
 * Holds the tile token, update time and frame list built by toFramesInfo.
 */
package com.brivirel.maps.layers.provider.foreca.data

import com.brivirel.maps.layers.model.FrameInfo

data class ForecaFrameData(
    val tileToken: String,
    val updateTimeUtc: String,
    val framesInfo: List<FrameInfo>
)
