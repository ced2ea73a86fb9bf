/*
 * Stand-in for the native part of Mapbox Maps SDK 9.2.1 (com.mapbox.mapboxsdk.maps.NativeMapView).
 * The served SDK jar declares this class with native methods whose library (libmapbox-gl.so) can't be had
 * on the JVM (Robolectric); this plain class replaces it on the class path (target/classes precedes the jar).
 *
 * The map renders nothing. It keeps in memory what the SDK's Java side gives it, the way the native map
 * would hold it: the camera (with Web Mercator projection between coordinates and screen pixels, 512-pixel
 * tiles, bearing; pitch is kept but not projected), the style (its URI or JSON, sources, ordered layers,
 * images), the annotations, and it reports the style loaded and camera changes through the StateCallback as
 * the native map does. A loaded style URI or JSON brings no layers of its own (nothing is fetched or parsed);
 * rendered-feature queries answer from the GeoJSON sources of the visible layers asked for.
 * Java requires every member of the NativeMap interface; those that the app's path never reaches and that
 * need a renderer (snapshots) say so.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.exceptions.CalledFromWorkerThreadException;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.ProjectedMeters;
import com.mapbox.mapboxsdk.maps.renderer.MapRenderer;
import com.mapbox.mapboxsdk.storage.FileSource;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.layers.TransitionOptions;
import com.mapbox.mapboxsdk.style.light.Light;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the SDK's map engine by keeping its state in plain fields and answering from them,
 * so results part from the SDK wherever native code would render, fetch or animate. Every member
 * that calls checkState throws when called off the thread that built the map and, after destroy,
 * returns at once with a default, zero, empty or null result, without the error the SDK logs for
 * such calls. Most camera moves pass through cameraJump or cameraAnimate, which clamp through
 * applyCamera, and each loadStyle drops the layers, sources and images held.
 */
final class NativeMapView implements NativeMap {

    private static final double TILE_SIZE = 512.0;
    private static final double EARTH_RADIUS_M = 6378137.0;
    private static final double MAX_LATITUDE = 85.051128779806604;
    /** Half the side, in dp, of the square a point feature covers when no icon size is known. */
    private static final float POINT_HIT_DP = 16f;

    private final FileSource fileSource;
    private final MapRenderer mapRenderer;
    private final Thread thread;
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private ViewCallback viewCallback;
    @Nullable
    private StateCallback stateCallback;
    private final float pixelRatio;
    private boolean destroyed;
    private double[] edgeInsets;

    // The view, in pixels.
    private int width;
    private int height;

    // The camera.
    private double latitude;
    private double longitude;
    private double zoom;
    private double bearing;
    private double pitch;
    private double[] padding = {0, 0, 0, 0};
    private double minZoom = 0;
    private double maxZoom = 25.5;
    private double minPitch = 0;
    private double maxPitch = 60;
    @Nullable
    private LatLngBounds latLngBounds;
    /** An animated camera change that has not yet reported its end. */
    private boolean transitionRunning;

    // The style.
    private String styleUri = "";
    private String styleJson = "";
    private boolean styleLoaded;
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Image> images = new LinkedHashMap<>();
    private TransitionOptions transitionOptions = TransitionOptions.fromTransitionOptions(300, 0);

    // Annotations.
    private long nextAnnotationId = 1;
    private final Map<Long, Marker> markers = new LinkedHashMap<>();
    private final Map<String, float[]> annotationIcons = new LinkedHashMap<>();

    private boolean reachable = true;
    private boolean debug;
    private boolean prefetchTiles = true;
    private int prefetchZoomDelta = 4;
    private boolean gestureInProgress;

    public NativeMapView(Context context, float pixelRatio, boolean crossSourceCollisions, ViewCallback viewCallback,
                         StateCallback stateCallback, MapRenderer mapRenderer) {
        this.mapRenderer = mapRenderer;
        this.viewCallback = viewCallback;
        this.fileSource = FileSource.getInstance(context);
        this.pixelRatio = pixelRatio;
        this.thread = Thread.currentThread();
        this.stateCallback = stateCallback;
    }

    private boolean checkState(String callingMethod) {
        if (thread != Thread.currentThread()) {
            throw new CalledFromWorkerThreadException(String.format(
                "Map interactions should happen on the UI thread. Method invoked from wrong thread is %s.", callingMethod));
        }
        return destroyed;
    }

    // ---- view ----

    @Override
    public void resizeView(int width, int height) {
        if (checkState("resizeView")) {
            return;
        }
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("width and height cannot be negative.");
        }
        this.width = width;
        this.height = height;
    }

    /**
     * Empty here, whereas the SDK passes this on to its native map to free memory.
     */
    @Override
    public void onLowMemory() {
    }

    @Override
    public void destroy() {
        destroyed = true;
        viewCallback = null;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public float getPixelRatio() {
        return pixelRatio;
    }

    @Override
    public long getNativePtr() {
        // Always 0 here, since no native object exists; the SDK returns the address of its native
        // map.
        return 0L;
    }

    // ---- camera ----

    private double[] paddingOrInsets(@Nullable double[] given) {
        double[] chosen = given != null ? given : edgeInsets;
        edgeInsets = null;
        return chosen;
    }

    /** Sets the camera at once, within the map's limits, as the native transform does. */
    private void applyCamera(LatLng target, double zoom, double bearing, double pitch, @Nullable double[] padding) {
        if (target != null) {
            double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, target.getLatitude()));
            double lng = target.getLongitude();
            if (latLngBounds != null) {
                lat = Math.max(latLngBounds.getLatSouth(), Math.min(latLngBounds.getLatNorth(), lat));
                lng = Math.max(latLngBounds.getLonWest(), Math.min(latLngBounds.getLonEast(), lng));
            }
            latitude = lat;
            longitude = lng;
        }
        if (!Double.isNaN(zoom)) {
            this.zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        }
        if (!Double.isNaN(bearing)) {
            this.bearing = bearing;
        }
        if (!Double.isNaN(pitch)) {
            this.pitch = Math.max(minPitch, Math.min(maxPitch, pitch));
        }
        if (padding != null) {
            this.padding = padding.clone();
        }
    }

    private void cameraJump(LatLng target, double zoom, double bearing, double pitch, @Nullable double[] padding) {
        cancelTransitions();
        if (stateCallback != null) {
            stateCallback.onCameraWillChange(false);
        }
        applyCamera(target, zoom, bearing, pitch, padding);
        if (stateCallback != null) {
            stateCallback.onCameraDidChange(false);
        }
    }

    /** An animated move: the camera takes its end state; the end is reported when the main thread runs. */
    private void cameraAnimate(LatLng target, double zoom, double bearing, double pitch, @Nullable double[] padding,
                               long duration) {
        // The duration only decides between a jump and an animation: any positive value ends at
        // the next turn of the main thread, after a single onCameraIsChanging, where the SDK runs
        // frames over the whole duration.
        if (duration <= 0) {
            cameraJump(target, zoom, bearing, pitch, padding);
            return;
        }
        cancelTransitions();
        if (stateCallback != null) {
            stateCallback.onCameraWillChange(true);
        }
        applyCamera(target, zoom, bearing, pitch, padding);
        transitionRunning = true;
        if (stateCallback != null) {
            stateCallback.onCameraIsChanging();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                finishTransition();
            }
        });
    }

    private void finishTransition() {
        if (transitionRunning && !destroyed) {
            transitionRunning = false;
            if (stateCallback != null) {
                stateCallback.onCameraDidChange(true);
            }
        }
    }

    @Override
    public void cancelTransitions() {
        if (checkState("cancelTransitions")) {
            return;
        }
        finishTransition();
    }

    @Override
    public void jumpTo(@NonNull LatLng center, double zoom, double pitch, double angle, double[] padding) {
        if (checkState("jumpTo")) {
            return;
        }
        cameraJump(center, zoom, angle, pitch, paddingOrInsets(padding));
    }

    @Override
    public void easeTo(@NonNull LatLng center, double zoom, double angle, double pitch, double[] padding, long duration,
                       boolean easingInterpolator) {
        if (checkState("easeTo")) {
            return;
        }
        // The easing flag is ignored here, where the SDK chooses its easing curve by it.
        cameraAnimate(center, zoom, angle, pitch, paddingOrInsets(padding), duration);
    }

    @Override
    public void flyTo(@NonNull LatLng center, double zoom, double angle, double pitch, double[] padding, long duration) {
        if (checkState("flyTo")) {
            return;
        }
        // Moves exactly as easeTo does here, whereas the SDK's flyTo zooms out and back in along
        // the way.
        cameraAnimate(center, zoom, angle, pitch, paddingOrInsets(padding), duration);
    }

    @Override
    public void moveBy(double dx, double dy, long duration) {
        if (checkState("moveBy")) {
            return;
        }
        PointF center = centerPixel();
        LatLng target = latLngForPixel(new PointF((float) (center.x - dx), (float) (center.y - dy)));
        cameraAnimate(target, Double.NaN, Double.NaN, Double.NaN, null, duration);
    }

    @Override
    @NonNull
    public CameraPosition getCameraPosition() {
        if (checkState("getCameraPosition")) {
            return new CameraPosition.Builder().build();
        }
        return new CameraPosition.Builder()
            .target(new LatLng(latitude, longitude))
            .zoom(zoom)
            .tilt(pitch)
            .bearing(bearing)
            .padding(padding.clone())
            .build();
    }

    @Override
    public CameraPosition getCameraForLatLngBounds(@NonNull LatLngBounds bounds, int[] padding, double bearing,
                                                   double tilt) {
        if (checkState("getCameraForLatLngBounds")) {
            return null;
        }
        return cameraForBounds(bounds.getLatNorth(), bounds.getLonEast(), bounds.getLatSouth(), bounds.getLonWest(),
            padding, bearing, tilt);
    }

    @Override
    public CameraPosition getCameraForGeometry(@NonNull Geometry geometry, int[] padding, double bearing, double tilt) {
        if (checkState("getCameraForGeometry")) {
            return null;
        }
        List<Point> points = new ArrayList<>();
        // Only points, line strings, polygons and multipolygons yield points, so any other
        // geometry, such as a multipoint, gives null here, where the SDK still fits it.
        collectPoints(geometry, points);
        if (points.isEmpty()) {
            return null;
        }
        double north = -90, south = 90, east = -180, west = 180;
        for (Point point : points) {
            north = Math.max(north, point.latitude());
            south = Math.min(south, point.latitude());
            east = Math.max(east, point.longitude());
            west = Math.min(west, point.longitude());
        }
        return cameraForBounds(north, east, south, west, padding, bearing, tilt);
    }

    /**
     * The camera that shows the box whole inside the view less the padding (left, top, right, bottom, in
     * pixels): its centre at the padded view's centre, the largest zoom at which the box, turned by the
     * bearing, still fits.
     */
    private CameraPosition cameraForBounds(double north, double east, double south, double west, int[] padding,
                                           double bearing, double tilt) {
        // The tilt is only copied into the result: the fit treats the map as flat, where the SDK
        // fits the pitched view.
        double[] ne = project(north, east, 0);
        double[] sw = project(south, west, 0);
        double rad = Math.toRadians(bearing);
        double cos = Math.abs(Math.cos(rad));
        double sin = Math.abs(Math.sin(rad));
        double spanX = Math.abs(ne[0] - sw[0]);
        double spanY = Math.abs(ne[1] - sw[1]);
        double boxWidth = spanX * cos + spanY * sin;
        double boxHeight = spanX * sin + spanY * cos;
        double left = padding == null ? 0 : padding[0];
        double top = padding == null ? 0 : padding[1];
        double right = padding == null ? 0 : padding[2];
        double bottom = padding == null ? 0 : padding[3];
        double freeWidth = Math.max(1, width - left - right);
        double freeHeight = Math.max(1, height - top - bottom);
        double zoomToFit;
        if (boxWidth == 0 && boxHeight == 0) {
            zoomToFit = maxZoom;
        } else {
            double scale = Math.min(
                boxWidth == 0 ? Double.MAX_VALUE : freeWidth / boxWidth,
                boxHeight == 0 ? Double.MAX_VALUE : freeHeight / boxHeight);
            zoomToFit = Math.log(scale) / Math.log(2);
        }
        zoomToFit = Math.max(minZoom, Math.min(maxZoom, zoomToFit));
        LatLng center = unproject((ne[0] + sw[0]) / 2, (ne[1] + sw[1]) / 2, 0);
        return new CameraPosition.Builder()
            .target(center)
            .zoom(zoomToFit)
            .bearing(bearing)
            .tilt(tilt)
            .padding(left, top, right, bottom)
            .build();
    }

    @Override
    public void resetPosition() {
        if (checkState("resetPosition")) {
            return;
        }
        cameraJump(new LatLng(0, 0), 0, 0, 0, new double[] {0, 0, 0, 0});
    }

    @Override
    public void setLatLng(@NonNull LatLng latLng, long duration) {
        if (checkState("setLatLng")) {
            return;
        }
        cameraAnimate(latLng, Double.NaN, Double.NaN, Double.NaN, paddingOrInsets(null), duration);
    }

    @Override
    public LatLng getLatLng() {
        if (checkState("")) {
            return new LatLng();
        }
        return new LatLng(latitude, longitude);
    }

    @Override
    public void setLatLngBounds(@Nullable LatLngBounds latLngBounds) {
        if (checkState("setLatLngBounds")) {
            return;
        }
        this.latLngBounds = latLngBounds;
        applyCamera(new LatLng(latitude, longitude), Double.NaN, Double.NaN, Double.NaN, null);
    }

    @Override
    public void setVisibleCoordinateBounds(@NonNull LatLng[] coordinates, @NonNull RectF padding, double direction,
                                           long duration) {
        if (checkState("setVisibleCoordinateBounds")) {
            return;
        }
        double north = -90, south = 90, east = -180, west = 180;
        for (LatLng latLng : coordinates) {
            north = Math.max(north, latLng.getLatitude());
            south = Math.min(south, latLng.getLatitude());
            east = Math.max(east, latLng.getLongitude());
            west = Math.min(west, latLng.getLongitude());
        }
        int[] insets = {(int) padding.left, (int) padding.top, (int) padding.right, (int) padding.bottom};
        CameraPosition camera = cameraForBounds(north, east, south, west, insets, direction, pitch);
        cameraAnimate(camera.target, camera.zoom, direction, Double.NaN, camera.padding, duration);
    }

    @Override
    public void setPitch(double pitch, long duration) {
        if (checkState("setPitch")) {
            return;
        }
        cameraAnimate(null, Double.NaN, Double.NaN, pitch, null, duration);
    }

    @Override
    public double getPitch() {
        return checkState("getPitch") ? 0.0 : pitch;
    }

    @Override
    public void setZoom(double zoom, @NonNull PointF focalPoint, long duration) {
        if (checkState("setZoom")) {
            return;
        }
        // The focal point keeps its coordinate on screen.
        LatLng focal = latLngForPixel(focalPoint);
        double newZoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        double scale = Math.pow(2, newZoom - this.zoom);
        PointF center = centerPixel();
        double[] focalWorld = project(focal.getLatitude(), focal.getLongitude(), newZoom);
        double dx = (center.x - focalPoint.x) / pixelRatio;
        double dy = (center.y - focalPoint.y) / pixelRatio;
        double[] offset = rotate(dx, dy, -bearing);
        LatLng target = scale == 1 ? new LatLng(latitude, longitude)
            : unproject(focalWorld[0] + offset[0], focalWorld[1] + offset[1], newZoom);
        cameraAnimate(target, newZoom, Double.NaN, Double.NaN, null, duration);
    }

    @Override
    public double getZoom() {
        return checkState("getZoom") ? 0.0 : zoom;
    }

    @Override
    public void setMinZoom(double zoom) {
        if (checkState("setMinZoom")) {
            return;
        }
        minZoom = zoom;
    }

    @Override
    public double getMinZoom() {
        return checkState("getMinZoom") ? 0.0 : minZoom;
    }

    @Override
    public void setMaxZoom(double zoom) {
        if (checkState("setMaxZoom")) {
            return;
        }
        maxZoom = zoom;
    }

    @Override
    public double getMaxZoom() {
        return checkState("getMaxZoom") ? 0.0 : maxZoom;
    }

    @Override
    public void setMinPitch(double pitch) {
        if (checkState("setMinPitch")) {
            return;
        }
        minPitch = pitch;
    }

    @Override
    public double getMinPitch() {
        return checkState("getMinPitch") ? 0.0 : minPitch;
    }

    @Override
    public void setMaxPitch(double pitch) {
        if (checkState("setMaxPitch")) {
            return;
        }
        maxPitch = pitch;
    }

    @Override
    public double getMaxPitch() {
        return checkState("getMaxPitch") ? 0.0 : maxPitch;
    }

    @Override
    public void resetZoom() {
        if (checkState("resetZoom")) {
            return;
        }
        cameraJump(null, 0, Double.NaN, Double.NaN, null);
    }

    @Override
    public void rotateBy(double sx, double sy, double ex, double ey, long duration) {
        if (checkState("rotateBy")) {
            return;
        }
        PointF center = centerPixel();
        double start = Math.atan2(sy - center.y, sx - center.x);
        double end = Math.atan2(ey - center.y, ex - center.x);
        cameraAnimate(null, Double.NaN, bearing - Math.toDegrees(end - start), Double.NaN, null, duration);
    }

    @Override
    public void setBearing(double degrees, long duration) {
        if (checkState("setBearing")) {
            return;
        }
        cameraAnimate(null, Double.NaN, degrees, Double.NaN, null, duration);
    }

    @Override
    public void setBearing(double degrees, double fx, double fy, long duration) {
        if (checkState("setBearing")) {
            return;
        }
        LatLng focal = latLngForPixel(new PointF((float) fx, (float) fy));
        double[] focalWorld = project(focal.getLatitude(), focal.getLongitude(), zoom);
        PointF center = centerPixel();
        double[] offset = rotate((center.x - fx) / pixelRatio, (center.y - fy) / pixelRatio, -degrees);
        cameraAnimate(unproject(focalWorld[0] + offset[0], focalWorld[1] + offset[1], zoom), Double.NaN, degrees,
            Double.NaN, null, duration);
    }

    @Override
    public double getBearing() {
        return checkState("getBearing") ? 0.0 : bearing;
    }

    @Override
    public void resetNorth() {
        if (checkState("resetNorth")) {
            return;
        }
        cameraAnimate(null, Double.NaN, 0, Double.NaN, null, 500);
    }

    @Override
    public void setContentPadding(double[] padding) {
        if (checkState("setContentPadding")) {
            return;
        }
        edgeInsets = padding;
    }

    @Override
    public double[] getContentPadding() {
        if (checkState("getContentPadding")) {
            return new double[] {0, 0, 0, 0};
        }
        return edgeInsets != null ? edgeInsets : padding.clone();
    }

    @Override
    public void setGestureInProgress(boolean inProgress) {
        if (checkState("setGestureInProgress")) {
            return;
        }
        gestureInProgress = inProgress;
    }

    // ---- projection (Web Mercator, 512-pixel tiles; world coordinates in dp) ----

    private static double[] project(double latitude, double longitude, double zoom) {
        double worldSize = TILE_SIZE * Math.pow(2, zoom);
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double x = (longitude + 180.0) / 360.0 * worldSize;
        double y = (180.0 - Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)))) / 360.0 * worldSize;
        return new double[] {x, y};
    }

    private static LatLng unproject(double x, double y, double zoom) {
        double worldSize = TILE_SIZE * Math.pow(2, zoom);
        double longitude = x / worldSize * 360.0 - 180.0;
        double y2 = 180.0 - y / worldSize * 360.0;
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(Math.toRadians(y2)))) - 90.0;
        return new LatLng(latitude, longitude);
    }

    private static double[] rotate(double x, double y, double degrees) {
        double rad = Math.toRadians(degrees);
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        return new double[] {x * cos - y * sin, x * sin + y * cos};
    }

    /** The pixel at which the camera's target shows: the centre of the view less its padding. */
    private PointF centerPixel() {
        return new PointF(
            (float) ((width + padding[0] - padding[2]) / 2.0),
            (float) ((height + padding[1] - padding[3]) / 2.0));
    }

    @Override
    @NonNull
    public PointF pixelForLatLng(@NonNull LatLng latLng) {
        if (checkState("pixelForLatLng")) {
            return new PointF();
        }
        double[] point = project(latLng.getLatitude(), latLng.getLongitude(), zoom);
        double[] center = project(latitude, longitude, zoom);
        double[] offset = rotate(point[0] - center[0], point[1] - center[1], -bearing);
        PointF centerPixel = centerPixel();
        return new PointF((float) (centerPixel.x + offset[0] * pixelRatio), (float) (centerPixel.y + offset[1] * pixelRatio));
    }

    @Override
    public LatLng latLngForPixel(@NonNull PointF pixel) {
        if (checkState("latLngForPixel")) {
            return new LatLng();
        }
        PointF centerPixel = centerPixel();
        double[] offset = rotate((pixel.x - centerPixel.x) / pixelRatio, (pixel.y - centerPixel.y) / pixelRatio, bearing);
        double[] center = project(latitude, longitude, zoom);
        return unproject(center[0] + offset[0], center[1] + offset[1], zoom);
    }

    @Override
    public void pixelsForLatLngs(@NonNull double[] input, @NonNull double[] output) {
        if (checkState("pixelsForLatLngs")) {
            return;
        }
        for (int i = 0; i + 1 < input.length; i += 2) {
            PointF pixel = pixelForLatLng(new LatLng(input[i], input[i + 1]));
            output[i] = pixel.x;
            output[i + 1] = pixel.y;
        }
    }

    @Override
    public void latLngsForPixels(@NonNull double[] input, @NonNull double[] output) {
        if (checkState("latLngsForPixels")) {
            return;
        }
        for (int i = 0; i + 1 < input.length; i += 2) {
            LatLng latLng = latLngForPixel(new PointF((float) input[i], (float) input[i + 1]));
            output[i] = latLng.getLatitude();
            output[i + 1] = latLng.getLongitude();
        }
    }

    @Override
    public void getVisibleCoordinateBounds(@NonNull double[] output) {
        if (checkState("getVisibleCoordinateBounds")) {
            return;
        }
        double north = -90, south = 90, east = -Double.MAX_VALUE, west = Double.MAX_VALUE;
        for (PointF corner : new PointF[] {new PointF(0, 0), new PointF(width, 0), new PointF(0, height),
            new PointF(width, height)}) {
            LatLng latLng = latLngForPixel(corner);
            north = Math.max(north, latLng.getLatitude());
            south = Math.min(south, latLng.getLatitude());
            east = Math.max(east, latLng.getLongitude());
            west = Math.min(west, latLng.getLongitude());
        }
        output[0] = north;
        output[1] = east;
        output[2] = south;
        output[3] = west;
    }

    @Override
    public double getMetersPerPixelAtLatitude(double lat) {
        if (checkState("getMetersPerPixelAtLatitude")) {
            return 0.0;
        }
        double perDp = Math.cos(Math.toRadians(lat)) * 2 * Math.PI * EARTH_RADIUS_M / (TILE_SIZE * Math.pow(2, zoom));
        return perDp / pixelRatio;
    }

    @Override
    public ProjectedMeters projectedMetersForLatLng(@NonNull LatLng latLng) {
        if (checkState("projectedMetersForLatLng")) {
            return null;
        }
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latLng.getLatitude()));
        double northing = EARTH_RADIUS_M * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
        double easting = EARTH_RADIUS_M * Math.toRadians(latLng.getLongitude());
        return new ProjectedMeters(northing, easting);
    }

    @Override
    public LatLng latLngForProjectedMeters(@NonNull ProjectedMeters projectedMeters) {
        if (checkState("latLngForProjectedMeters")) {
            return new LatLng();
        }
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(projectedMeters.getNorthing() / EARTH_RADIUS_M)) - Math.PI / 2);
        double longitude = Math.toDegrees(projectedMeters.getEasting() / EARTH_RADIUS_M);
        return new LatLng(latitude, longitude);
    }

    @Override
    @NonNull
    public RectF getDensityDependantRectangle(RectF rectangle) {
        return new RectF(rectangle.left / pixelRatio, rectangle.top / pixelRatio, rectangle.right / pixelRatio,
            rectangle.bottom / pixelRatio);
    }

    // ---- style ----

    /** A new style replaces the old one; its loading ends when the main thread runs, as the native load does. */
    private void loadStyle(String uri, String json) {
        // Nothing is fetched or parsed and onDidFailLoadingMap is never called, so a bad URI or
        // JSON still reports a loaded style, unlike the SDK.
        styleUri = uri;
        styleJson = json;
        styleLoaded = false;
        layers.clear();
        sources.clear();
        images.clear();
        if (stateCallback != null) {
            stateCallback.onWillStartLoadingMap();
        }
        final String loading = uri + json;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || !loading.equals(styleUri + styleJson)) {
                    return;
                }
                styleLoaded = true;
                if (stateCallback != null) {
                    stateCallback.onDidFinishLoadingStyle();
                    stateCallback.onDidFinishLoadingMap();
                    stateCallback.onDidFinishRenderingMap(true);
                    stateCallback.onDidBecomeIdle();
                }
            }
        });
    }

    @Override
    public void setStyleUri(String url) {
        if (checkState("setStyleUri")) {
            return;
        }
        loadStyle(url == null ? "" : url, "");
    }

    @Override
    @NonNull
    public String getStyleUri() {
        return checkState("getStyleUri") ? "" : styleUri;
    }

    @Override
    public void setStyleJson(String newStyleJson) {
        if (checkState("setStyleJson")) {
            return;
        }
        loadStyle("", newStyleJson == null ? "" : newStyleJson);
    }

    @Override
    @NonNull
    public String getStyleJson() {
        return checkState("getStyleJson") ? "" : styleJson;
    }

    @Override
    public boolean isFullyLoaded() {
        return !checkState("isFullyLoaded") && styleLoaded;
    }

    private int indexOfLayer(String id) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private void insertLayer(@NonNull Layer layer, int index) {
        if (indexOfLayer(layer.getId()) >= 0) {
            throw new com.mapbox.mapboxsdk.style.layers.CannotAddLayerException(
                "Layer " + layer.getId() + " already exists");
        }
        layers.add(index, layer);
    }

    @Override
    public void addLayer(@NonNull Layer layer) {
        if (checkState("addLayer")) {
            return;
        }
        insertLayer(layer, layers.size());
    }

    /** A missing sibling puts the layer on top, as the native style does. */
    @Override
    public void addLayerBelow(@NonNull Layer layer, @NonNull String below) {
        if (checkState("addLayerBelow")) {
            return;
        }
        int index = indexOfLayer(below);
        insertLayer(layer, index < 0 ? layers.size() : index);
    }

    @Override
    public void addLayerAbove(@NonNull Layer layer, @NonNull String above) {
        if (checkState("addLayerAbove")) {
            return;
        }
        int index = indexOfLayer(above);
        insertLayer(layer, index < 0 ? layers.size() : index + 1);
    }

    @Override
    public void addLayerAt(@NonNull Layer layer, int index) {
        if (checkState("addLayerAt")) {
            return;
        }
        if (index < 0 || index > layers.size()) {
            throw new com.mapbox.mapboxsdk.style.layers.CannotAddLayerException(
                "Invalid index " + index + " for layer " + layer.getId());
        }
        insertLayer(layer, index);
    }

    @Override
    @NonNull
    public List<Layer> getLayers() {
        if (checkState("getLayers")) {
            return new ArrayList<>();
        }
        return new ArrayList<>(layers);
    }

    @Override
    public Layer getLayer(String layerId) {
        if (checkState("getLayer")) {
            return null;
        }
        int index = indexOfLayer(layerId);
        return index < 0 ? null : layers.get(index);
    }

    @Override
    public boolean removeLayer(@NonNull String layerId) {
        if (checkState("removeLayer")) {
            return false;
        }
        int index = indexOfLayer(layerId);
        if (index < 0) {
            return false;
        }
        layers.remove(index);
        return true;
    }

    @Override
    public boolean removeLayer(@NonNull Layer layer) {
        return removeLayer(layer.getId());
    }

    @Override
    public boolean removeLayerAt(int index) {
        if (checkState("removeLayerAt")) {
            return false;
        }
        if (index < 0 || index >= layers.size()) {
            return false;
        }
        layers.remove(index);
        return true;
    }

    @Override
    public void addSource(@NonNull Source source) {
        if (checkState("addSource")) {
            return;
        }
        if (sources.containsKey(source.getId())) {
            throw new com.mapbox.mapboxsdk.style.sources.CannotAddSourceException(
                "Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    @Override
    @NonNull
    public List<Source> getSources() {
        if (checkState("getSources")) {
            return new ArrayList<>();
        }
        return new ArrayList<>(sources.values());
    }

    @Override
    public Source getSource(@NonNull String sourceId) {
        return checkState("getSource") ? null : sources.get(sourceId);
    }

    /** A source that a layer still uses stays, as in the native style. */
    @Override
    public boolean removeSource(@NonNull String sourceId) {
        if (checkState("removeSource")) {
            return false;
        }
        // Only symbol, line and fill layers name a source through sourceIdOf, so a source still
        // used by any other kind of layer, such as a circle layer, is removed here, where the SDK
        // keeps it and gives false.
        for (Layer layer : layers) {
            if (sourceId.equals(sourceIdOf(layer))) {
                return false;
            }
        }
        return sources.remove(sourceId) != null;
    }

    @Override
    public boolean removeSource(@NonNull Source source) {
        return removeSource(source.getId());
    }

    @Override
    public void setTransitionOptions(@NonNull TransitionOptions transitionOptions) {
        if (checkState("setTransitionOptions")) {
            return;
        }
        this.transitionOptions = transitionOptions;
    }

    @Override
    @NonNull
    public TransitionOptions getTransitionOptions() {
        return transitionOptions;
    }

    @Override
    public void addImages(Image[] images) {
        if (checkState("addImages")) {
            return;
        }
        for (Image image : images) {
            this.images.put((String) imageField(image, "name"), image);
        }
    }

    @Override
    public Bitmap getImage(String name) {
        if (checkState("getImage")) {
            return null;
        }
        Image image = images.get(name);
        if (image == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap((int) imageField(image, "width"), (int) imageField(image, "height"),
            Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap((byte[]) imageField(image, "buffer")));
        return bitmap;
    }

    @Override
    public void removeImage(String name) {
        if (checkState("removeImage")) {
            return;
        }
        images.remove(name);
    }

    /** Reads a field of the SDK's Image, as the native side reads it through JNI. */
    private static Object imageField(Image image, String name) {
        try {
            Field field = Image.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(image);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Light getLight() {
        // Throws here, where the SDK returns the style's light.
        throw new UnsupportedOperationException("the stand-in map keeps no light");
    }

    // ---- rendered features ----

    @Nullable
    private static String sourceIdOf(Layer layer) {
        if (layer instanceof SymbolLayer) {
            return ((SymbolLayer) layer).getSourceId();
        }
        if (layer instanceof LineLayer) {
            return ((LineLayer) layer).getSourceId();
        }
        if (layer instanceof FillLayer) {
            return ((FillLayer) layer).getSourceId();
        }
        return null;
    }

    /** The features of the visible layers asked for (all when null) that cover the box, topmost layer first. */
    private List<Feature> featuresIn(RectF box, @Nullable String[] layerIds, @Nullable Expression filter) {
        if (filter != null) {
            throw new UnsupportedOperationException("filters are not evaluated by the stand-in map");
        }
        List<String> asked = layerIds == null ? null : Arrays.asList(layerIds);
        List<Feature> found = new ArrayList<>();
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            if (asked != null && !asked.contains(layer.getId())) {
                continue;
            }
            // Only the minimum zoom is checked, so a layer above its maximum zoom, which the SDK
            // neither draws nor returns, is still searched here.
            if (Property.NONE.equals(layer.getVisibility().getValue()) || zoom < layer.getMinZoom()) {
                continue;
            }
            // Only GeoJSON sources are searched, and their features are tested as given rather
            // than as drawn, so a vector or other source never yields features here.
            Source source = sources.get(sourceIdOf(layer));
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            for (Feature feature : ((GeoJsonSource) source).querySourceFeatures(null)) {
                if (feature.geometry() != null && covers(feature.geometry(), box)) {
                    found.add(feature);
                }
            }
        }
        return found;
    }

    /** Whether a geometry shows inside the box: a point within its symbol's reach, a line or area crossing it. */
    private boolean covers(Geometry geometry, RectF box) {
        if (geometry instanceof Point) {
            Point point = (Point) geometry;
            PointF pixel = pixelForLatLng(new LatLng(point.latitude(), point.longitude()));
            // The reach is fixed whatever the icon, text or scale, and a symbol hidden by
            // collision still counts, whereas the SDK matches only symbols as drawn.
            float reach = POINT_HIT_DP * pixelRatio;
            return RectF.intersects(box, new RectF(pixel.x - reach, pixel.y - reach, pixel.x + reach, pixel.y + reach));
        }
        // A multipoint, multiline or geometry collection yields no points, so it never matches
        // here.
        List<Point> points = new ArrayList<>();
        collectPoints(geometry, points);
        // Lines count within a fixed 4 dp of the box whatever their width, where the SDK uses the
        // width drawn.
        float reach = 4 * pixelRatio;
        RectF wide = new RectF(box.left - reach, box.top - reach, box.right + reach, box.bottom + reach);
        PointF previous = null;
        for (Point point : points) {
            PointF pixel = pixelForLatLng(new LatLng(point.latitude(), point.longitude()));
            if (wide.contains(pixel.x, pixel.y)) {
                return true;
            }
            if (previous != null && segmentCrosses(previous, pixel, wide)) {
                return true;
            }
            previous = pixel;
        }
        if (geometry instanceof Polygon || geometry instanceof MultiPolygon) {
            return contains(points, box.centerX(), box.centerY());
        }
        return false;
    }

    private static boolean segmentCrosses(PointF a, PointF b, RectF box) {
        int steps = (int) Math.ceil(Math.hypot(b.x - a.x, b.y - a.y) / Math.max(1f, Math.min(box.width(), box.height())));
        for (int s = 0; s <= steps; s++) {
            float t = steps == 0 ? 0 : (float) s / steps;
            if (box.contains(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t)) {
                return true;
            }
        }
        return false;
    }

    private boolean contains(List<Point> ring, float x, float y) {
        boolean inside = false;
        PointF previous = null;
        for (Point point : ring) {
            PointF pixel = pixelForLatLng(new LatLng(point.latitude(), point.longitude()));
            if (previous != null && ((pixel.y > y) != (previous.y > y))
                && x < (previous.x - pixel.x) * (y - pixel.y) / (previous.y - pixel.y) + pixel.x) {
                inside = !inside;
            }
            previous = pixel;
        }
        return inside;
    }

    private static void collectPoints(Geometry geometry, List<Point> into) {
        if (geometry instanceof Point) {
            into.add((Point) geometry);
        } else if (geometry instanceof LineString) {
            into.addAll(((LineString) geometry).coordinates());
        } else if (geometry instanceof Polygon) {
            for (List<Point> ring : ((Polygon) geometry).coordinates()) {
                into.addAll(ring);
            }
        } else if (geometry instanceof MultiPolygon) {
            for (List<List<Point>> polygon : ((MultiPolygon) geometry).coordinates()) {
                for (List<Point> ring : polygon) {
                    into.addAll(ring);
                }
            }
        }
    }

    @Override
    @NonNull
    public List<Feature> queryRenderedFeatures(@NonNull PointF coordinates, @Nullable String[] layerIds,
                                               @Nullable Expression filter) {
        if (checkState("queryRenderedFeatures")) {
            return new ArrayList<>();
        }
        return featuresIn(new RectF(coordinates.x, coordinates.y, coordinates.x, coordinates.y), layerIds, filter);
    }

    @Override
    @NonNull
    public List<Feature> queryRenderedFeatures(@NonNull RectF coordinates, @Nullable String[] layerIds,
                                               @Nullable Expression filter) {
        if (checkState("queryRenderedFeatures")) {
            return new ArrayList<>();
        }
        return featuresIn(coordinates, layerIds, filter);
    }

    // ---- settings ----

    @Override
    public void setOnFpsChangedListener(@NonNull MapboxMap.OnFpsChangedListener listener) {
        // Nothing is rendered, so no frame rate is ever reported.
    }

    @Override
    public void setDebug(boolean enabled) {
        if (checkState("setDebug")) {
            return;
        }
        debug = enabled;
    }

    @Override
    public boolean getDebug() {
        return !checkState("getDebug") && debug;
    }

    @Override
    public void setReachability(boolean status) {
        if (checkState("setReachability")) {
            return;
        }
        reachable = status;
    }

    @Override
    public void setApiBaseUrl(String baseUrl) {
        throw new UnsupportedOperationException("the stand-in map fetches nothing");
    }

    @Override
    public void setPrefetchTiles(boolean enable) {
        if (checkState("setPrefetchTiles")) {
            return;
        }
        prefetchTiles = enable;
    }

    @Override
    public boolean getPrefetchTiles() {
        return !checkState("getPrefetchTiles") && prefetchTiles;
    }

    @Override
    public void setPrefetchZoomDelta(int delta) {
        if (checkState("setPrefetchZoomDelta")) {
            return;
        }
        prefetchZoomDelta = delta;
    }

    @Override
    public int getPrefetchZoomDelta() {
        return checkState("getPrefetchZoomDelta") ? 0 : prefetchZoomDelta;
    }

    /**
     * Empty here, whereas the SDK asks its renderer for a new frame.
     */
    @Override
    public void triggerRepaint() {
    }

    // ---- annotations: markers are kept; shapes (polylines, polygons) are not used by the app ----

    @Override
    public long addMarker(Marker marker) {
        if (checkState("addMarker")) {
            return 0L;
        }
        long id = nextAnnotationId++;
        markers.put(id, marker);
        return id;
    }

    @Override
    @NonNull
    public long[] addMarkers(@NonNull List<Marker> markers) {
        if (checkState("addMarkers")) {
            return new long[] {};
        }
        long[] ids = new long[markers.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = addMarker(markers.get(i));
        }
        return ids;
    }

    @Override
    public void updateMarker(@NonNull Marker marker) {
        if (checkState("updateMarker")) {
            return;
        }
        markers.put(marker.getId(), marker);
    }

    @Override
    public void removeAnnotation(long id) {
        if (checkState("removeAnnotation")) {
            return;
        }
        markers.remove(id);
    }

    @Override
    public void removeAnnotations(long[] ids) {
        if (checkState("removeAnnotations")) {
            return;
        }
        for (long id : ids) {
            markers.remove(id);
        }
    }

    /** Half the icon's height in dp, upwards: a marker's icon stands on its point. */
    @Override
    public double getTopOffsetPixelsForAnnotationSymbol(String symbolName) {
        if (checkState("getTopOffsetPixelsForAnnotationSymbol")) {
            return 0.0;
        }
        float[] icon = annotationIcons.get(symbolName);
        return icon == null ? 0.0 : -(icon[1] / icon[2]) / 2.0;
    }

    @Override
    public void addAnnotationIcon(String symbol, int width, int height, float scale, byte[] pixels) {
        if (checkState("addAnnotationIcon")) {
            return;
        }
        annotationIcons.put(symbol, new float[] {width, height, scale});
    }

    @Override
    public void removeAnnotationIcon(String symbol) {
        if (checkState("removeAnnotationIcon")) {
            return;
        }
        annotationIcons.remove(symbol);
    }

    /** The markers whose point lies in the box (in dp). */
    @Override
    @NonNull
    public long[] queryPointAnnotations(RectF rect) {
        if (checkState("queryPointAnnotations")) {
            return new long[] {};
        }
        // Only the marker's own point counts, not the area its icon covers as in the SDK.
        List<Long> found = new ArrayList<>();
        for (Map.Entry<Long, Marker> entry : markers.entrySet()) {
            PointF pixel = pixelForLatLng(entry.getValue().getPosition());
            if (rect.contains(pixel.x / pixelRatio, pixel.y / pixelRatio)) {
                found.add(entry.getKey());
            }
        }
        long[] ids = new long[found.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = found.get(i);
        }
        return ids;
    }

    @Override
    @NonNull
    public long[] queryShapeAnnotations(RectF rectF) {
        // Always empty here, whereas the SDK returns the polylines and polygons in the box.
        return new long[] {};
    }

    @Override
    public long addPolyline(com.mapbox.mapboxsdk.annotations.Polyline polyline) {
        throw new UnsupportedOperationException("the app adds no polyline annotations");
    }

    @Override
    @NonNull
    public long[] addPolylines(@NonNull List<com.mapbox.mapboxsdk.annotations.Polyline> polylines) {
        throw new UnsupportedOperationException("the app adds no polyline annotations");
    }

    @Override
    public long addPolygon(com.mapbox.mapboxsdk.annotations.Polygon polygon) {
        throw new UnsupportedOperationException("the app adds no polygon annotations");
    }

    @Override
    @NonNull
    public long[] addPolygons(@NonNull List<com.mapbox.mapboxsdk.annotations.Polygon> polygons) {
        throw new UnsupportedOperationException("the app adds no polygon annotations");
    }

    @Override
    public void updatePolygon(@NonNull com.mapbox.mapboxsdk.annotations.Polygon polygon) {
        throw new UnsupportedOperationException("the app adds no polygon annotations");
    }

    @Override
    public void updatePolyline(@NonNull com.mapbox.mapboxsdk.annotations.Polyline polyline) {
        throw new UnsupportedOperationException("the app adds no polyline annotations");
    }

    @Override
    public void addSnapshotCallback(@NonNull MapboxMap.SnapshotReadyCallback callback) {
        throw new UnsupportedOperationException("the stand-in map renders nothing to snapshot");
    }

    static interface StateCallback extends StyleCallback {
        void onCameraWillChange(boolean animated);

        void onCameraIsChanging();

        void onCameraDidChange(boolean animated);

        void onDidFinishLoadingMap();

        void onDidFailLoadingMap(String error);

        void onWillStartRenderingFrame();

        void onDidFinishRenderingFrame(boolean fully);

        void onWillStartRenderingMap();

        void onDidFinishRenderingMap(boolean fully);

        void onDidBecomeIdle();

        void onSourceChanged(String sourceId);

        void onStyleImageMissing(String imageId);

        boolean onCanRemoveUnusedStyleImage(String imageId);
    }

    static interface StyleCallback {
        void onWillStartLoadingMap();

        void onDidFinishLoadingStyle();
    }

    public static interface ViewCallback {
        @Nullable
        Bitmap getViewContent();
    }
}
