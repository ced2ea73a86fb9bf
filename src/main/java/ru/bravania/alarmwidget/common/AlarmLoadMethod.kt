/*
 * Lists the two sources alarms can be loaded from: XML settings and settings.
 */
package ru.bravania.alarmwidget.common

enum class AlarmLoadMethod {

    XML_SETTINGS,

    SETTINGS
}
