package ru.bravania.app.feature.device.rank.history.ui

import android.view.MotionEvent
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.BarLineChartTouchListener

/**
 * Only difference between [SLBarChartTouchListener] and [BarLineChartTouchListener]
 * is deselection the highlight per tap
 */
class SLBarChartTouchListener(private val chart: SLBarChart) : BarLineChartTouchListener(
        chart,
        chart.viewPortHandler.matrixTouch,
        3f
) {

    /**
     * Difference: the highlight is removed only when [SLBarChart.isHighLightDeselectPerTapEnable] is set
     *
     * Performs highlight selection depending on the given information
     *
     * @param h       the highlight object
     * @param e       the touch event
     */
    override fun performHighlight(h: Highlight?, e: MotionEvent?) {
        // A tap that hits no value, or hits the value already highlighted, is treated as a
        // deselect request.
        if (h == null || h.equalTo(mLastHighlighted)) {
            // When deselection is disabled, the current highlight and mLastHighlighted are both
            // left unchanged.
            if (chart.isHighLightDeselectPerTapEnable) {
                chart.highlightValue(null, true)
                mLastHighlighted = null
            }
        } else chart.highlightValue(h, true).also { mLastHighlighted = h }
    }
}
