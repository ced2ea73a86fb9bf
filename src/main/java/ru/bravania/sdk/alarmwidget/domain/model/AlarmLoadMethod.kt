/*
 * Names the two settings sources from which alarms can be loaded.
 */
package ru.bravania.sdk.alarmwidget.domain.model

enum class AlarmLoadMethod {
    XML_SETTINGS, SETTINGS
}
