// Stand-in for MPAndroidChart, which the registry does not serve: BarLineChartTouchListener. This
// stand-in handles taps only (no drag or zoom): a tap selects the bar under it, and a tap on the
// selected bar or beside all bars clears the selection.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.highlight.Highlight;

public class BarLineChartTouchListener implements View.OnTouchListener {

    protected final BarChart mChart;

    protected final Matrix mMatrix;

    /**
     * The last selection made by a tap, so a second tap on it can clear it.
     */
    protected Highlight mLastHighlighted;

    /**
     * A finger that moves further than this (in pixels) is not a tap.
     */
    private final float mDragTriggerDist;

    private float mDownX;

    private float mDownY;

    public BarLineChartTouchListener(BarChart chart, Matrix touchMatrix, float dragTriggerDistance) {
        mChart = chart;
        mMatrix = touchMatrix;
        mDragTriggerDist = dragTriggerDistance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (Math.sqrt(dx * dx + dy * dy) <= mDragTriggerDist) {
                    performHighlight(mChart.getHighlightByTouchPoint(event.getX(), event.getY()), event);
                    v.performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    protected void performHighlight(Highlight h, MotionEvent e) {
        if (h == null || h.equalTo(mLastHighlighted)) {
            mChart.highlightValue(null, true);
            mLastHighlighted = null;
        } else {
            mChart.highlightValue(h, true);
            mLastHighlighted = h;
        }
    }
}
