/*
 * Adds a line layer that draws paid-parking lines from a vector tile source onto a Mapbox style,
 * and finds that layer by its id. addParkingsLayer wraps the given tile URL in a VectorSource. It
 * builds a LineLayer that reads the paid_parkings_tiles source layer, then adds the source before
 * the layer. getParkingsLayer returns the layer once it has been added, and null otherwise.
 */
package ru.bravania.app.mapbox

import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.expressions.Expression.interpolate
import com.mapbox.mapboxsdk.style.expressions.Expression.linear
import com.mapbox.mapboxsdk.style.expressions.Expression.literal
import com.mapbox.mapboxsdk.style.expressions.Expression.zoom
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility
import com.mapbox.mapboxsdk.style.sources.TileSet
import com.mapbox.mapboxsdk.style.sources.VectorSource

private const val PARKINGS_SOURCE_ID = "paid-parkings"
private const val PARKINGS_SOURCE_LAYER = "paid_parkings_tiles"
private const val PARKINGS_LAYER_ID = "${PARKINGS_SOURCE_ID}-line"
/**
 * The new layer is inserted directly above the style layer with this id.
 */
private const val PARKINGS_BELOW_LAYER_ID = "highway-name-path"

private const val PARKINGS_TILEJSON_VERSION = "3.0.0"

private const val PARKINGS_LINE_COLOR = "#3498db"
private const val PARKINGS_LAYER_MIN_ZOOM = 10f
/**
 * Opacity stops come in zoom/value pairs: _0 and _2 are zoom levels (10, 16), and _1 and _3 are
 * opacities (0.4, 0.75).
 */
private const val PARKINGS_LINE_OPACITY_0 = 10f
private const val PARKINGS_LINE_OPACITY_1 = 0.4f
private const val PARKINGS_LINE_OPACITY_2 = 16f
private const val PARKINGS_LINE_OPACITY_3 = 0.75f
/**
 * Width stops pair zoom with width: zoom 10 gives 2, 17 gives 6 and 20 gives 40.
 */
private const val PARKINGS_LINE_WIDTH_0 = 10
private const val PARKINGS_LINE_WIDTH_1 = 2
private const val PARKINGS_LINE_WIDTH_2 = 17
private const val PARKINGS_LINE_WIDTH_3 = 6
private const val PARKINGS_LINE_WIDTH_4 = 20
private const val PARKINGS_LINE_WIDTH_5 = 40

fun Style.getParkingsLayer(): Layer? = getLayer(PARKINGS_LAYER_ID)

fun Style.addParkingsLayer(tilesUrl: String) {
    val source = VectorSource(
        PARKINGS_SOURCE_ID,
        TileSet(
            PARKINGS_TILEJSON_VERSION,
            tilesUrl
        )
    )
    val layer = LineLayer(PARKINGS_LAYER_ID, PARKINGS_SOURCE_ID).apply {
        sourceLayer = PARKINGS_SOURCE_LAYER
        // Below zoom 10 the layer is not drawn at all.
        minZoom = PARKINGS_LAYER_MIN_ZOOM
        // Values are interpolated linearly between stops: at zoom 13 the opacity is 0.4 + 0.35 ×
        // 3/6 = 0.575, and at zoom 18.5 the width is 6 + 34 × 1.5/3 = 23. Beyond the last stop the
        // value stays fixed.
        setProperties(
            visibility(Property.VISIBLE),
            lineCap(Property.LINE_CAP_ROUND),
            lineJoin(Property.LINE_JOIN_ROUND),
            lineOpacity(
                interpolate(
                    linear(), zoom(),
                    literal(PARKINGS_LINE_OPACITY_0), literal(PARKINGS_LINE_OPACITY_1),
                    literal(PARKINGS_LINE_OPACITY_2), literal(PARKINGS_LINE_OPACITY_3),
                )
            ),
            lineColor(Expression.literal(PARKINGS_LINE_COLOR)),
            lineWidth(
                interpolate(
                    linear(), zoom(),
                    literal(PARKINGS_LINE_WIDTH_0), literal(PARKINGS_LINE_WIDTH_1),
                    literal(PARKINGS_LINE_WIDTH_2), literal(PARKINGS_LINE_WIDTH_3),
                    literal(PARKINGS_LINE_WIDTH_4), literal(PARKINGS_LINE_WIDTH_5),
                )
            ),
        )
    }

    // The source is added first because the layer refers to it by PARKINGS_SOURCE_ID.
    addSource(source)
    addLayerAbove(layer, PARKINGS_BELOW_LAYER_ID)
}
