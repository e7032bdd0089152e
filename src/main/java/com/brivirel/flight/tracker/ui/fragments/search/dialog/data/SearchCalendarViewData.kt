/*
 * Parcelable calendar state holding search dates, an optional set of dated counts and an optional
 * next month. writeToParcel and the creator must share one field order: search data, the dates
 * block, then nextMonth.
 */
package com.brivirel.flight.tracker.ui.fragments.search.dialog.data

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.flight.tracker.data.model.SearchDates
import org.threeten.bp.YearMonth

data class SearchCalendarViewData(
    val searchData: SearchDates,
    val dates: Set<CalendarDateData>?,
    val nextMonth: YearMonth?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(searchData, flags)
        // A leading 0 or 1 keeps null apart from an empty set. An empty set writes 1 and then 0,
        // and two dates write 1, 2 and then two date records.
        if (dates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dates.size)
            dates.forEach {
                it.writeToParcel(dest,flags)
            }
        }
        // writeSerializable also accepts null, which the creator casts back to a null YearMonth.
        dest.writeSerializable(nextMonth)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchCalendarViewData> = SearchCalendarViewDataCreator()
    }
}
internal class SearchCalendarViewDataCreator : Parcelable.Creator<SearchCalendarViewData> {
    override fun createFromParcel(parcel: Parcel): SearchCalendarViewData {
        return SearchCalendarViewData(
            parcel.readParcelable<SearchDates>(SearchCalendarViewData::class.java.classLoader)!!,
            if (parcel.readInt() == 0) null else LinkedHashSet<CalendarDateData>().apply {
                // The count is read once to build the range, and then each element is read after
                // it.
                for (i in 0 until parcel.readInt()) {
                    add(CalendarDateData.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readSerializable() as YearMonth?
        )
    }

    override fun newArray(size: Int): Array<SearchCalendarViewData?> {
        return arrayOfNulls(size)
    }
}
