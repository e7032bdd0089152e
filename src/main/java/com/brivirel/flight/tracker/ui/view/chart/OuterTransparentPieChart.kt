/*
 * A pie chart that installs CenterHoleRenderer for drawing, drops the X axis and uses a pie
 * highlighter for touch selection. All three are set in init, after the base chart has built its
 * defaults.
 */
package com.brivirel.flight.tracker.ui.view.chart

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.highlight.PieHighlighter

class OuterTransparentPieChart @JvmOverloads constructor(
        context: Context,
        attrSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : PieChart(context, attrSet, defStyleAttr) {


    override fun init() {
        super.init()
        // Must follow super.init(), which assigns the stock renderer that this call replaces.
        mRenderer = CenterHoleRenderer(this, mAnimator, mViewPortHandler)
        mXAxis = null
        mHighlighter = PieHighlighter(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
