// Stand-in for MPAndroidChart, which the registry does not serve: Transformer, which turns chart
// values (x, y) into pixels of the content area and back.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {

    private final ViewPortHandler viewPortHandler;

    private float xMin = 0f;

    private float xRange = 1f;

    private float yMin = 0f;

    private float yRange = 1f;

    private boolean inverted = false;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /**
     * The values shown across the content area: x from xMin over xRange, y from yMin over yRange.
     * With inverted, y grows downwards.
     */
    public void prepareMatrixValuePx(float xMin, float xRange, float yMin, float yRange, boolean inverted) {
        this.xMin = xMin;
        this.xRange = xRange == 0f ? 1f : xRange;
        this.yMin = yMin;
        this.yRange = yRange == 0f ? 1f : yRange;
        this.inverted = inverted;
    }

    /**
     * Converts pairs of values in place: pts[0] is x, pts[1] is y, and so on.
     */
    public void pointValuesToPixel(float[] pts) {
        RectF content = viewPortHandler.getContentRect();
        float scaleX = content.width() / xRange;
        float scaleY = content.height() / yRange;
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = content.left + (pts[i] - xMin) * scaleX;
            float dy = (pts[i + 1] - yMin) * scaleY;
            pts[i + 1] = inverted ? content.top + dy : content.bottom - dy;
        }
    }

    /**
     * Converts a rectangle of values to pixels, its top and bottom first scaled by phaseY.
     */
    public void rectToPixelPhase(RectF r, float phaseY) {
        float[] pts = {r.left, r.top * phaseY, r.right, r.bottom * phaseY};
        pointValuesToPixel(pts);
        r.set(pts[0], Math.min(pts[1], pts[3]), pts[2], Math.max(pts[1], pts[3]));
    }

    /**
     * The x value under a pixel x.
     */
    public float pixelToValueX(float x) {
        RectF content = viewPortHandler.getContentRect();
        if (content.width() == 0f) {
            return xMin;
        }
        return xMin + (x - content.left) * xRange / content.width();
    }
}
