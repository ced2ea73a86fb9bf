package ru.bravania.app.feature.widget

import ru.bravania.widgetrender.domain.WidgetType

/**
 * The device widget provider: the small widget with the controls row.
 */
class SmallWidgetWithControls : BaseWidgetUpdateReceiver() {
    override val widgetType: WidgetType = WidgetType.SMALL_WIDGET_WITH_CONTROLS
}
