/*
 * Creates a Frame for map type M from the frame info, tile provider and tile filter that its
 * updates use.
 */
package com.brivirel.maps.layers.entity

import com.brivirel.maps.commons.BrivirelMap
import com.brivirel.maps.layers.model.FrameInfo
import com.brivirel.maps.layers.provider.tiles.TilesProvider
import com.brivirel.maps.layers.utils.TilesFilter

interface FrameFactory<M : BrivirelMap> {
  fun createFrame(
    frameInfo: FrameInfo,
    tilesProvider: TilesProvider,
    tilesFilter: TilesFilter
  ): Frame<M>
}
