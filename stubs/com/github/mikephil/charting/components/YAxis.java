// Stand-in for MPAndroidChart, which the registry does not serve: YAxis, a vertical axis; a data
// set is drawn against the left or the right one.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    /**
     * This stand-in draws every axis upright: values grow upwards.
     */
    public boolean isInverted() {
        return false;
    }
}
