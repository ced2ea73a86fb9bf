// Stand-in for MPAndroidChart, which the registry does not serve: ComponentBase, what the chart's
// parts (axes, description, legend) share: on/off, text size and colour, offset.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    protected float mYOffset = dpToPx(5f);

    protected float mTextSize = dpToPx(10f);

    protected int mTextColor = Color.BLACK;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /**
     * In pixels.
     */
    public float getYOffset() {
        return mYOffset;
    }

    /**
     * In dp.
     */
    public void setYOffset(float yOffset) {
        mYOffset = dpToPx(yOffset);
    }

    /**
     * In pixels.
     */
    public float getTextSize() {
        return mTextSize;
    }

    /**
     * In dp.
     */
    public void setTextSize(float size) {
        mTextSize = dpToPx(size);
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
