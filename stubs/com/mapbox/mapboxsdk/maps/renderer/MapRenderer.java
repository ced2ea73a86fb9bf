/*
 * Stand-in for the native part of Mapbox Maps SDK 9.2.1 (com.mapbox.mapboxsdk.maps.renderer.MapRenderer).
 * The served SDK jar declares this class with native methods whose library (libmapbox-gl.so) can't be had
 * on the JVM (Robolectric); this plain class replaces it on the class path (target/classes precedes the jar).
 * It renders nothing: with no GL surface to wait for, its drawing surface counts as created when the
 * renderer first resumes, which lets the MapView set up its MapboxMap and report the map ready.
 */
package com.mapbox.mapboxsdk.maps.renderer;

import android.content.Context;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class MapRenderer implements MapRendererScheduler {

    private boolean surfaceCreated;

    public MapRenderer(@NonNull Context context, String localIdeographFontFamily) {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
        if (!surfaceCreated) {
            surfaceCreated = true;
            onSurfaceCreated(null, null);
        }
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    @CallSuper
    protected void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    protected void nativeReset() {
        surfaceCreated = false;
    }
}
