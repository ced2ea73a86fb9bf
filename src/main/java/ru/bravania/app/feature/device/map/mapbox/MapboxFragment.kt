package ru.bravania.app.feature.device.map.mapbox

import android.content.res.Resources

import java.text.DateFormat

import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.map.model.ItemMapThemeType
import ru.bravania.app.feature.device.map.model.ItemNodeParking

private const val TAG = "MapboxFragment"

// Ключи для свойств состояния источников данных
private const val PROPERTY_IMAGE = "image"
private const val PROPERTY_TITLE = "title"
private const val PROPERTY_DESCRIPTION = "description"
private const val PROPERTY_TIME = "time"
private const val PROPERTY_SPEED = "speed"
private const val PROPERTY_SPEED_UNIT = "speedUnit"
private const val PROPERTY_HEADING = "heading"
private const val PROPERTY_EVENT_GROUP = "eventGroup"
private const val PROPERTY_EVENT_ID = "eventId"
private const val PROPERTY_EVENT_TIME = "eventTime"
private const val PROPERTY_EVENT_TYPE = "eventType"
private const val PROPERTY_EVENT_DATE = "eventDate"
private const val PROPERTY_EVENT_SOURCE = "eventSource"
private const val PROPERTY_EVENT_DESCRIPTION = "eventDescription"
private const val PROPERTY_EVENT_COUNT = "eventCount"
private const val PROPERTY_EVENT_ERROR = "eventError"
private const val PROPERTY_SUBTITLE = "subtitle"

// Идентификаторы иконок на карте
private const val NODE_ICON_ID = "node-point"
private const val START_NODE_ICON_ID = "node-point-start"
private const val END_NODE_ICON_ID = "node-point-end"
private const val STOP_NODE_ICON_ID = "node-point-stop"
private const val EVENT_NODE_ICON_ID = "node-point-event"
private const val SPEED_NODE_ICON_ID = "node-point-speed"
private const val START_NODE_WITH_EVENTS_ICON_ID = "node-point-start-events"
private const val END_NODE_WITH_EVENTS_ICON_ID = "node-point-end-events"
private const val PARKING_NODE_WITH_EVENTS_ICON_ID = "node-point-parking-events"
private const val CAR_MARKER_ICON = "car_maker_icon"
private const val CAR_MARKER_ICON_HERE = "car_maker_icon_here"
private const val CAR_MARKER_LBS_ICON = "car_maker_lbs_icon"
private const val ARROW_ICON_ID = "node-point-arrow"
private const val INFO_WINDOW_ICON_ID = "info-window-icon"
internal val DEFAULT_MAP_ICON_OFFSET: Array<Float> = arrayOf(0f, 0f)
private const val STOP_INFO_WINDOW_MIN_LINES = 2
private const val DEFAULT_INFO_WINDOW_MIN_LINES = 1

// Идентификаторы слоёв на карте
private const val NODE_LAYER_ID = "node-layer"
private const val STOP_NODE_LAYER_ID = "node-layer-stop"
private const val SPEED_NODE_LAYER_ID = "node-layer-speed"
private const val EVENT_NODE_LAYER_ID = "node-layer-event"
private const val ARROW_LAYER_ID = "node-layer-arrow"
private const val INFO_WINDOW_LAYER_ID = "info-window-layer"
private const val CAR_MARKER_LAYER = "car_maker_layer"
private const val CIRCLE_LAYER = "circle-layer"
private const val CIRCLE_LAYER_LINE = "circle-layer-line"
private const val CIRCLE_PULSE_LAYER = "circle-pulse-layer"
private const val SECTION_LAYER = "section-layer"
private const val TRAFFIC_LAYER_ID = "traffic"
private const val TRAFFIC_BELOW_LAYER_ID = "highway-name-path"

// Идентификаторы источников данных для представления на карте
private const val INFO_WINDOW_SOURCE_ID = "info-window-source"
private const val CAR_MARKER_SOURCE = "car_maker_source"
private const val CIRCLE_SOURCE = "circle-source"
private const val CIRCLE_PULSE_SOURCE = "circle-pulse-source"
private const val SECTION_SOURCE = "section-source"
private const val NODE_SOURCE_ID = "node-source"
private const val STOP_NODE_SOURCE_ID = "node-source-stop"
private const val SPEED_NODE_SOURCE_ID = "node-source-speed"
private const val EVENT_NODE_SOURCE_ID = "node-source-event"
private const val ARROW_SOURCE_ID = "node-source-arrow"
/**
 * A style keeps source ids and layer ids apart, so this source and TRAFFIC_LAYER_ID can both be
 * "traffic" without clashing.
 */
private const val TRAFFIC_SOURCE_ID = "traffic"


// Идентификатор слоя и источника данных трафика
private const val TRAFFIC_SOURCE_LAYER = "traffic_tiles"
private const val TRAFFIC_WEIGHT_KEY = "weight"
/**
 * ARGB int with alpha 0x44 of 0xFF, about 27% opaque, and 0x44 in each colour channel.
 */
private const val TRACK_OUTLINE_COLOR = 0x44444444
private const val TRAFFIC_COLOR_0 = "#47a315"
private const val TRAFFIC_COLOR_1 = "#75090b"
private const val TRAFFIC_COLOR_2 = "#F5500F"
private const val TRAFFIC_COLOR_3 = "#FFCC00"
private const val TRAFFIC_COLOR_4 = "#47a315"
private const val TRAFFIC_COLOR_DEFAULT = "#a7a7a7"
private const val TRAFFIC_WEIGHT_0 = 0f
private const val TRAFFIC_WEIGHT_1 = 0.1F
private const val TRAFFIC_WEIGHT_2 = 0.33f
private const val TRAFFIC_WEIGHT_3 = 0.5f
private const val TRAFFIC_TILEJSON_VERSION = "3.0.0"
private const val TRAFFIC_LINE_WIDTH_0 = 10
private const val TRAFFIC_LINE_WIDTH_1 = 2
private const val TRAFFIC_LINE_WIDTH_2 = 18
private const val TRAFFIC_LINE_WIDTH_3 = 5
private const val HISTORY_ITEMS_MARGIN_BOTTOM = 96

// Другие технические значения
private const val TRAFFIC_LINE_OPACITY = 0.8f
private const val TRACK_WIDTH = 4f
private const val TRACK_OUTLINE_WIDTH = 8f
private const val TRACK_PADDING = 165
private const val MAX_WAIT_TIME_MILLIS = 5000L
private const val LOCATION_UPDATES_INTERVAL = 1000L
private const val CIRCLE_STROKE_WIDTH = 3.0f
private const val CAMERA_PRECISION_ZOOM = 13.0
private const val CAMERA_ZOOM = 14.0
private const val CAMERA_MOVE_DURATION = 1500
private const val CAMERA_ANIMATION_DURATION = 350
private const val ANIMATION_DURATION_350 = 350L

private const val MONTH_LIMIT = 3
/**
 * 60 * 1000 = 60000 ms, kept as an Int.
 */
private const val ONE_MINUTE_IN_MS = 60 * 1000
private const val HOUR_IN_MINUTES = 60
private const val HISTORY_ITEM_MARGIN_START = 75f

// Элементы данных
private const val MAP_STATE = "map_state"

/**
 * Whole hours in a duration given in minutes, e.g. 135 gives 2. Anything under 60, negative values
 * included, gives 0.
 */
private fun getHours(duration: Int) = if (duration >= HOUR_IN_MINUTES) duration / HOUR_IN_MINUTES else 0

/**
 * Minutes left over after whole hours, e.g. 135 - 2 * 60 = 15. Under 60 the value is returned
 * unchanged, so 45 stays 45.
 */
private fun getMinutes(duration: Int) = if (duration >= HOUR_IN_MINUTES) duration - getHours(duration) * HOUR_IN_MINUTES else duration

/**
 * node.duration is read as minutes. Under an hour only the minutes string is used (45 gives 45).
 * Otherwise hours come first and minutes second (135 gives 2 and 15), so parking_duration_hours
 * must take its arguments in that order. String.format uses the default locale.
 */
internal fun Resources.getDuration(node: ItemNodeParking): String {
    val hours = getHours(node.duration)
    val minutes = getMinutes(node.duration)
    return if (hours == 0) {
        String.format(getString(R.string.parking_duration_min), minutes)
    } else {
        String.format(getString(R.string.parking_duration_hours), hours, minutes)
    }
}

/**
 * Both ends of the period go through the same timeFormat, so they share one pattern and time zone.
 */
internal fun Resources.getDescription(node: ItemNodeParking, timeFormat: DateFormat): String {
    val startTime = timeFormat.format(node.startPeriod)
    val endTime = timeFormat.format(node.endPeriod)
    return String.format(getString(R.string.parking_period), startTime, endTime)
}

/**
 * Each theme mapping here uses an exhaustive when with no else branch. A new ItemMapThemeType
 * value will not compile until all three functions get a branch for it.
 */
internal fun getCircleStrokeColorId(theme: ItemMapThemeType): Int {
    return when (theme) {
        ItemMapThemeType.LIGHT_THEME -> R.color.accuracy_circle_stroke_color
        ItemMapThemeType.DARK_THEME -> R.color.accuracy_circle_dark_stroke_color
    }
}

internal fun getCircleFillColorId(theme: ItemMapThemeType): Int {
    return when (theme) {
        ItemMapThemeType.LIGHT_THEME -> R.color.accuracy_circle_fill_color
        ItemMapThemeType.DARK_THEME -> R.color.accuracy_circle_dark_fill_color
    }
}

internal fun getCirclePulseFillColorId(theme: ItemMapThemeType): Int {
    return when (theme) {
        ItemMapThemeType.LIGHT_THEME -> R.color.accuracy_circle_pulse_fill_color
        ItemMapThemeType.DARK_THEME -> R.color.accuracy_circle_dark_pulse_fill_color
    }
}
