/*
 * Pairs a date with a count and makes it Parcelable. Writes the date as Serializable, then the
 * count as an int.
 */
package com.brivirel.flight.tracker.ui.fragments.search.dialog.data

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate

data class CalendarDateData(val date: LocalDate, val count: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
        dest.writeInt(count)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarDateData> = CalendarDateCreator()
    }
}
/**
 * Must read fields in the same order writeToParcel writes them: date first, then count.
 */
internal class CalendarDateCreator : Parcelable.Creator<CalendarDateData> {
    override fun createFromParcel(parcel: Parcel): CalendarDateData {
        return CalendarDateData(
            parcel.readSerializable() as LocalDate,
            parcel.readInt())
    }

    override fun newArray(size: Int): Array<CalendarDateData?> {
        return arrayOfNulls(size)
    }
}
