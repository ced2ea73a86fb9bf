/*
 * Lists the four widget layouts: big or small, with or without controls.
 */
package ru.bravania.widgetrender.domain

enum class WidgetType {
    BIG_WIDGET_WITH_CONTROLS, BIG_WIDGET_WITHOUT_CONTROLS, SMALL_WIDGET_WITH_CONTROLS, SMALL_WIDGET_WITHOUT_CONTROLS
}
