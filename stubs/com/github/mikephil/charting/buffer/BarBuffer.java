// Stand-in for MPAndroidChart, which the registry does not serve: BarBuffer, the bars of one data
// set as rectangles in chart values, four floats a bar (left, top, right, bottom), which the
// renderer turns into pixels.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {

    public final float[] buffer;

    private int index = 0;

    private float phaseX = 1f;

    private float phaseY = 1f;

    private float barWidth = 1f;

    private boolean inverted = false;

    /**
     * size is the number of floats: four for each bar.
     */
    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    /**
     * Kept for the renderer's calls; one buffer holds one data set.
     */
    public void setDataSet(int index) {
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    /**
     * Fills the buffer from the data set: the first phaseX share of its bars, each phaseY of its
     * height, centred on its x and standing on 0.
     */
    public void feed(IBarDataSet data) {
        index = 0;
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        float half = barWidth / 2f;
        for (int i = 0; i < count && index + 3 < buffer.length; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float y = e.getY() * phaseY;
            float top = y >= 0 ? y : 0;
            float bottom = y <= 0 ? y : 0;
            if (inverted) {
                float swap = top;
                top = bottom;
                bottom = swap;
            }
            buffer[index++] = e.getX() - half;
            buffer[index++] = top;
            buffer[index++] = e.getX() + half;
            buffer[index++] = bottom;
        }
    }

    /**
     * The number of floats the last feed filled.
     */
    public int size() {
        return index;
    }
}
