/*
 * Logs a ticked checklist item. Stats joins the two counts, so 3 checked of 5 becomes "3_of_5".
 */
package com.brivirel.flight.tracker.analytics.event

class CheckListPointDone(
    checkedItems: Int,
    allItems: Int,
    name: String
) : FlightsEvent(name = "Check List Point Done") {

    init {
        data.putString("Stats", "${checkedItems}_of_$allItems")
        data.putString("Name", name)
    }
}
