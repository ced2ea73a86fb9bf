/*
 * Stand-in for the native part of Mapbox Maps SDK 9.2.1 (com.mapbox.mapboxsdk.style.sources.Source).
 * The served SDK jar declares this class with native methods whose library (libmapbox-gl.so) can't be had
 * on the JVM (Robolectric); this plain class replaces it on the class path (target/classes precedes the jar).
 * A source keeps its id in memory; the concrete sources keep their data.
 */
package com.mapbox.mapboxsdk.style.sources;

import androidx.annotation.NonNull;
import com.mapbox.mapboxsdk.utils.ThreadUtils;

public abstract class Source {

    private static final String TAG = "Mbgl-Source";

    private String id;
    protected boolean detached;
    /** A volatile source's tiles are not kept in the offline cache. */
    private Boolean volatileTiles = false;

    public Source() {
        checkThread();
    }

    /** What each concrete source's native initialize did: a new source with its id. */
    void initialize(String id) {
        this.id = id;
    }

    protected void checkThread() {
        ThreadUtils.checkThread(TAG);
    }

    @NonNull
    public String getId() {
        checkThread();
        return id;
    }

    @NonNull
    public Boolean isVolatile() {
        return volatileTiles;
    }

    public void setVolatile(Boolean value) {
        volatileTiles = value;
    }

    public void setDetached() {
        detached = true;
    }
}
