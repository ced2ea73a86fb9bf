// Stand-in for MPAndroidChart, which the registry does not serve: ValueFormatter, the text of an
// axis label for a value.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
