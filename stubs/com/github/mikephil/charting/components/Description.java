// Stand-in for MPAndroidChart, which the registry does not serve: Description, the chart's
// caption; this stand-in keeps only whether it is on and draws no caption.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
