// Stand-in for MPAndroidChart, which the registry does not serve: IndexAxisValueFormatter, axis
// labels taken from an array by the (rounded) x value as index.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {

    private String[] values = new String[]{};

    public IndexAxisValueFormatter() {
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values == null ? new String[]{} : values;
    }

    /**
     * An x with no label (outside the array) gets an empty label.
     */
    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= values.length || index != (int) value) {
            return "";
        }
        return values[index];
    }
}
