// Stand-in for MPAndroidChart, which the registry does not serve: IBarDataSet, what the chart and
// its renderer read from a set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /**
     * The entry whose x is nearest to xValue (closestToY is not needed by bars: one bar per x).
     */
    BarEntry getEntryForXValue(float xValue, float closestToY);

    YAxis.AxisDependency getAxisDependency();

    /**
     * Colours repeat when there are fewer colours than bars.
     */
    int getColor(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
