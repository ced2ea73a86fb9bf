/*
 * Stand-in for the native part of Mapbox Maps SDK 9.2.1 (com.mapbox.mapboxsdk.style.sources.VectorSource).
 * The served SDK jar declares this class with native methods whose library (libmapbox-gl.so) can't be had
 * on the JVM (Robolectric); this plain class replaces it on the class path (target/classes precedes the jar).
 * The source keeps its tile set in memory; no tile is fetched.
 */
package com.mapbox.mapboxsdk.style.sources;

public class VectorSource extends Source {

    /** Where its tiles would come from; nothing is fetched. */
    private final TileSet tileSet;

    public VectorSource(String id, TileSet tileSet) {
        initialize(id);
        this.tileSet = tileSet;
    }
}
