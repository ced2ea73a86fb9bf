package ru.bravania.alarmwidget.common.model

/**
 * Declares an empty class with no fields, methods or state.
 */
class ItemAlarmListImplExternalSyntheticBackport0 {
}
