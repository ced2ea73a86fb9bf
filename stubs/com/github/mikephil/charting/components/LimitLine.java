// Stand-in for MPAndroidChart, which the registry does not serve: LimitLine, a line across the
// chart at one value of an axis, plain or dashed.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class LimitLine extends ComponentBase {

    private final float mLimit;

    private int mLineColor = Color.rgb(237, 91, 91);

    private DashPathEffect mDashPathEffect = null;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public float getLimit() {
        return mLimit;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    /**
     * Dashes of lineLength with gaps of spaceLength, in pixels, starting at phase.
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /**
     * Null for a solid line.
     */
    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }
}
