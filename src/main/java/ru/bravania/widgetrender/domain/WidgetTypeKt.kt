/*
 * Treats both SMALL types as small and both BIG types as not small.
 */
package ru.bravania.widgetrender.domain

fun WidgetType.isSmall() = when (this) {
    WidgetType.SMALL_WIDGET_WITH_CONTROLS, WidgetType.SMALL_WIDGET_WITHOUT_CONTROLS -> true
    else -> false
}
