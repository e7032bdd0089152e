/*
 * Value type for one alert: optional start and end times plus four text fields that default to
 * empty strings. Equality, hashing and toString cover all six fields.
 */
package com.brivirel.weatherlive.core.repository.base.model

import java.util.Date

class Alert(
        val startTime: Date?,
        val endTime: Date?,
        val icon: String? = "",
        val shortText: String? = "",
        val longText: String? = "",
        val agency: String? = "") {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Alert) return false
        return startTime == other.startTime && endTime == other.endTime && icon == other.icon && shortText == other.shortText && longText == other.longText && agency == other.agency
    }

    /**
     * Folds the fields with a multiplier of 31, in the same order that equals compares them, and
     * counts a null field as 0. Alerts that are equal therefore always hash alike.
     */
    override fun hashCode(): Int {
        var result = startTime?.hashCode() ?: 0
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (shortText?.hashCode() ?: 0)
        result = 31 * result + (longText?.hashCode() ?: 0)
        result = 31 * result + (agency?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Alert(startTime=$startTime, endTime=$endTime, icon=$icon, shortText=$shortText, longText=$longText, agency=$agency)"
    }

}
