/*
 * Draws bar chart entries as bars rounded by half their width and draws zero-height bars as dots.
 * drawDataSet feeds each data set into its bar buffer, converts it to pixels and paints the bars
 * in view. drawHighlighted rebuilds the parent's highlight rectangle for each highlighted entry
 * and paints it in the entry's ChartEntryData color, keeping the previous color when the entry
 * carries none.
 */
package ru.bravania.app.feature.device.rank.history.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.buffer.BarBuffer
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import ru.bravania.app.feature.device.rank.history.model.ChartEntryData

/**
 * Class that is responsible to draw BarEntries:
 * - rounding them.
 * - drawing entries without height as dots
 */
class CustomBarChartRenderer(chart: BarChart) : BarChartRenderer(
        chart,
        chart.animator,
        chart.viewPortHandler
) {

    override fun drawHighlighted(c: Canvas?, indices: Array<out Highlight>?) {
        indices?.forEach { highlight ->
            val set = mChart.barData.getDataSetByIndex(highlight.dataSetIndex)
            val entry = set.getEntryForXValue(highlight.x, highlight.y) as BarEntry
            // The highlight rectangle spans from the entry's y down to 0, with half the bar width
            // on each side of x, and is then turned into pixels.
            prepareBarHighlight(entry.x, entry.y, 0f, mChart.barData.halfWidth(), mChart.getTransformer(set.axisDependency))

            // Stores the bar's top centre as the highlight's draw point, which the chart uses to
            // place markers.
            highlight.setDraw(mBarRect.centerX(), mBarRect.top)
            (entry.data as? ChartEntryData)?.let { highlightPaint.color = it.color }
            val radius = mBarRect.radius()
            // A 20 px wide zero-height bar gives radius 10, so the circle's centre is 10 px above
            // the bar bottom and the circle rests on it.
            if (mBarRect.noData()) c?.drawCircle(mBarRect.centerX(), mBarRect.bottom - radius, radius, highlightPaint)
            else c?.drawRoundRect(mBarRect, radius, radius, highlightPaint)
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun drawDataSet(c: Canvas?, dataSet: IBarDataSet?, index: Int) {
        dataSet ?: return
        // Nothing is drawn until the parent has created the buffers, one per data set.
        if (mBarBuffers == null) return

        val buffer = mBarBuffers[index]
        buffer.setPhases(mAnimator.phaseX, mAnimator.phaseY)
        buffer.setDataSet(index)
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        // The buffer is configured before feed, which writes four floats per entry: left, top,
        // right and bottom.
        buffer.feed(dataSet)

        // Converts the buffer in place to pixels, so all geometry below is in pixels.
        mChart.getTransformer(dataSet.axisDependency).pointValuesToPixel(buffer.buffer)

        // Each bar takes four slots, so j / 4 is the entry index: j = 8 is the third bar.
        for (j in 0 until buffer.size() step 4) {
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) continue
            // Bars ending left of the viewport are skipped, and the loop stops at the first bar
            // starting past the right edge.
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break

            mRenderPaint.color = dataSet.getColor(j / 4)
            // Half the bar width fully rounds both ends.
            val radius = buffer.radius(j)
            // For a 20 px wide bar with bottom 300 and content centre 150, the dot sits at y =
            // max(150, 290) = 290 with radius min(150, 10) = 10.
            if (buffer.noData(j)) {
                // Bars without height are drawn as dots kept within the content area
                c?.drawCircle(
                        buffer.centerX(j),
                        max(mChart.contentRect.centerY(), buffer.centerY(j)),
                        min(mChart.contentRect.centerY(), radius),
                        mRenderPaint
                )
            } else c?.drawRoundRect(RectF(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3]), radius, radius, mRenderPaint)
        }
    }

    /*
     * Ext functions on buffer/paint and so on:
     */
    // Bar highlight:
    private val highlightPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    /**
     * Zero pixel height marks an entry without a value.
     */
    private fun RectF.noData() = top - bottom == 0f

    private fun RectF.radius() = abs(right - left) / 2

    /**
     * Compares the top and bottom slots of the bar starting at the given index.
     */
    private fun BarBuffer.noData(positionDataStart: Int) = buffer[positionDataStart + 1] - buffer[positionDataStart + 3] == 0f

    // Position of bar centerX that uses 2 position (left and right)
    private fun BarBuffer.centerX(positionDataStart: Int) = (buffer[positionDataStart + 0] + buffer[positionDataStart + 2]) / 2

    // Bottom of the bar raised by half of the bar width
    private fun BarBuffer.centerY(positionDataStart: Int) = buffer[positionDataStart + 3] - abs(buffer[positionDataStart + 0] - buffer[positionDataStart + 2]) / 2

    // Half of the bar width
    private fun BarBuffer.radius(positionDataStart: Int) = abs(buffer[positionDataStart + 0] - buffer[positionDataStart + 2]) / 2

    /**
     * Half the bar width in x-axis units, used as the highlight rectangle's half-width.
     */
    private fun BarData.halfWidth() = barWidth / 2
}
