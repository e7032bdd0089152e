/*
 * Room entity for one weather alert, tagged with the location it belongs to and keyed by a
 * generated id.
 */
package com.brivirel.weatherlive.core.db.alert

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class AlertData(
        var locationId: String? = "",
        val startTime: Date? = null,
        val endTime: Date? = null,
        val icon: String? = "",
        val shortText: String? = "",
        val longText: String? = "",
        val agency: String? = ""
) {

    /**
     * An id of 0 lets Room assign a fresh key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
