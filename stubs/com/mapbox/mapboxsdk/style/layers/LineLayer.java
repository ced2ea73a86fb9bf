/*
 * Stand-in for the native part of Mapbox Maps SDK 9.2.1 (com.mapbox.mapboxsdk.style.layers.LineLayer).
 * The served SDK jar declares this class with native methods whose library (libmapbox-gl.so) can't be had
 * on the JVM (Robolectric); this plain class replaces it on the class path (target/classes precedes the jar).
 * A LineLayer keeps its source and properties in memory (see Layer); nothing is drawn.
 */
package com.mapbox.mapboxsdk.style.layers;

import androidx.annotation.NonNull;

public class LineLayer extends Layer {

    public LineLayer(String layerId, String sourceId) {
        initialize(layerId, sourceId);
    }

    @NonNull
    public String getSourceId() {
        checkThread();
        return sourceId;
    }

    public void setSourceLayer(String sourceLayer) {
        checkThread();
        this.sourceLayerName = sourceLayer;
    }

    @NonNull
    public String getSourceLayer() {
        checkThread();
        return sourceLayerName;
    }

    @NonNull
    public LineLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
