/*
 * Shows an airport's delay statistics for one direction and time window: a title, a window
 * subtitle, the delay-chance label, average delay and early times, a pie chart of flight outcomes
 * and per-outcome flight counts. setDelayChart is the single public entry point and fans the
 * DelayIndexData out to private updaters that each write to separate views of the inflated
 * binding. The on-time count is never supplied directly; both the chart and the count labels
 * derive it as all minus early, delayed and cancelled. The hours argument must be 3, 12 or 24,
 * otherwise an IllegalArgumentException is thrown.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.statistics.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import com.brivirel.flight.tracker.PluralResourceIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerStrings
import com.brivirel.flight.tracker.data.model.DelayCount
import com.brivirel.flight.tracker.data.model.DelayIndexData
import com.brivirel.flight.tracker.databinding.ViewAirportStatisticsInfoViewBinding
import com.brivirel.flight.tracker.ui.view.chart.PieLabelFormatter
import com.brivirel.flight.tracker.ui.view.statistics.representation.buildIndexLabel
import com.brivirel.flight.tracker.ui.view.statistics.representation.getIndexLabelRes
import com.brivirel.flight.tracker.util.ui.formatDuration
import com.brivirel.flight.tracker.util.ui.getColorCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import java.text.DecimalFormat

/**
 * Contains delay stat ranges info
 * and the OuterTransparentPieChart chart
 * with summary label
 */
class AirportStatisticsInfoView @JvmOverloads constructor(
    context: Context, attrSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * and every updater writes through this binding.
     */
    private val binding = ViewAirportStatisticsInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Appends an entry and its colour together so the two lists stay index-aligned, which
     * PieDataSet needs to pair colours with slices; zero counts add neither, so an empty outcome
     * leaves no zero-width slice.
     */
    private fun addSlice(
        colorArray: MutableList<Int>,
        source: MutableList<PieEntry>,
        value: Int,
        max: Float,
        @ColorRes colorRes: Int
    ) {
        if (value != 0) {
            // Stores a fraction of the total, e.g. 20 delayed of 100 gives 0.2; a zero total is
            // never divided here when every count is zero, since then no slice passes the zero
            // check.
            source.add(PieEntry(value.toFloat() / max))
            colorArray.add(context.getColorCompat(colorRes))
        }
    }

    /**
     * Builds slices in the fixed order on-time, early, delayed, cancelled. For all=100, early=10,
     * delayed=20, cancelled=5 the on-time value is 65 and the slices are 0.65, 0.10, 0.20 and
     * 0.05.
     */
    private fun updatePieChart(data: DelayCount) {
        val chartValues = ArrayList<PieEntry>()
        val chartColors = ArrayList<Int>()

        val max = data.all.toFloat()

        //Add slice with on-time flights
        val valueOfUsualFlights =
            (data.all.toFloat() - data.early - data.delayed - data.cancelled).toInt()
        val resColorForValue = TrackerStrings.colorOnTime
        addSlice(chartColors, chartValues, valueOfUsualFlights, max, resColorForValue)
        //Add slice with early flights
        val valueOfEarly = data.early
        val resColorForEarly = TrackerStrings.colorEarly
        addSlice(chartColors, chartValues, valueOfEarly, max, resColorForEarly)
        //Add slice with delayed flights
        val valueOfDelayed = data.delayed
        val resColorForDelay = TrackerStrings.colorDelayed
        addSlice(chartColors, chartValues, valueOfDelayed, max, resColorForDelay)
        //Add slice with cancelled flights
        val valueOfCancelled = data.cancelled
        val resColorForCancelled = TrackerStrings.colorCancelled
        addSlice(chartColors, chartValues, valueOfCancelled, max, resColorForCancelled)

        //Set chart data
        val pieDataSet = PieDataSet(chartValues, null)
        pieDataSet.setColors(chartColors)

        //Set chart settings
        val pieData = PieData(pieDataSet)
        pieData.setValueTextSize(14f)
        val formatter = PieLabelFormatter(binding.chart)
        formatter.mFormat = DecimalFormat("###,###,###,##0")
        pieData.setValueFormatter(formatter)
        pieData.setValueTextColor(
            context.getColorCompat(TrackerStrings.colorChartValue)
        )
        binding.chart.setData(pieData)
        binding.chart.setExtraOffsets(4f, 0f, 4f, 0f)
        binding.chart.setTransparentCircleColor(Color.WHITE)
        binding.chart.setTransparentCircleAlpha(180)
        binding.chart.setTransparentCircleRadius(50f)
        // Percent mode makes the chart show each slice's share of the slice sum rather than the
        // raw fraction stored in the entry.
        binding.chart.setUsePercentValues(true)
        binding.chart.getDescription().setEnabled(false)
        binding.chart.getLegend().setEnabled(false)
        binding.chart.setHighlightPerTapEnabled(false)
        binding.chart.apply {
            setCenterText(this@AirportStatisticsInfoView.context.buildIndexLabel(data.all))
        }
        binding.chart.setHoleRadius(35f)
        binding.chart.setDrawEntryLabels(false)
        binding.chart.setTouchEnabled(false)
        // Each axis animates for 600 ms, so the chart redraws animated on every setDelayChart
        // call.
        binding.chart.animateXY(600, 600, Easing.EaseInOutQuad)
    }

    private fun updateCounts(data: DelayCount) {
        // Recomputes the on-time count with the same subtraction as updatePieChart so the label
        // matches the chart slice.
        setFlightsText(binding.onTimeFlights, data.all - data.early - data.delayed - data.cancelled)
        setFlightsText(binding.earlyFlights, data.early)
        setFlightsText(binding.delayedFlights, data.delayed)
        setFlightsText(binding.canceledFlights, data.cancelled)
    }

    /**
     * The count is passed both as the plural selector and as the format argument, so 1 and 5 pick
     * different plural forms and print the number.
     */
    private fun setFlightsText(textView: TextView, flightsCount: Int) {
        textView.text =
            context.resources.getQuantityString(PluralResourceIds.flights, flightsCount, flightsCount)
    }

    /**
     * Maps the window length to its string resource and wraps it in the subtitle format; any value
     * other than 3, 12 or 24 throws.
     */
    private fun setHoursText(hours: Int) {
        val timeInterval = when (hours) {
            3 -> StringRes2.hours3
            12 -> StringRes2.hours12
            24 -> StringRes2.hours24
            else -> throw IllegalArgumentException("Dont suport other hours")
        }
        val intervalText = context.getString(timeInterval)
        binding.subtitle.text = context.getString(StringRes2.hoursFormat, intervalText)
    }

    private fun setDepartureLabel(isDeparture: Boolean) {
        binding.title.setText(if (isDeparture) StringRes2.departure else StringRes2.arrival)
    }

    private fun updateDelayAverages(data: DelayIndexData) {
        //Set delay index label
        binding.chanceDelayValue.setText(
            data.getIndexLabelRes()
        )

        //Set value of average delay
        val timeForDelay = data.time.averageDelayed
        binding.avgDelayValue.text = formatDuration(timeForDelay, context)
        //Set value of average early
        val timeForEarly = data.time.averageEarly
        binding.avgEarlyValue.text = formatDuration(timeForEarly, context)
    }

    /**
     * Because setHoursText runs after the title, averages and chart are set, an unsupported hours
     * value throws only after those views have already been updated.
     */
    fun setDelayChart(isDeparture: Boolean, data: DelayIndexData, hours: Int) {
        setDepartureLabel(isDeparture)
        updateDelayAverages(data)
        updatePieChart(data.count)
        setHoursText(hours)
        updateCounts(data.count)
    }
}
