package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.SearchAutosuggest
import com.google.gson.annotations.SerializedName

@Keep
data class ServerAutosuggest(
    val code: String,
    val type: String,
    @SerializedName("airline_code")
    val airlineCode: String
) {

    // The server code carries the airline code as a prefix; it is stripped here.
    fun toSearchAutosuggest(airline: Airline): SearchAutosuggest {
        // Drops the first airlineCode.length characters without checking that they match:
        // airlineCode "BA" turns code "BA123" into "123", and a code shorter than airlineCode
        // throws.
        return SearchAutosuggest(
            flightNumber = code.substring(airlineCode.length),
            type = type,
            airline = airline
        )
    }
}
