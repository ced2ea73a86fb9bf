// Stand-in for the Mapbox markerview plug-in's MarkerViewManager, which the registry does not serve.
// Only the member the project calls: the project adds no marker views through it.
package com.mapbox.mapboxsdk.plugins.markerview;

public class MarkerViewManager {

    /** Releases the marker views; none are held here. */
    public void onDestroy() {
    }
}
