/*
 * Shows an airport's current delay as a card with a colored headline and an hourly wait-time bar
 * chart. bindViewHolder passes the item's status to the holder. The holder's bind first writes the
 * headline through showCurrentDelay, setDelayText and formatWaitTime, then rebuilds the chart in
 * drawWaitTimeChart. The holder keeps no state besides its view binding, so every bind sets up the
 * chart and text from scratch, which a recycled holder needs. The text bands and the bar color
 * bands are checked separately and use different color resources for the low band.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.list

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerStrings
import com.brivirel.flight.tracker.data.model.AirportCurrentDelayStatus
import com.brivirel.flight.tracker.databinding.BarChartCardBinding
import com.brivirel.flight.tracker.ui.view.chart.RoundedBarChartRenderer
import com.brivirel.flight.tracker.util.roundUp
import com.brivirel.flight.tracker.util.date.formatTimeWithPatterns
import com.brivirel.flight.tracker.util.roundNumber
import com.brivirel.flight.tracker.util.ui.formatDuration
import com.brivirel.flight.tracker.util.ui.getColorCompat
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
import kotlin.math.roundToInt
import org.threeten.bp.LocalTime
import timber.log.Timber

class AirportDelayItem(
    private val delayStatus: AirportCurrentDelayStatus
) : AbstractFlexibleItem<AirportDelayItem.DelayViewHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: DelayViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.bind(delayStatus)
    }

    override fun getLayoutRes() = LayoutIds.barChartCard

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): DelayViewHolder = DelayViewHolder(view, adapter)

    /**
     * Equality and the hash both defer to delayStatus, so the item changes exactly when the
     * status's own equals reports a change.
     */
    override fun equals(other: Any?) = if (other is AirportDelayItem) {
        delayStatus == other.delayStatus
    } else {
        false
    }

    override fun hashCode() = delayStatus.hashCode()

    class DelayViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(view, adapter) {
        private val binding = BarChartCardBinding.bind(view)

        private fun drawWaitTimeChart(status: AirportCurrentDelayStatus) {
            // The hourly list must not be empty, since maxOf throws NoSuchElementException on an
            // empty list; the maximum sets the top of the left axis.
            val maxWaitTime = status.estimatedHourlyTimes.maxOf { it.waitTime }
            val entries = mutableListOf<BarEntry>()
            val colors = mutableListOf<Int>()
            // Zoom, scaling, grid background, shadows, markers, description and legend are turned
            // off so the chart stays a static picture, and the default renderer is replaced by
            // RoundedBarChartRenderer built on this chart's animator and viewport handler.
            with(binding.barChartView) {
                setPinchZoom(false)
                setScaleEnabled(false)
                isDoubleTapToZoomEnabled = false
                setDrawGridBackground(false)
                setDrawBarShadow(false)
                setDrawMarkers(false)
                description.isEnabled = false
                legend.isEnabled = false
                setFitBars(true)
                renderer =
                    RoundedBarChartRenderer(
                        this,
                        animator,
                        viewPortHandler,
                        10,
                        10
                    )
            }

            with(binding.barChartView.axisRight) {
                isEnabled = false
            }

            with(binding.barChartView.axisLeft) {
                setDrawGridLines(false)
                // With force on, three labels sit at the minimum, the midpoint and the maximum,
                // e.g. 0, 25 and 50 for an axis topped at 50.
                setLabelCount(3, true)
                axisLineColor = itemView.context.getColorCompat(TrackerStrings.chartPrimary)
                textColor = itemView.context.getColorCompat(TrackerStrings.chartSecondary)
                textSize = 12f
                // The top comes from roundUp applied to the largest hourly wait with 10, and the
                // bottom is pinned at 0 so every bar starts from the baseline.
                axisMaximum = maxWaitTime.roundUp(10)
                axisMinimum = 0f
                valueFormatter = object : ValueFormatter() {
                    override fun getAxisLabel(
                        value: Float,
                        axis: com.github.mikephil.charting.components.AxisBase?
                    ): String {
                        // Forced evenly spaced labels can land on fractional values. They are
                        // passed through roundNumber with step 5 and truncated, so each label
                        // shows a whole number.
                        val roundedValue = value.roundNumber(5).toInt()
                        return itemView.context.getString(StringRes2.waitTimeAxisLabel, roundedValue)
                    }
                }
            }

            with(binding.barChartView.xAxis) {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                // Twenty-five forced labels step across the x range, but the formatter below
                // returns an empty string for all but four hours.
                setLabelCount(25, true)
                granularity = 0.5f
                isGranularityEnabled = true
                axisLineColor = itemView.context.getColorCompat(TrackerStrings.chartPrimary)
                textColor = itemView.context.getColorCompat(TrackerStrings.chartSecondary)
                textSize = 12f
                yOffset = 10f
                valueFormatter = object : ValueFormatter() {
                    override fun getAxisLabel(
                        value: Float,
                        axis: com.github.mikephil.charting.components.AxisBase?
                    ): String {
                        // The label value is rounded to the nearest hour: 8.6 becomes 9 and is
                        // shown, while 8.4 becomes 8 and gets an empty label. Hours 3, 9, 15 and
                        // 21 are formatted with the two patterns passed to formatTimeWithPatterns
                        // and upper-cased.
                        val hour = value.roundToInt()
                        return when (hour) {
                            3, 9, 15, 21 -> LocalTime.of(hour, 0)
                                .formatTimeWithPatterns(
                                    itemView.context,
                                    "ha",
                                    "H"
                                ).uppercase()
                            else -> ""
                        }
                    }
                }
            }

            // Bar x positions start at 1, so the element at index 0 sits at x = 1 and n values
            // span 1 to n. Each color is added in the same order as its entry, so the two lists
            // stay aligned by index.
            status.estimatedHourlyTimes.forEachIndexed { index, item ->
                entries.add(BarEntry((index + 1).toFloat(), item.waitTime))

                // Under 30 is low, 30 through 60 inclusive is medium and anything else is high,
                // e.g. 29.5 is low, 60.0 is medium and 60.5 is high.
                @ColorRes val color = when {
                    item.waitTime < 30f -> TrackerStrings.delayLow
                    item.waitTime.toDouble() in 30.0..60.0 -> TrackerStrings.delayMedium
                    else -> TrackerStrings.delayHigh
                }
                colors.add(itemView.context.getColorCompat(color))
            }

            val set1 = BarDataSet(entries, "")
            set1.setColors(colors)
            set1.isHighlightEnabled = false
            val barData0 = BarData(set1)
            barData0.setDrawValues(false)
            barData0.barWidth = 0.6f
            binding.barChartView.data = barData0
        }

        private fun showCurrentDelay(status: AirportCurrentDelayStatus) = with(binding) {
            Timber.tag("DeLAY_TEST").d(status.waitTime.toString())
            // 1 minute or less shows the no-delay string; 2 to 29 uses the low text color, 30 to
            // 60 the medium color and above 60 the high color. For example, 45 minutes is
            // formatted as a duration and colored medium. Zero and negative values fall into the
            // first band.
            when {
                status.waitTime <= 1 -> {
                    val text = itemView.context.getString(StringRes2.noDelay)
                    setDelayText(text, TrackerStrings.delayLowText)
                }

                status.waitTime in 2..29 -> {
                    setDelayText(
                        formatWaitTime(status.waitTime),
                        TrackerStrings.delayLowText
                    )
                }

                status.waitTime in 30..60 -> {
                    setDelayText(
                        formatWaitTime(status.waitTime),
                        TrackerStrings.delayMedium
                    )
                }

                else -> {
                    setDelayText(
                        formatWaitTime(status.waitTime),
                        TrackerStrings.delayHigh
                    )
                }
            }
        }

        private fun setDelayText(
            delayText: String,
            @ColorRes color: Int
        ) = with(binding) {
            val fullText = itemView.context.getString(StringRes2.currentDelayFormat, delayText)
            // The highlighted part of the text is enclosed in '#' markers
            val highlightStart = fullText.indexOf('#')
            val highlightEnd = fullText.indexOfLast { it == '#' }
            // Each '#' becomes one space, which keeps the length, so the indices found above still
            // point to the same places. The span runs from the opening marker up to, not
            // including, the closing one: for "a #b# c" the markers are at 2 and 4, and indices 2
            // to 3, the space and b, get the color.
            val cleanText = fullText.replace('#', ' ')
            val builder = SpannableStringBuilder(cleanText)
            builder.setSpan(
                ForegroundColorSpan(itemView.context.getColorCompat(color)),
                highlightStart,
                highlightEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            titleText.text = builder
        }

        private fun formatWaitTime(minutes: Int): String {
            // Minutes are converted to seconds for formatDuration, e.g. 45 becomes 2700.
            return formatDuration(TimeUnit.SECONDS.convert(minutes.toLong(), TimeUnit.MINUTES), itemView.context)
        }

        fun bind(data: AirportCurrentDelayStatus) {
            showCurrentDelay(data)
            drawWaitTimeChart(data)
        }
    }

    private companion object
}
