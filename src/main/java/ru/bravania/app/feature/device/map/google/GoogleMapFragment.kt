package ru.bravania.app.feature.device.map.google

import android.graphics.Point

import androidx.annotation.ColorRes

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline

import kotlin.math.abs
import kotlin.math.atan2

import ru.bravania.app.feature.device.R

private const val TAG = "GoogleMapFragment"

private const val ANIMATION_DURATION = 350L
private const val CAMERA_PADDING = 328
private const val CAMERA_ZOOM = 14F

private const val HISTORY_ITEM_MARGIN_START = 75f
private const val HISTORY_ITEMS_MARGIN_BOTTOM = 96

private const val MAX_WAIT_TIME_MILLIS = 5000L
private const val LOCATION_UPDATES_INTERVAL = 1000L

private const val POLYLINE_WIDTH = 4F
private const val OUTLINE_WIDTH = 8F
/**
 * ARGB gray with alpha 0x44 out of 0xFF, so the outline is mostly transparent.
 */
private const val OUTLINE_COLOR = 0x44_44_44_44

private val CIRCLE_STROKE_WIDTH = 3f

/**
 * Коэффициент якоря маркера по обеим осям, используемый для корректного позиционирования маркеров.
 */
private const val DEFAULT_MARKER_ANCHOR_VALUE = 0.5f

private const val MONTH_LIMIT = 3

private const val HOUR_IN_MINUTES = 60
private const val ONE_MINUTE_IN_MS = 60 * 1000
private const val MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey"
private const val MAP_STATE = "map_state"

/**
 * Returns the same list so calls can be chained.
 */
fun MutableList<Marker>.setVisibility(isVisible: Boolean): MutableList<Marker> = apply {
    forEach { marker ->
        marker.isVisible = isVisible
    }
}

/**
 * Each polyline is removed from the map before the list is cleared, so no removed polyline is left
 * in the list.
 */
fun MutableList<Polyline>.removePolylines() {
    forEach { polyline ->
        polyline.remove()
    }
    clear()
}

fun MutableList<Marker>.removeMarkers() {
    forEach { marker ->
        marker.remove()
    }
    clear()
}

/**
 * Duration is in minutes. 135 gives 2 h and 15 min, and any value below 60, negatives included,
 * gives 0 hours with the value kept as minutes.
 */
fun getHours(duration: Int) =
    if (duration >= HOUR_IN_MINUTES) duration / HOUR_IN_MINUTES else 0

fun getMinutes(duration: Int) =
    if (duration >= HOUR_IN_MINUTES)
        duration - HOUR_IN_MINUTES * getHours(duration)
    else
        duration

/**
 * Points differing by at most 1 px on both axes count as the same spot.
 */
private fun isTooClose(sPoint: Point, ePoint: Point): Boolean {
    val sx = abs(sPoint.x - ePoint.x)
    val sy = abs(sPoint.y - ePoint.y)
    val diff = 2
    return sx < diff && sy < diff
}

/**
 * Screen y grows downward, so a target straight above gives atan2 = -90° and the result is 0.
 * Results range from -90 to 270 and are not normalised.
 */
fun degreesBetweenPoints(point1: Point, point2: Point): Float {
    val rad = atan2(point2.y - point1.y.toDouble(), point2.x - point1.x.toDouble())
    // компенсируем то, что нулевая точка - это 3 часа
    val compensation = 90.0
    return (Math.toDegrees(rad) + compensation).toFloat()
}

/**
 * Satellite and hybrid get the dark colours. Every other map type gets the light ones.
 */
@ColorRes
fun getCircleFillColorId(mapType: Int): Int {
    return when (mapType) {
        GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_HYBRID ->
            R.color.accuracy_circle_dark_fill_color
        else ->
            R.color.accuracy_circle_fill_color
    }
}

@ColorRes
fun getCirclePulseFillColorId(mapType: Int): Int {
    return when (mapType) {
        GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_HYBRID ->
            R.color.accuracy_circle_dark_pulse_fill_color
        else ->
            R.color.accuracy_circle_pulse_fill_color
    }
}

@ColorRes
fun getCircleStrokeColorId(mapType: Int): Int {
    return when (mapType) {
        GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_HYBRID ->
            R.color.accuracy_circle_dark_stroke_color
        else ->
            R.color.accuracy_circle_stroke_color
    }
}
