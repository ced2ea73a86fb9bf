/*
 * Stand-in for the native part of Mapbox Maps SDK 9.2.1 (com.mapbox.mapboxsdk.style.layers.Layer).
 * The served SDK jar declares this class with native methods whose library (libmapbox-gl.so) can't be had
 * on the JVM (Robolectric); this plain class replaces it on the class path (target/classes precedes the jar).
 * A layer keeps in memory the id, source, properties and zoom range it is given; nothing is drawn.
 */
package com.mapbox.mapboxsdk.style.layers;

import androidx.annotation.NonNull;
import com.mapbox.mapboxsdk.utils.ThreadUtils;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {

    private static final String TAG = "Mbgl-Layer";

    private String id;
    /** The source the layer draws from, and the layer inside a vector source. */
    String sourceId;
    String sourceLayerName;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private float minZoom = 0f;
    private float maxZoom = 24f;
    private boolean detached;

    public Layer() {
        checkThread();
    }

    /** What each concrete layer's native initialize did: a new layer with its id and source. */
    void initialize(String layerId, String sourceId) {
        this.id = layerId;
        this.sourceId = sourceId;
    }

    protected void checkThread() {
        ThreadUtils.checkThread(TAG);
    }

    public void setProperties(PropertyValue<?>... properties) {
        if (detached) {
            return;
        }
        checkThread();
        for (PropertyValue<?> property : properties) {
            this.properties.put(property.name, property.value);
        }
    }

    @NonNull
    public String getId() {
        checkThread();
        return id;
    }

    @NonNull
    public PropertyValue<String> getVisibility() {
        checkThread();
        Object visibility = properties.get("visibility");
        return new PaintPropertyValue<>("visibility", visibility == null ? Property.VISIBLE : (String) visibility);
    }

    public float getMinZoom() {
        checkThread();
        return minZoom;
    }

    public void setMinZoom(float zoom) {
        checkThread();
        minZoom = zoom;
    }

    public void setDetached() {
        detached = true;
    }

    public boolean isDetached() {
        return detached;
    }
}
