/*
 * Converts an info JSON response into ForecaFrameData: the tile token comes from "pid"."c", and
 * each UTC entry under forecaKey becomes a FrameInfo that pairs epoch milliseconds with the raw
 * string. A missing required key makes the getX calls throw.
 */
package com.brivirel.maps.layers.provider.foreca.json

import com.brivirel.maps.layers.model.FrameInfo
import com.brivirel.maps.layers.provider.foreca.data.ForecaFrameData
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

fun JSONObject.toFramesInfo(forecaKey: String): ForecaFrameData {
  val format =
    SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).apply {
      timeZone = TimeZone.getTimeZone("GMT")
    }
  val pid = getJSONObject("pid")
  val tileToken = pid.getString("c")
  val weatherInfo = getJSONObject(forecaKey)
  val utcArray = weatherInfo.getJSONArray("UTC")
  val info = mutableListOf<FrameInfo>()
  for (index in 0 until utcArray.length()) {
    // Despite the name, each entry is a 14-digit yyyyMMddHHmmss number, and the parse reads it in
    // GMT.
    val timeInSeconds = utcArray.getLong(index).toString()
    val time = format.parse(timeInSeconds).time
    info.add(FrameInfo(time, timeInSeconds))
  }
  // A missing "updatetimeUTC" value becomes "0" rather than an error.
  val updateTimeUtc = weatherInfo.optString("updatetimeUTC", "0")
  return ForecaFrameData(tileToken, updateTimeUtc, info)
}
