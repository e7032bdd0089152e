/*
 * SPOT event built from a Spot, storing its name and type name and then its params.
 */
package com.brivirel.am4.event

/**
 * Spot event
 */
class SpotEvent internal constructor(spot: Spot) : AmEvent(AmEventType.SPOT.name) {

    companion object {
        const val KEY_NAME = "name"
        const val KEY_TYPE = "type"
    }

    override val amType: AmEventType = AmEventType.SPOT

    init {
        putNullableString(KEY_NAME, spot.name)
        putNullableString(KEY_TYPE, spot.type.name)
        attachParams(spot.params)
    }

    private fun attachParams(params: Map<String, String>) {
        // Params keyed name or type are dropped so they cannot overwrite those two values; for
        // example, {name=x, screen=home} adds only screen.
        val paramsWithoutDefault = params.filter { it.key !in listOf(KEY_NAME, KEY_TYPE) }
        paramsWithoutDefault.forEach { (key, value) -> putNullableString(key, value) }
    }

}
