/*
 * Stand-in for the native part of Mapbox Maps SDK 9.2.1 (com.mapbox.mapboxsdk.style.sources.GeoJsonSource).
 * The served SDK jar declares this class with native methods whose library (libmapbox-gl.so) can't be had
 * on the JVM (Robolectric); this plain class replaces it on the class path (target/classes precedes the jar).
 * The source keeps the features it is given in memory and answers queries from them.
 */
package com.mapbox.mapboxsdk.style.sources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoJsonSource extends Source {

    private List<Feature> features = Collections.emptyList();

    public GeoJsonSource(String id, FeatureCollection features) {
        initialize(id);
        keep(features);
    }

    public GeoJsonSource(String id, FeatureCollection features, GeoJsonOptions options) {
        initialize(id);
        keep(features);
    }

    public GeoJsonSource(String id, Geometry geometry) {
        initialize(id);
        features = Collections.singletonList(Feature.fromGeometry(geometry));
    }

    private void keep(@Nullable FeatureCollection featureCollection) {
        List<Feature> given = featureCollection == null ? null : featureCollection.features();
        features = given == null ? Collections.<Feature>emptyList() : new ArrayList<>(given);
    }

    /** The source's features; a filter expression is not evaluated here, so it must be null. */
    @NonNull
    public List<Feature> querySourceFeatures(@Nullable Expression filter) {
        checkThread();
        if (filter != null) {
            throw new UnsupportedOperationException("filters are not evaluated by this stand-in");
        }
        return new ArrayList<>(features);
    }
}
