/*
 * Stand-in for the native part of Mapbox Maps SDK 9.2.1 (com.mapbox.mapboxsdk.storage.FileSource).
 * The served SDK jar declares this class with native methods whose library (libmapbox-gl.so) can't be had
 * on the JVM (Robolectric); this plain class replaces it on the class path (target/classes precedes the jar).
 * It keeps the cache path, access token and activation count that the map asks for; it fetches nothing.
 */
package com.mapbox.mapboxsdk.storage;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import com.mapbox.mapboxsdk.Mapbox;

public class FileSource {

    private static FileSource INSTANCE;
    private static String resourcesCachePath;

    private final String cachePath;
    private String accessToken;
    private int activations;

    @UiThread
    public static synchronized FileSource getInstance(@NonNull Context context) {
        if (INSTANCE == null) {
            INSTANCE = new FileSource(getResourcesCachePath(context), Mapbox.getAccessToken());
        }
        return INSTANCE;
    }

    @UiThread
    public static void initializeFileDirsPaths(Context context) {
        getResourcesCachePath(context);
    }

    @NonNull
    public static synchronized String getResourcesCachePath(@NonNull Context context) {
        if (resourcesCachePath == null) {
            resourcesCachePath = context.getFilesDir().getAbsolutePath();
        }
        return resourcesCachePath;
    }

    private FileSource(String cachePath, String accessToken) {
        this.cachePath = cachePath;
        this.accessToken = accessToken;
    }

    public boolean isActivated() {
        return activations > 0;
    }

    public void activate() {
        activations++;
    }

    public void deactivate() {
        if (activations > 0) {
            activations--;
        }
    }
}
