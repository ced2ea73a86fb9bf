package ru.bravania.app.feature.widget

import ru.bravania.widgetrender.domain.WidgetType

/**
 * The device widget provider: the first device widget, kept under its old name so placed widgets stay; drawn as the big widget with controls.
 */
class AppWidgetUpdateReceiver : BaseWidgetUpdateReceiver() {
    override val widgetType: WidgetType = WidgetType.BIG_WIDGET_WITH_CONTROLS
}
