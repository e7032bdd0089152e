/*
 * Streams a large static-data JSON response into the database in batches, without holding the full
 * arrays in memory. updateStaticData checks free space, sends the stored tag and the device locale
 * to the API, and passes the body to parseAndStore; importStaticData passes an existing body
 * straight to parseAndStore. parseAndStore walks the "data" object key by key and handles only the
 * types requested in dataTypes. Airlines and airports are written 500 at a time, each table
 * bracketed by its DAO's startUpdate and finishUpdate. The tag value replaces the single stored
 * tag row.
 */
package com.brivirel.flight.tracker.data

import android.content.Context
import com.brivirel.flight.tracker.server.ServerTrackerExtendedApi
import com.brivirel.flight.tracker.server.data.ServerAirlineData
import com.brivirel.flight.tracker.server.data.ServerAirport
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.AirportDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.TagDbo
import com.brivirel.flight.tracker.util.toAirlineDbo
import com.brivirel.flight.tracker.util.toAirportDbo
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonReader
import java.io.BufferedInputStream
import java.io.File
import java.io.InputStreamReader
import java.util.Locale
import okhttp3.ResponseBody
import timber.log.Timber

// Server returns a JSON object whose "data" object holds the keys airlines, airports and tag.
// The dataset can be large. To avoid memory spikes, the response stream is parsed
// in small batches and stored to the database as we go.
// This way we never load the full arrays into memory at once.
private const val TAG = "StaticDataUpdater"

/**
 * Batch size for flushing parsed items to the DAO; the -1 check in the loops turns off mid-array
 * flushing, so everything would be written in one call after the array ends.
 */
private const val LIMIT = 500
internal suspend fun importStaticData(
    database: PlanesDatabase,
    dataTypes: Set<UpdateType?>,
    body: ResponseBody?
) {
    parseAndStore(database, dataTypes, body)
}

private fun hasEnoughFreeSpace(context: Context): Boolean {
    val filesDir = File(context.filesDir.absolutePath)
    // Compares the free bytes of the app's files directory against a fixed 200,000,000-byte
    // threshold.
    return filesDir.freeSpace > 200000000L
}

/**
 * Maps a key inside "data" to its update type; unknown keys give null, so the caller skips their
 * values.
 */
private fun typeForKey(key: String?): UpdateType? {
    when (key) {
        "airlines" -> return UpdateType.AIRLINE
        "airports" -> return UpdateType.AIRPORT
        "tag" -> return UpdateType.TAG
    }
    return null
}

private suspend fun parseAndStore(
    database: PlanesDatabase,
    dataTypes: Set<UpdateType?>,
    body: ResponseBody?
) {
    // A single Gson instance is reused to decode each array element straight from the shared
    // reader.
    val gson = GsonBuilder().create()
    if (body != null) {
        val stream = BufferedInputStream(body.byteStream(), 8192)
        val reader = JsonReader(InputStreamReader(stream, "UTF-8"))
        try {

        reader.beginObject()
        // Only the first key of the root object is checked; the payload is expected under "data".
        val rootKey = reader.nextName()
        if ("data" != rootKey) {
            reader.endObject()
            return
        }

        reader.beginObject()

        while (reader.hasNext()) {
            val key = reader.nextName()
            val type: UpdateType? = typeForKey(key)
            // skipValue consumes the whole value of an ignored key, so the reader stays aligned on
            // the next name.
            if (type == null || !dataTypes.contains(type)) {
                reader.skipValue()
                continue
            }
            when (type) {
                UpdateType.AIRLINE -> {
                    var totalOriginalItems = 0
                    var totalUpdatedItems = 0
                    var totalInsertedItems = 0
                    database.getAirlineDao().startUpdate()

                    val batch = ArrayList<AirlineDbo>()

                    reader.beginArray()

                    // Each fromJson call reads exactly one array element, so memory holds at most
                    // one batch of DBOs.
                    while (reader.hasNext()) {
                        val item = gson.fromJson<ServerAirlineData>(
                            reader,
                            ServerAirlineData::class.java
                        )
                        batch.add(item.toAirlineDbo())

                        // For example, with 1,234 airlines this flushes twice at 500 items each,
                        // and the remaining 234 go out in the call after endArray.
                        if (LIMIT != -1 && batch.size >= LIMIT) {
                            val count = database.getAirlineDao().replaceAll(batch)
                            totalUpdatedItems += count.updated
                            totalInsertedItems += count.inserted

                            totalOriginalItems += batch.size
                            batch.clear()
                        }
                    }

                    reader.endArray()


                    // Writes the remainder after the array ends. This also runs with an empty
                    // batch when the count divides evenly by LIMIT.
                    val count = database.getAirlineDao().replaceAll(batch)
                    totalUpdatedItems += count.updated
                    totalInsertedItems += count.inserted

                    totalOriginalItems += batch.size
                    batch.clear()

                    // Closes the update started before the first batch, after all rows for this
                    // table have been written.
                    database.getAirlineDao().finishUpdate()

                    logUpdateResult(
                        "Airline",
                        totalOriginalItems,
                        totalUpdatedItems,
                        totalInsertedItems
                    )
                }

                UpdateType.AIRPORT -> {
                    var totalOriginalItems = 0
                    var totalUpdatedItems = 0
                    var totalInsertedItems = 0
                    database.getAirportDao().startUpdate()
                    val batch = ArrayList<AirportDbo>()

                    reader.beginArray()

                    while (reader.hasNext()) {
                        val item = gson.fromJson<ServerAirport>(
                            reader,
                            ServerAirport::class.java
                        )
                        batch.add(item.toAirportDbo())

                        if (LIMIT != -1 && batch.size >= LIMIT) {
                            val count = database.getAirportDao().insertAndCount(batch)
                            // Airport counts come from the DAO's old and new row counts. A batch
                            // with oldCount 320 and newCount 500 adds 320 to updated and 180 to
                            // inserted.
                            totalUpdatedItems += count.oldCount
                            totalInsertedItems += count.newCount - count.oldCount

                            totalOriginalItems += batch.size

                            batch.clear()
                        }
                    }

                    reader.endArray()

                    val count = database.getAirportDao().insertAndCount(batch)
                    totalUpdatedItems += count.oldCount
                    totalInsertedItems += count.newCount - count.oldCount

                    totalOriginalItems += batch.size

                    batch.clear()

                    database.getAirportDao().finishUpdate()

                    logUpdateResult(
                        "Airport",
                        totalOriginalItems,
                        totalUpdatedItems,
                        totalInsertedItems
                    )
                }

                UpdateType.TAG -> {
                    // The tag is a plain string value, not an array. It is stored with id 0L
                    // through replace.
                    val tag_value = reader.nextString()
                    database.getTagDao().replace(TagDbo(0L, tag_value))
                }
            }
        }

        // Closes the "data" object; the next endObject closes the root.
        reader.endObject()

        reader.endObject()
        } finally {
            // Closing the reader in finally releases the response stream even when parsing or a
            // DAO call throws.
            reader.close()
        }
    }
}

private fun logUpdateResult(
    tableName: String,
    totalOriginalItems: Int,
    totalUpdatedItems: Int,
    totalInsertedItems: Int
) {
    Timber.tag(TAG)
        .d(
            "Update Or Insert for " + tableName + " finished.\n"
                    + "Original list size: " + totalOriginalItems + ", updated: " + totalUpdatedItems + ", inserted: " + totalInsertedItems
        )
}


/**
 * Returns UpdateResult(true, null) after a completed import. Any exception, from the request, HTTP
 * status or parsing, is caught and returned as UpdateResult(false, e).
 */
internal suspend fun updateStaticData(
    context: Context,
    database: PlanesDatabase,
    api: ServerTrackerExtendedApi,
    dataTypes: Set<UpdateType?>
): UpdateResult {
    try {
        if (!hasEnoughFreeSpace(context)) {
            return UpdateResult(true, null)
        }


        // The stored tag, or null if none exists, is sent with the request along with the default
        // locale string.
        val tagObject = database.getTagDao().getFirst()
        val locale = Locale.getDefault().toString()

        // execute() runs the call synchronously on the current thread.
        val response = api.fetchData(tagObject?.tag, locale).execute()
        if (!response.isSuccessful) {
            // Non-2xx responses are turned into an exception so they reach the catch block and
            // come back as a failed result.
            throw IllegalStateException("Static data request failed with HTTP " + response.code())
        }
        val body = response.body()


        parseAndStore(database, dataTypes, body)

        Timber.tag(TAG)
            .d("update static data ends successfully. Was updated " + dataTypes + " data types.")

        return UpdateResult(true, null)
    } catch (e: Exception) {
        Timber.tag(TAG).d("update failed " + e)

        return UpdateResult(false, e)
    }
}
