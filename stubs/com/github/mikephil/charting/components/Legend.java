// Stand-in for MPAndroidChart, which the registry does not serve: Legend, the chart's key of data
// sets; this stand-in keeps only whether it is on and draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
