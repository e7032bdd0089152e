/*
 * Turns a frames JSON object into ForecaFrameData. The tile token comes from pid.c, and the frames
 * and update time come from the object stored under forecaKey.
 */
package com.brivirel.maps.layers.provider.foreca.json

import com.brivirel.maps.layers.model.FrameInfo
import com.brivirel.maps.layers.provider.foreca.data.ForecaFrameData
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal fun JSONObject.toFramesInfo(forecaKey: String): ForecaFrameData {
    // A new formatter per call keeps SimpleDateFormat instances unshared, and GMT makes the parsed
    // times UTC epoch millis.
    val timeFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
    val pid = getJSONObject("pid")
    val tileToken = pid.getString("c")
    val rainData = getJSONObject(forecaKey)
    val utcData = rainData.getJSONArray("UTC")
    val framesData = mutableListOf<FrameInfo>()
    for (i in 0 until utcData.length()) {
        val utcLong = utcData.getLong(i)
        val utcString = utcLong.toString()
        // Each UTC entry is a yyyyMMddHHmmss number, and FrameInfo keeps both its millis and its
        // digit string.
        val date = timeFormat.parse(utcString)!!
        framesData.add(FrameInfo(date.time, utcString))
    }

    // Update time in UTC format.
    val updateTime = rainData.optString("updatetimeUTC", "0")
    // A missing updatetimeUTC becomes "0", while any missing required key throws JSONException.
    return ForecaFrameData(tileToken = tileToken, updateTimeUtc = updateTime, framesInfo = framesData)
}
