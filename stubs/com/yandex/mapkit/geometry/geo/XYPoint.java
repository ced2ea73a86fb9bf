// Stand-in for Yandex MapKit's XYPoint (com.yandex.mapkit), which the registry does not serve.
// A point in screen (x, y) coordinates.
package com.yandex.mapkit.geometry.geo;

public class XYPoint {

    private final double x;
    private final double y;

    public XYPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
