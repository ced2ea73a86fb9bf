package ru.bravania.app.feature.device.map.yandex

import android.graphics.Bitmap
import android.graphics.Matrix

import com.yandex.mapkit.geometry.geo.XYPoint

import kotlin.math.abs
import kotlin.math.atan2

private const val TAG = "YandexMapFragment"

private const val YANDEX_MAPKIT_API_KEY = "YOUR_YANDEX_MAPKIT_API_KEY"

private const val TRACK_OUTLINE_COLOR = 0x44444444

private const val TRACK_OUTLINE_WIDTH = 2.0f
private const val CIRCLE_STROKE_WIDTH = 1.0f
private const val POLYLINE_WIDTH = 1.0f

private const val HISTORY_ITEMS_MARGIN_BOTTOM = 96

private const val INFO_WINDOW_BOTTOM_PADDING = 250
private const val DEFAULT_INFO_WINDOW_MIN_LINES = 1
private const val STOP_INFO_WINDOW_MIN_LINES = 2

private const val ANIMATION_DURATION = 350L

private const val ONE_MINUTE_IN_MS = 60000

private const val CAMERA_ANIMATION_DURATION = 1.0f

private const val CAMERA_ZOOM = 14.0f

private const val MAP_STATE = "map_state"
private const val LANG_RU = "ru"

private const val ANCHOR_X_CENTER = 0.5f
private const val ANCHOR_Y_BOTTOM = 1.0f
private const val ANCHOR_DEFAULT_Y_BOTTOM = 0.5f

private const val HISTORY_ITEM_MARGIN_START = 75f
private const val MONTH_LIMIT = 3
private const val HOUR_IN_MINUTES = 60
/**
 * Splits minutes into whole hours and remainder. For example, 135 gives 2 hours and 15 minutes,
 * while 45 gives 0 hours and 45 minutes.
 */
internal fun getHours(duration: Int) = if (duration >= 60) duration / HOUR_IN_MINUTES else 0
internal fun getMinutes(duration: Int) = if (duration >= 60) duration - (duration / HOUR_IN_MINUTES) * HOUR_IN_MINUTES else duration

/**
 * Both axes must differ by less than 2.0 units for the points to count as too close.
 */
private fun isTooClose(point1: XYPoint, point2: XYPoint): Boolean {
    val dx = abs(point1.x - point2.x)
    val dy = abs(point1.y - point2.y)
    return dx < 2.0 && dy < 2.0
}

/**
 * atan2 measures from the x axis in (-180, 180]. Adding 90 measures from the y axis instead, so
 * the result lies in (-90, 270].
 */
internal fun degreesBetweenPoints(point1: XYPoint, point2: XYPoint): Double {
    return Math.toDegrees(atan2(point2.y - point1.y, point2.x - point1.x)) + 90.0
}

fun Bitmap.rotate(degree: Float): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degree)
    val scaledBitmap = Bitmap.createScaledBitmap(this, width, height, true)
    // For angles that are not multiples of 90, the rotated bitmap is larger than the source so the
    // corners fit.
    return Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
}
