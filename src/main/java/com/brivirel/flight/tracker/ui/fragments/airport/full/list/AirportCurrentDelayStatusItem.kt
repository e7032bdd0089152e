/*
 * Describes one FlexibleAdapter row with an airport's current wait as coloured text and a 24-bar
 * chart of estimated hourly waits. bind runs two steps on the holder's view binding:
 * updateCurrentDelayText picks a wording and colour from waitTime, then updateChart sets up the
 * MPAndroidChart bar chart and gives it new data. Text and bar colours use separate thresholds.
 * The chart's settings are applied again on every bind.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.list

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.AirportCurrentDelayStatus
import com.brivirel.flight.tracker.databinding.ItemAirportCurrentDelayStatusBinding
import com.brivirel.flight.tracker.ui.view.chart.RoundedBarsChartRenderer
import com.brivirel.flight.tracker.util.date.formatWith12_24Pattern
import com.brivirel.flight.tracker.util.roundNumber
import com.brivirel.flight.tracker.util.roundUp
import com.brivirel.flight.tracker.util.ui.buildDiffText
import com.brivirel.ktandroid.support.v4.content.getColorCompat
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.concurrent.TimeUnit
import org.threeten.bp.LocalTime
import timber.log.Timber
import kotlin.math.roundToInt

class AirportCurrentDelayStatusItem(
    private val data: AirportCurrentDelayStatus
) : AbstractFlexibleItem<AirportCurrentDelayStatusItem.ViewHolder>() {

    /**
     * Equality relies on AirportCurrentDelayStatus's own equals, so any changed field makes a
     * different item.
     */
    override fun equals(other: Any?): Boolean =
        other is AirportCurrentDelayStatusItem && data == other.data

    override fun hashCode(): Int = data.hashCode()

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: List<Any>?
    ) {
        holder.bind(data)
    }

    override fun getLayoutRes(): Int = R.layout.item_airport_current_delay_status

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ) : FlexibleViewHolder(view, adapter) {

        private val binding: ItemAirportCurrentDelayStatusBinding =
            ItemAirportCurrentDelayStatusBinding.bind(view)

        fun bind(data: AirportCurrentDelayStatus) {
            updateCurrentDelayText(data)
            updateChart(data)
        }

        /**
         * Fills the delay template with timeText and colours the part between the first and last
         * '#'. The span starts at the first '#' index and stops before the last one.
         */
        private fun updateCurrentDelayTextWithTime(timeText: String, @ColorRes coloRes: Int) {
            val text = itemView.context.getString(
                R.string.airport_current_delay_status_current_delay,
                timeText
            )

            // '#' characters in the string resource mark the part to colour
            val startIndex = text.indexOfFirst { it == '#'}
            val endIndex = text.indexOfLast { it == '#'}

            // Each '#' becomes a space, so the text keeps its length and the indices found above
            // still point to the same characters.
            val applyText = text.replace('#', ' ')

            with(binding.currentDelay) {
                val colorText = SpannableStringBuilder(applyText).apply {
                    setSpan(
                        ForegroundColorSpan(itemView.context.getColorCompat(coloRes)),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                this.text = colorText
            }
        }

        private fun updateCurrentDelayText(data: AirportCurrentDelayStatus) {
            Timber.tag("DeLAY_TEST").d(data.waitTime.toString())

            // A wait of 1 or less shows the zero-delay text. From 2 to 29 the minutes show in the
            // zero colour, from 30 to 60 in the medium colour, and above 60 in the high colour.
            // For example, 45 gives the medium colour.
            when(data.waitTime) {
                in Int.MIN_VALUE..1 -> {
                    val text = itemView.context
                        .getString(R.string.airport_current_delay_status_current_delay_zero)

                    updateCurrentDelayTextWithTime(text, R.color.airportCurrentDelayZeroStatus)
                }
                in 2..29 -> {
                    updateCurrentDelayTextWithTime(
                        waitTimeToDiffText(data.waitTime),
                        R.color.airportCurrentDelayZeroStatus)
                }
                in 30..60 -> {
                    updateCurrentDelayTextWithTime(
                        waitTimeToDiffText(data.waitTime),
                        R.color.airportCurrentDelayStatusBarMedium
                    )
                }
                else -> {
                    updateCurrentDelayTextWithTime(
                        waitTimeToDiffText(data.waitTime),
                        R.color.airportCurrentDelayStatusBarHigh
                    )
                }
            }
        }

        private fun waitTimeToDiffText(minutes: Int): String {
            // buildDiffText works on seconds, so minutes are converted first, for example 45
            // minutes becomes 2700 seconds.
            val seconds = TimeUnit.SECONDS.convert(minutes.toLong(), TimeUnit.MINUTES)
            val diffText = seconds.buildDiffText(itemView.context, R.string.short_minute)

            return diffText
        }

        private fun updateChart(data: AirportCurrentDelayStatus) {
            // The largest hourly wait sets the top of the Y axis below.
            val maxYValue = data.estimatedHourlyTimes.maxOf { it.waitTime }

            val entries = mutableListOf<BarEntry>()
            val colors = mutableListOf<Int>()

            val chart = binding.chart
            // Zoom, scaling, markers, legend and description are all turned off, so the chart only
            // displays data and does not react to gestures.
            chart.setPinchZoom(false)
            chart.setScaleEnabled(false)
            chart.setDoubleTapToZoomEnabled(false)
            chart.setDrawGridBackground(false)
            chart.setDrawBarShadow(false)
            chart.setDrawMarkers(false)
            chart.description.isEnabled = false
            chart.legend.isEnabled = false
            chart.setFitBars(true)
            chart.renderer = RoundedBarsChartRenderer(
                chart,
                chart.animator,
                chart.viewPortHandler,
                10,
                10
            )

            chart.axisRight.isEnabled = false

            chart.axisLeft.apply {
                setDrawGridLines(false)
                // Three labels are forced and spaced evenly from 0 up to the rounded maximum. Each
                // label is passed through roundNumber(5) and shown as whole minutes.
                setLabelCount(3, true)
                axisLineColor = itemView.context.getColorCompat(R.color.airportCurrentDelayStatusAxis)
                textColor = itemView.context.getColorCompat(R.color.airportCurrentDelayStatusAxisLabel)
                textSize = 12f
                axisMaximum = maxYValue.roundUp(10)
                axisMinimum = 0f
                valueFormatter = object : ValueFormatter() {
                    override fun getAxisLabel(value: Float, axis: AxisBase?): String =
                        itemView.context.getString(R.string.common_short_min_placeholder, value.roundNumber(5).toInt())
                }
            }

            chart.xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                // Twenty-five labels are forced across the x range. The formatter below leaves
                // every label blank except those for hours 3, 9, 15 and 21.
                setLabelCount(25, true)
                granularity = 0.5f
                isGranularityEnabled = true
                axisLineColor = itemView.context.getColorCompat(R.color.airportCurrentDelayStatusAxis)
                textColor = itemView.context.getColorCompat(R.color.airportCurrentDelayStatusAxisLabel)
                textSize = 12f
                yOffset = 10f
                valueFormatter = object : ValueFormatter() {
                    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                        val intValue = value.roundToInt()
                        return if (intValue == 3 || intValue == 9 || intValue == 15 || intValue == 21)
                            // The hour is passed to formatWith12_24Pattern with the 12-hour
                            // pattern "ha" and the 24-hour pattern "H", then upper-cased.
                            LocalTime.of(intValue,0)
                                .formatWith12_24Pattern(itemView.context,
                                    PATTERN_12_FORMAT_SHORT,
                                    "H").uppercase()
                        else ""
                    }
                }
            }
            data.estimatedHourlyTimes.forEachIndexed { i, avgTime ->

                entries.add(BarEntry(i.toFloat()+1, avgTime.waitTime))

                // Below 30 the bar uses the normal colour, unlike the text, which keeps the zero
                // colour up to 29. From 30 to 60 inclusive the bar is medium, and above 60 it is
                // high.
                val colorRes = when {
                    avgTime.waitTime < 30 -> R.color.airportCurrentDelayStatusBarNormal
                    avgTime.waitTime in 30.0..60.0 -> R.color.airportCurrentDelayStatusBarMedium
                    else -> R.color.airportCurrentDelayStatusBarHigh
                }

                colors.add(itemView.context.getColorCompat(colorRes))
            }

            // The colours list follows the same order as entries, so each bar gets the colour
            // worked out for its own hour.
            val dataSet = BarDataSet(entries, "").apply {
                setColors(colors)
                isHighlightEnabled = false
            }
            val barData = BarData(dataSet).apply {
                setDrawValues(false)
                // A bar width of 0.6 x-units leaves a gap of 0.4 between bars that sit one unit
                // apart.
                barWidth = 0.6f
            }
            binding.chart.data = barData
        }
    }

    private companion object {
        /**
         * "ha" is the hour without a leading zero followed by the AM/PM marker, so 3 becomes "3AM"
         * once upper-cased.
         */
        const val PATTERN_12_FORMAT_SHORT = "ha"
    }

}
