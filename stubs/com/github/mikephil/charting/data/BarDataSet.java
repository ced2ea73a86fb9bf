// Stand-in for MPAndroidChart, which the registry does not serve: BarDataSet, a list of bars with
// their colours, drawn against the left axis.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The bars and their colours answer every query by scanning the entries on each call, where the
 * library caches the bounds. The drawValues flag is stored but never read, and the axis is always
 * LEFT.
 */
public class BarDataSet implements IBarDataSet {

    private final List<BarEntry> entries;

    private List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.rgb(140, 234, 255)));

    private boolean drawValues = true;

    /**
     * label names the set in a legend, which this stand-in does not draw.
     */
    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    @Override
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public BarEntry getEntryForXValue(float xValue, float closestToY) {
        BarEntry closest = null;
        // A linear scan finds the nearest x even in unsorted entries, where the library
        // binary-searches entries it expects sorted by x.
        for (BarEntry entry : entries) {
            if (closest == null || Math.abs(entry.getX() - xValue) < Math.abs(closest.getX() - xValue)) {
                closest = entry;
            }
        }
        return closest;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return YAxis.AxisDependency.LEFT;
    }

    @Override
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (BarEntry entry : entries) {
            min = Math.min(min, entry.getX());
        }
        return entries.isEmpty() ? 0f : min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (BarEntry entry : entries) {
            max = Math.max(max, entry.getX());
        }
        return entries.isEmpty() ? 0f : max;
    }

    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (BarEntry entry : entries) {
            min = Math.min(min, entry.getY());
        }
        return entries.isEmpty() ? 0f : min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (BarEntry entry : entries) {
            max = Math.max(max, entry.getY());
        }
        return entries.isEmpty() ? 0f : max;
    }
}
