/*
 * Holds one value per tooltip kind. Engine and webasto timers each have a plain kind and a
 * WITH_PROLONG kind.
 */
package ru.bravania.app.feature.device.control.model

/**
 * Which device-control tooltip is open; NONE when none is.
 */
enum class TooltipType {
    /**
     * Declared first, so its ordinal is 0.
     */
    NONE,
    ALARM,
    ALARM_MOVE,
    ANTI_HIJACK,
    BATTERY,
    CLOCK,
    DOME,
    DVR,
    ENGINE_LOCK,
    ENGINE_TIMER,
    ENGINE_TIMER_WITH_PROLONG,
    HAND,
    HIT_ALARM,
    HOOD_LOCK,
    KEY,
    LEFT_ALARM_SENSOR,
    NEUTRAL,
    PARKING,
    RIGHT_ALARM_SENSOR,
    STAY_HOME,
    STOP_SIGN,
    TEMPERATURE,
    TILT,
    VALET,
    WEBASTO_TIMER,
    WEBASTO_TIMER_WITH_PROLONG
}
