// Stand-in for MPAndroidChart, which the registry does not serve: ViewPortHandler, the content
// area of the chart inside its view (the view less the offsets the chart is given).
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    /**
     * Zoom and drag of the content; this stand-in neither zooms nor drags, so it stays identity.
     */
    private final Matrix matrixTouch = new Matrix();

    private float chartWidth = 0f;

    private float chartHeight = 0f;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        contentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight, chartHeight - offsetBottom);
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public Matrix getMatrixTouch() {
        return matrixTouch;
    }

    /**
     * Whether a pixel x is not left of the content area (one pixel of tolerance for rounding).
     */
    public boolean isInBoundsLeft(float x) {
        return contentRect.left <= x + 1f;
    }

    /**
     * Whether a pixel x is not right of the content area (one pixel of tolerance for rounding).
     */
    public boolean isInBoundsRight(float x) {
        return contentRect.right >= x - 1f;
    }
}
