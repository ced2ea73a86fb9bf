/*
 * Stand-in for the native part of Mapbox Maps SDK 9.2.1 (com.mapbox.mapboxsdk.net.NativeConnectivityListener).
 * The served SDK jar declares this class with native methods whose library (libmapbox-gl.so) can't be had
 * on the JVM (Robolectric); this plain class replaces it on the class path (target/classes precedes the jar).
 * It keeps the connectivity state that ConnectivityReceiver hands to the map's file source.
 */
package com.mapbox.mapboxsdk.net;

class NativeConnectivityListener implements ConnectivityListener {

    /** The last state the receiver reported; the native listener passes it to the file source. */
    private boolean connected = true;

    NativeConnectivityListener() {
    }

    @Override
    public void onNetworkStateChanged(boolean connected) {
        this.connected = connected;
    }
}
