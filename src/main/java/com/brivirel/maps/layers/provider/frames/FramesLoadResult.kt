package com.brivirel.maps.layers.provider.frames

import com.brivirel.maps.layers.model.FrameInfo

/**
@data - List<FrameInfo> if no error
@errorType - Error type if error occurred
 */
data class FramesLoadResult(val data: List<FrameInfo>?, val errorType: FramesProvider.ErrorType?)
