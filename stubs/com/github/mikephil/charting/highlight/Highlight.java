// Stand-in for MPAndroidChart, which the registry does not serve: Highlight, the selected value
// of a chart (its x and data set) and where it was drawn.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;

    private final float y = Float.NaN;

    private final int dataSetIndex;

    private final int stackIndex;

    private float drawX;

    private float drawY;

    public Highlight(float x, int dataSetIndex, int stackIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
        this.stackIndex = stackIndex;
    }

    public float getX() {
        return x;
    }

    /**
     * Not known for a highlight made from an x alone: NaN.
     */
    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public void setDraw(float x, float y) {
        drawX = x;
        drawY = y;
    }

    /**
     * Same value of the same data set (where it was drawn does not count).
     */
    public boolean equalTo(Highlight h) {
        return h != null && dataSetIndex == h.dataSetIndex && x == h.x && stackIndex == h.stackIndex;
    }
}
