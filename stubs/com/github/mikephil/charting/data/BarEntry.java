// Stand-in for MPAndroidChart, which the registry does not serve: BarEntry, the value of one bar.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
